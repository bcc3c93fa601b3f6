package com.zennedor.foodworkshopuser.bean

/**
 * A kitchen (cook machine). img holds comma-separated picture URLs; lat, lon and distance (km)
 * are text.
 */
class CabinetBean {
    var id: String? = null
    var name: String? = null
    var address: String? = null
    var coverImg: String? = null
    var img: String? = null
    var lat: String? = null
    var lon: String? = null
    var distance: String? = null
    var hasActivity: String? = null
    var activityImg: String? = null
    var cookMachineCargoLaneActivityGoodsVOList: MutableList<CommodityBean>? = null
}
