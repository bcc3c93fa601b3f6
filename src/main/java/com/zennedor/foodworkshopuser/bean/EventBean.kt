package com.zennedor.foodworkshopuser.bean

/**
 * An EventBus message: an action name and an optional payload.
 */
class EventBean(var action: String?, var data: Any? = null)
