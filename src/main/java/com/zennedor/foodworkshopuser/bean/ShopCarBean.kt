package com.zennedor.foodworkshopuser.bean

import java.io.Serializable

/**
 * A points-cart row (also a points-order row). canSelect is kept by the app: false while the
 * selection holds goods of the other type.
 */
class ShopCarBean : Serializable {
    var id: String? = null
    var goodsId: String? = null
    var img: String? = null
    var name: String? = null
    var type: String? = null
    var state: String? = null
    var price: String? = null
    var num: String? = null
    var subtotal: String? = null
    private var canSelect: Boolean = true

    fun isCanSelect(): Boolean = canSelect

    fun setCanSelect(canSelect: Boolean) {
        this.canSelect = canSelect
    }
}
