/*
 * A user message with its read flag and fkId, every field held as text.
 */
package com.zennedor.foodworkshopuser.bean

class MessageBean {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var content: String? = null
    var isRead: String? = null
    var fkId: String? = null
}
