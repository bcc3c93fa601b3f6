package com.zennedor.foodworkshopkitchen.bean

/**
 * A kitchen's latest notice text and the user's unread notices there.
 */
class MsgBean {
    var content: String? = null
    var unreadNoticeNum: Int? = null
}
