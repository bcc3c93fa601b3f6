package com.zennedor.foodworkshopuser.bean

/**
 * A points-mall goods item; banner holds comma-separated picture URLs, price is in points.
 */
class GoodsIntegralBean {
    var id: String? = null
    var name: String? = null
    var img: String? = null
    var type: String? = null
    var content: String? = null
    var banner: String? = null
    var price: String? = null
    var num: String? = null
}
