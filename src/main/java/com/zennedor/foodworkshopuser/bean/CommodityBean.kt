package com.zennedor.foodworkshopuser.bean

import java.math.BigDecimal

/**
 * Goods, a kitchen's cargo-lane row and a cart row share this bean. tempNum and buyNum are kept
 * by the app; goodsName is filled from name for cart rows.
 */
class CommodityBean {
    var id: String? = null
    var goodsId: String? = null
    var objId: String? = null
    var cookMachineId: String? = null
    var cookMachineName: String? = null
    var type: String? = null
    var goodsType: String? = null
    var state: String? = null
    var goodsState: String? = null
    var name: String? = null
    var goodsName: String? = null
    var goodsCoverImg: String? = null
    var coverImg: String? = null
    var img: String? = null
    var content: String? = null
    var description: String? = null
    var num: Int? = null
    var tempNum: Int? = null
    var buyNum: Int? = null
    var laneGoodsNum: Int? = null
    var price: BigDecimal? = null
    var promotionPrice: BigDecimal? = null
    var currentPrice: BigDecimal? = null
    var activityPrice: BigDecimal? = null
    var discount: BigDecimal? = null
    var goodsPackageId: String? = null
    var distance: String? = null
}
