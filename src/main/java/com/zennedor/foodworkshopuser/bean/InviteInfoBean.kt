package com.zennedor.foodworkshopuser.bean

/**
 * The invitation summary and, as a list row, one invited user.
 */
class InviteInfoBean {
    var totalManNum: Int? = null
    var couponNum: Int? = null
    var totalMoney: String? = null
    var monthMoney: String? = null
    var dayMoney: String? = null
    var headImg: String? = null
    var nickname: String? = null
    var account: String? = null
    var createTimeUtc: Long? = null
}
