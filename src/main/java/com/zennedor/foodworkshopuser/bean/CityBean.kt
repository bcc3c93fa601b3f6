package com.zennedor.foodworkshopuser.bean

import java.io.Serializable

/**
 * A city (sonList holds its areas); isDefault is 1 for the default one.
 */
class CityBean : Serializable {
    var id: String? = null
    var name: String? = null
    var parentId: String? = null
    var parentName: String? = null
    var lat: String? = null
    var lon: String? = null
    var isDefault: Int? = null
    var sonList: MutableList<CityBean>? = null
}
