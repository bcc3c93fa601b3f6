/*
 * Cart remove handler: calls saveShoppingCarUser with "1", the row's position (0 if the holder has
 * none) and the row adapter.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.view.View
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener

/**
 * Removes one of the row's goods from the cart.
 */
class ReduceClickListener(
    private val activity: BusinessDetailActivity,
    private val commodity: CommodityBean?,
    private val holder: CommonRecyclerHolder?,
    private val adapter: BusinessDetailActivity.CommodityAdapter
) : IClickListener {
    /**
     * Unlike AddClickListener, no login check is made before the request.
     */
    override fun onClickView(view: View?) {
        activity.saveShoppingCarUser(commodity, "1", holder?.listPosition ?: 0, adapter)
    }
}
