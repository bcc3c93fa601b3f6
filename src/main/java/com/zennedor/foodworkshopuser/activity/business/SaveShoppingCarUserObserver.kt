package com.zennedor.foodworkshopuser.activity.business

import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.databinding.ItemCabinetCommodityListBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

/**
 * On success the row shows the new count and the cart total is reloaded; on failure the local
 * count goes back to the last saved one.
 */
class SaveShoppingCarUserObserver(
    private val bean: CommodityBean,
    private val adapter: CommonRecyclerAdapter<CommodityBean, ItemCabinetCommodityListBinding>,
    private val pos: Int,
    private val activity: BusinessDetailActivity
) : MyObserver<String>() {
    override fun onSuccess(data: String?) {
        activity.stopLoading()
        bean.buyNum = bean.tempNum
        adapter.notifyItemChanged(pos)
        activity.getGoodsShoppingCarUserList()
    }

    override fun onFailure(e: Throwable?, errorMsg: String?) {
        activity.stopLoading()
        bean.tempNum = bean.buyNum
        IToastUtils.showToast(errorMsg)
    }
}
