package com.zennedor.foodworkshopuser.bean

/**
 * The points cart: its rows and the user's points.
 */
class CarBean {
    var pageInfo: PageBean<ShopCarBean>? = null
    var integral: String? = null
}
