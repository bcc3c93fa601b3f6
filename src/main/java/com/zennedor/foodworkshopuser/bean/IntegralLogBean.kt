/*
 * One points log row: its type, the points as text and creation time.
 */
package com.zennedor.foodworkshopuser.bean

class IntegralLogBean {
    var type: String? = null
    var integral: String? = null
    var createTimeUtc: Long? = null
}
