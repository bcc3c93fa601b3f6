/*
 * A points-mall order whose goods rows reuse ShopCarBean; both prices are kept as text.
 */
package com.zennedor.foodworkshopuser.bean

class IntegralMallOrderBean {
    var id: String? = null
    var type: String? = null
    var state: String? = null
    var mailPrice: String? = null
    var payPrice: String? = null
    var goodsIndentSonAppVOList: List<ShopCarBean>? = null
}
