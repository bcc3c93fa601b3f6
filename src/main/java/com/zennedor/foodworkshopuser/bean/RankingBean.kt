/*
 * One ranking entry for a user. The ranking and quantity are Strings, while the amount,
 * contribution and rebates are BigDecimal.
 */
package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

class RankingBean {
    var ranking: String? = null
    var userNickname: String? = null
    var totalAmount: BigDecimal? = null
    var totalQuantity: String? = null
    var contributionValue: BigDecimal? = null
    var rebates: BigDecimal? = null
    var userNumber: String? = null

}
