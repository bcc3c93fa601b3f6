package com.zennedor.foodworkshopuser.bean

/**
 * A help group (type is its title) and its entries.
 */
class HelpContentBean {
    var type: String? = null
    var helpContentList: List<ContentList>? = null

    class ContentList {
        var id: String? = null
        var title: String? = null
        var content: String? = null
    }
}
