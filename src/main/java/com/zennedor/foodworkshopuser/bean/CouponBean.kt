package com.zennedor.foodworkshopuser.bean

/**
 * A coupon. type: "0" amount off, "1" rate, "2" free; times are epoch milliseconds.
 */
class CouponBean {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var way: String? = null
    var discount: String? = null
    var useCondition: String? = null
    var validStartTimeUtc: Long? = null
    var validEndTimeUtc: Long? = null
    var createTimeUtc: Long? = null
    var expireTime: Long? = null
    var hasGet: String? = null
    var isValidDay: String? = null
    var state: String? = null
}
