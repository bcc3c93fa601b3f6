/*
 * Cart add handler for one goods row: nothing is saved unless AppUtils.isLoginToLogin lets the tap
 * through; then saveShoppingCarUser runs with "0", the row's position and the row adapter.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.view.View
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.foodworkshopuser.utils.AppUtils

/**
 * Adds one of the row's goods to the cart (login required).
 */
class AddClickListener(
    private val commodity: CommodityBean?,
    private val activity: BusinessDetailActivity,
    private val holder: CommonRecyclerHolder?,
    private val adapter: BusinessDetailActivity.CommodityAdapter
) : IClickListener {
    override fun onClickView(view: View?) {
        if (!AppUtils.isLoginToLogin(activity)) return
        // A holder without a position falls back to row 0.
        activity.saveShoppingCarUser(commodity, "0", holder?.listPosition ?: 0, adapter)
    }
}
