/*
 * One red-packet record: a user's head image, nickname and amount.
 */
package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

class RedPacketRecordBean {
    var userHeadImg: String? = null
    var userNickname: String? = null
    var amount: BigDecimal? = null
}
