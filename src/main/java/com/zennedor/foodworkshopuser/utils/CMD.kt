/*
 * Defines the action strings the app uses as keys for updates such as search, counts, orders,
 * messages and shopping-cart lists; each value is its constant's name in lower case, so values
 * stay distinct as long as names do.
 */
package com.zennedor.foodworkshopuser.utils

object CMD {
    const val ACTION_SEARCH_CONTENT = "action_search_content"
    const val ACTION_UPDATE_COUNT = "action_update_count"
    const val ACTION_UPDATE_ORDER = "action_update_order"
    const val ACTION_UPDATE_ORDER_STATISTICS = "action_update_order_statistics"
    const val ACTION_UPDATE_PAGE = "action_update_page"
    const val ACTION_UPDATE_MSG = "action_update_msg"
    const val ACTION_UPDATE_SPLICING_ORDERS = "action_update_splicing_orders"
    const val ACTION_UPDATE_SPLICING_ORDERS_ID = "action_update_splicing_orders_id"
    const val ACTION_UPDATE_SPLICING_ORDERS_COUPON = "action_update_splicing_orders_coupon"
    const val ACTION_UPDATE_SPLICING_ORDERS_BAG = "action_update_splicing_orders_bag"
    const val ACTION_UPDATE_SHOPCAR_LIST = "action_update_shopcar_list"
}
