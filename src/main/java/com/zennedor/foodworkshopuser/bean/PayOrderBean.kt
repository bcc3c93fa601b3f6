/*
 * Holds a created order's id and batch number with its payment parameters.
 */
package com.zennedor.foodworkshopuser.bean

import com.zennedor.library.payment.PayBean

class PayOrderBean {
    var id: String? = null
    var batchNum: String? = null
    var payParams: PayBean? = null
}
