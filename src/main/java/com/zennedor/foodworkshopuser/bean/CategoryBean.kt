package com.zennedor.foodworkshopuser.bean

/**
 * A cargo-lane type of a kitchen with its lanes.
 */
class CategoryBean {
    var id: String? = null
    var name: String? = null
    var cookMachineCargoLaneVOList: List<CommodityBean>? = null
}
