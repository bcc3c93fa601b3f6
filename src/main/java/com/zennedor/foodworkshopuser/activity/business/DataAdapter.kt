package com.zennedor.foodworkshopuser.activity.business

import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.CategoryBean
import com.zennedor.foodworkshopuser.databinding.ItemCommodityCateListBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder

/**
 * The right-hand list: one row per category (same order as the left list), each row holding the
 * category's lanes in a CommodityAdapter.
 */
class DataAdapter(private val activity: BusinessDetailActivity, list: ArrayList<CategoryBean>) :
    CommonRecyclerAdapter<CategoryBean, ItemCommodityCateListBinding>(
        activity,
        list,
        R.layout.item_commodity_cate_list
    ) {
    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemCommodityCateListBinding?,
        t: CategoryBean?
    ) {
        viewBinding?.tvCateName?.text = t?.name ?: ""
        viewBinding?.rvDatas?.layoutManager = LinearLayoutManager(mContext)
        viewBinding?.rvDatas?.adapter = activity.CommodityAdapter(t?.cookMachineCargoLaneVOList ?: ArrayList())
    }
}
