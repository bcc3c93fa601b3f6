/*
 * Plain holder for a bank entry's name, info, real name and number.
 */
package com.zennedor.foodworkshopuser.bean

class BankInfoBean {
    var bankName: String? = null
    var bankInfo: String? = null
    var realName: String? = null
    var number: String? = null
}
