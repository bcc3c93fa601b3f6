/*
 * Fills recycler rows from CommodityBean items with cover image, name, price, seller name,
 * distance and a status badge, and opens CommodityDetailActivity when a row is tapped. The
 * fromType string, fixed at construction, chooses which name and price fields are shown and which
 * "type" extra is passed to the detail screen. Prices are truncated with RoundingMode.DOWN, never
 * rounded up.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.business.CommodityDetailActivity
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.databinding.ItemCommodityListBinding
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.imageload.ImageLoadUtils
import java.math.BigDecimal
import java.math.RoundingMode

class CommodityListAdapter : CommonRecyclerAdapter<CommodityBean, ItemCommodityListBinding> {

    /**
     * Stays empty with the two-argument constructor, and a null type also gives empty; only the
     * value "1" changes behaviour.
     */
    var fromType = ""

    constructor(context: Context, data: List<CommodityBean?>?) : super(
        context,
        data,
        R.layout.item_business_list
    )

    constructor(context: Context, data: List<CommodityBean>?, type: String?) : super(
        context,
        data,
        R.layout.item_business_list
    ) {
        fromType=type ?: ""
    }

    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemCommodityListBinding?,
        t: CommodityBean?
    ) {
        // A null item skips all field binding, but the divider and click handling below still run.
        t?.let {
            ImageLoadUtils.showImageViewNomer(mContext, it.coverImg, viewBinding?.imgCover)
            if (fromType =="1") {
                viewBinding?.tvName?.text = it.name ?: ""
                viewBinding?.tvOldPrice?.visibility = View.GONE
                viewBinding?.tvPrice?.text = "¥%s".format(it.currentPrice?.setScale(2, RoundingMode.DOWN) ?: 0)
            } else {
                viewBinding?.tvName?.text = it.goodsName ?: ""

                // BigDecimal.compareTo returns -1, 0 or 1, so this holds only for a promotion
                // price above zero; a null promotionPrice gives null, which is not 1, and falls to
                // the plain price branch.
                if (it.promotionPrice?.compareTo(BigDecimal.ZERO) == 1) {
                    viewBinding?.tvOldPrice?.visibility = View.VISIBLE
                    viewBinding?.tvOldPrice?.text = "¥%s".format(it.price?.setScale(2, RoundingMode.DOWN) ?: 0)
                    viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    viewBinding?.tvOldPrice?.paint?.isAntiAlias = true
                    // For example, a promotionPrice of 12.999 becomes 12.99 and shows "¥12.99",
                    // while a null price shows "¥0".
                    viewBinding?.tvPrice?.text = "¥%s".format(it.promotionPrice?.setScale(2, RoundingMode.DOWN) ?: 0)
                } else {
                    viewBinding?.tvOldPrice?.visibility = View.GONE
                    viewBinding?.tvPrice?.text = "¥%s".format(it.price?.setScale(2, RoundingMode.DOWN) ?: 0)
                }
            }

            viewBinding?.tvBusinessName?.text = it.cookMachineName ?: ""

            // A distance of "3.5" gives "3.5km" (length 5), so the range 3 to 5 passed below
            // covers just the "km" suffix; a null distance gives "0km".
            val showDistance = "%skm".format(it.distance ?: "0")
            AppUtils.setTextFont(
                viewBinding?.tvDistance, Color.parseColor("#FF333333"),
                10f, showDistance.length - 2, showDistance.length,
                showDistance
            )

            if (it.state == "1") {
                viewBinding?.imgType?.visibility = View.VISIBLE
                viewBinding?.tvDiscount?.visibility = View.GONE
            } else if (it.state == "2") {
                viewBinding?.imgType?.visibility = View.GONE
                viewBinding?.tvDiscount?.visibility = View.VISIBLE
                // Covers null as well as zero stock.
                if (it.num == null || it.num == 0) {  //售罄
                    viewBinding?.tvDiscount?.text = "售罄"
                    viewBinding?.tvDiscount?.setTextColor(Color.parseColor("#FF666666"))
                    viewBinding?.tvDiscount?.setBackgroundResource(R.drawable.shape_round_2_grey)
                } else {
                    // Truncates to one decimal, so a discount of 8.56 shows "8.5折".
                    viewBinding?.tvDiscount?.text = "%s折".format(it.discount?.setScale(1, RoundingMode.DOWN) ?: 0)
                    viewBinding?.tvDiscount?.setTextColor(Color.parseColor("#FFFFD54A"))
                    viewBinding?.tvDiscount?.setBackgroundResource(R.drawable.shape_round_2_yellow)
                }
            } else {
                viewBinding?.imgType?.visibility = View.GONE
                viewBinding?.tvDiscount?.visibility = View.GONE
            }
        }

        // Hides the divider only on the last row; a null holder gives a null position that never
        // matches, so the divider stays visible.
        if (holder?.listPosition == data.size - 1) viewBinding?.vSplit?.visibility =
            View.GONE else viewBinding?.vSplit?.visibility = View.VISIBLE

        // The listener reads t and fromType when tapped; a null item puts null strings into the
        // bundle.
        viewBinding?.btnRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("machineId", t?.cookMachineId)
                bundle.putString("id", t?.id)
                if (fromType =="1") {
                    bundle.putString("type","5")
                } else {
                    bundle.putString("type", t?.type)
                }
                mContext.startActivity(
                    Intent(mContext, CommodityDetailActivity::class.java).putExtras(bundle)
                )
            }
        })
    }

}
