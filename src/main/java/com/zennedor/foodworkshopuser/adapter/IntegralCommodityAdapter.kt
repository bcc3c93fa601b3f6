/*
 * Lists goods that can be bought with points, binding each GoodsIntegralBean into an
 * item_integral_commodity_list row. A row shows the cover image, the name, a price with the 积分
 * suffix styled separately, and the remaining stock. Tapping a row starts
 * IntegralCommodityDetailActivity with that item's id.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.integral.IntegralCommodityDetailActivity
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.databinding.ItemIntegralCommodityListBinding
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.imageload.ImageLoadUtils

class IntegralCommodityAdapter(context: Context?) :
    CommonRecyclerAdapter<GoodsIntegralBean?, ItemIntegralCommodityListBinding?>(context, R.layout.item_integral_commodity_list) {
    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemIntegralCommodityListBinding?,
        bean: GoodsIntegralBean?
    ) {
        // A null bean returns early, so the row keeps whatever a previous bind left in it.
        if (bean == null) return
        ImageLoadUtils.showImageView(mContext, bean.img, viewBinding?.imgCover)
        viewBinding?.tvName?.text = bean.name
        // The suffix 积分 is the last two characters, so the range s.length-2 to s.length covers it.
        // For price 100, s is "100积分" and the range is 3 to 5, which gets the colour and the 12f
        // size.
        var s = "${bean.price}积分"
        AppUtils.setTextFont(viewBinding?.tvIntegralNum, Color.parseColor("#FFFF774E"),12f,s.length-2,s.length,s)
        viewBinding?.tvSurplus?.text = "剩余${bean.num}件"

        viewBinding?.btnRoot?.setOnClickListener(object :IClickListener{
            override fun onClickView(view: View?) {
                val intent = Intent(mContext,IntegralCommodityDetailActivity::class.java)
                val bundle = Bundle()
                // The detail screen reads the id under the key "id", and a null id is stored as
                // null.
                bundle.putString("id",bean?.id)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        })
    }
}
