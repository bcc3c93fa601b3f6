package com.zennedor.foodworkshopuser.bean

/**
 * A system code entry (name shown in pickers, codeValue its value).
 */
class SystemCodeBean {
    var id: String? = null
    var name: String? = null
    var codeValue: String? = null

    override fun toString(): String = name ?: ""
}
