/*
 * One money log row: type, subtype, amount text and creation time.
 */
package com.zennedor.foodworkshopuser.bean

class FlowLogBean {
    var type: String? = null
    var typeSon: String? = null
    var money: String? = null
    var createTimeUtc: Long? = null
}
