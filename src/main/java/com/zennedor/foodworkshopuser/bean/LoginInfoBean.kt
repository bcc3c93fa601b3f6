package com.zennedor.foodworkshopuser.bean

/**
 * The user, as login, getUserInfo and getUserMy return it; token comes with login only.
 */
class LoginInfoBean {
    var id: String? = null
    var token: String? = null
    var nickname: String? = null
    var headImg: String? = null
    var sex: String? = null
    var number: String? = null
    var balance: String? = null
    var integral: String? = null
    var inviteManNum: String? = null
    var messageNum: Int? = null
    var couponNum: Int? = null
    var notClaimedCouponNum: Int? = null
    var openIdApp: String? = null
}
