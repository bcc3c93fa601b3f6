package com.zennedor.foodworkshopuser.fragment

import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.OnCallback

/**
 * TouchUtils reports true for a tap on the draggable customer-service button and false for a
 * drag; a tap opens the WeChat customer-service chat.
 */
class CustomerTouchCallback : OnCallback<Boolean> {
    override fun callback(t: Boolean?) {
        if (t == true) {
            AppUtils.jumpCustomer()
        }
    }
}
