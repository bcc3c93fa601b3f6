package com.zennedor.foodworkshopuser.activity.business

/**
 * The draggable customer-service button: same job as the home page's.
 */
typealias MoveCallback = com.zennedor.foodworkshopuser.fragment.CustomerTouchCallback
