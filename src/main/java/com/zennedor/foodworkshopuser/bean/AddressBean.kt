package com.zennedor.foodworkshopuser.bean

import java.io.Serializable

/**
 * A delivery address; isDefault is "1" for the default one.
 */
class AddressBean : Serializable {
    var id: String? = null
    var name: String? = null
    var phone: String? = null
    var area: String? = null
    var address: String? = null
    var isDefault: String? = null
}
