package com.zennedor.foodworkshopkitchen.bean

/**
 * The answer to an SMS code request.
 */
class MsgcodeBean {
    var code: String? = null
}
