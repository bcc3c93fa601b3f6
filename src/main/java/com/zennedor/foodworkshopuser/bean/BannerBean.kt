/*
 * A banner entry: an id, an image and its content text.
 */
package com.zennedor.foodworkshopuser.bean

class BannerBean {
    var id: String? = null
    var img: String? = null
    var content: String? = null
}
