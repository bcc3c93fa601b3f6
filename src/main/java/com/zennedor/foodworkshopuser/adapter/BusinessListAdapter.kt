/*
 * Binds CabinetBean items into ItemBusinessListBinding rows, each holding a nested RecyclerView of
 * the cabinet's discounted goods. convert fills in distance, cover, name and address. It gives
 * only the row at position 0 a border, a tag and a buy button, and then builds a fresh inner
 * adapter over the cabinet's goods list. Tapping the row root or any goods item opens
 * BusinessDetailActivity with the cabinet id under the "id" key.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.databinding.ItemBusinessDiscountListBinding
import com.zennedor.foodworkshopuser.databinding.ItemBusinessListBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.imageload.ImageLoadUtils

import java.math.BigDecimal

class BusinessListAdapter(context: Context?, data: MutableList<CabinetBean>?) :
    CommonRecyclerAdapter<CabinetBean?, ItemBusinessListBinding?>(
        context,
        data,
        R.layout.item_business_list
    ) {
    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemBusinessListBinding?,
        t: CabinetBean?
    ) {
        if (t != null) {
            // A null distance falls back to "0"; a distance of 2.3 is shown as "距您2.3km".
            val distance = String.format("距您%skm", t.distance ?: "0")
            viewBinding?.tvDistance?.text = distance
            ImageLoadUtils.showImageViewNomer(mContext, t.coverImg, viewBinding?.imgCover)
            // Holders are recycled, so the else branch must reset the border and hide the tag and
            // button; without it, a reused holder would keep the position-0 highlight.
            if (holder != null && holder.listPosition == 0) {
                viewBinding?.btnRoot?.setBorderWidth(SizeUtils.dp2px(1f))
                viewBinding?.tvTag?.visibility = View.VISIBLE
                viewBinding?.btnBuy?.visibility = View.VISIBLE
            } else {
                viewBinding?.btnRoot?.setBorderWidth(0)
                viewBinding?.tvTag?.visibility = View.GONE
                viewBinding?.btnBuy?.visibility = View.GONE
            }
            // Null text is replaced by an empty string so a recycled row never shows the previous
            // cabinet's name or address.
            viewBinding?.tvName?.text = if (t.name != null) t.name else ""
            viewBinding?.tvAddress?.text = if (t.address != null) t.address else ""
            // A null goods list becomes an empty list, so the nested list shows no items instead
            // of failing.
            val cookMachineCargoLaneActivityGoodsVOList: MutableList<CommodityBean> =
                t.cookMachineCargoLaneActivityGoodsVOList ?: ArrayList()
            // A new inner adapter is built on every bind, and it captures this row's t so its item
            // clicks know the cabinet id.
            val discountListAdapter: CommonRecyclerAdapter<CommodityBean?, ItemBusinessDiscountListBinding> =
                object : CommonRecyclerAdapter<CommodityBean?, ItemBusinessDiscountListBinding>(
                    mContext,
                    cookMachineCargoLaneActivityGoodsVOList,
                    R.layout.item_business_discount_list
                ) {
                    override fun convert(
                        holder: CommonRecyclerHolder?,
                        viewBinding: ItemBusinessDiscountListBinding?,
                        commodity: CommodityBean?
                    ) {
                        if (commodity != null) {
                            // compareTo(...) == 1 means the promotion price is strictly above
                            // zero; a null or zero promotion price takes the plain-price branch.
                            if (commodity.promotionPrice != null && commodity.promotionPrice!!.compareTo(
                                    BigDecimal.ZERO
                                ) == 1
                            ) {
                                viewBinding?.tvOldPrice?.visibility = View.VISIBLE
                                // Prices are cut to two decimals without rounding up; for example,
                                // price 12.999 shows "¥12.99", and a null price shows "¥0".
                                viewBinding?.tvOldPrice?.text =
                                    String.format("¥%s", commodity.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                                // Assigning flags replaces every paint flag, which also clears
                                // anti-aliasing, so the next statement turns anti-aliasing back
                                // on.
                                viewBinding?.tvOldPrice?.paint?.flags =
                                    Paint.STRIKE_THRU_TEXT_FLAG //中划线
                                viewBinding?.tvOldPrice?.paint?.isAntiAlias =
                                    true
                                // Example: promotion 9.9 with price 12.999 shows "¥9.90" here and
                                // a struck-through "¥12.99" above it.
                                viewBinding?.tvPrice?.text =
                                    String.format("¥%s", commodity.promotionPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                            } else {
                                // The old-price view is hidden here, so a recycled item that had a
                                // promotion does not keep showing its struck price.
                                viewBinding?.tvOldPrice?.visibility = View.GONE
                                viewBinding?.tvPrice?.text =
                                    String.format("¥%s", commodity.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                            }
                            // The literal is on the left, so a null state simply fails the check
                            // and falls through to the final else.
                            if ("1" == commodity.state) {
                                viewBinding?.imgDiscountType?.visibility = View.VISIBLE
                                viewBinding?.tvDiscount?.visibility = View.GONE
                                viewBinding?.imgDiscountType?.setImageResource(R.drawable.icon_bao)
                                viewBinding?.tvPrice?.setTextColor(Color.parseColor("#FFFF774E"))
                            } else if ("2" == commodity.state) {
                                viewBinding?.imgDiscountType?.visibility = View.VISIBLE
                                viewBinding?.tvDiscount?.visibility = View.VISIBLE
                                // The discount is cut to one decimal, so 8.56 shows "8.5折", and a
                                // null discount shows "0折".
                                viewBinding?.tvDiscount?.text = String.format(
                                    "%s折",
                                    commodity.discount?.setScale(1, BigDecimal.ROUND_DOWN) ?: 0
                                )
                                viewBinding?.imgDiscountType?.setImageResource(R.drawable.icon_zhe)
                                viewBinding?.tvPrice?.setTextColor(Color.parseColor("#FFFFD54A"))
                            } else {
                                // Any other state, null included, hides both the badge icon and
                                // the discount text.
                                viewBinding?.imgDiscountType?.visibility = View.GONE
                                viewBinding?.tvDiscount?.visibility = View.GONE
                                viewBinding?.tvPrice?.setTextColor(Color.parseColor("#FFFF774E"))
                            }
                            viewBinding?.tvCommodityName?.text =
                                if (commodity.goodsName != null) commodity.goodsName else ""
                        }
                        // This listener is set even when the commodity is null, and it uses the
                        // outer cabinet's id, so every goods item opens the same cabinet detail.
                        viewBinding?.layout?.setOnClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                val bundle = Bundle()
                                bundle.putString("id", t.id)
                                mContext.startActivity(
                                    Intent(
                                        mContext,
                                        BusinessDetailActivity::class.java
                                    ).putExtras(bundle)
                                )
                            }
                        })
                    }
                }
            viewBinding?.rvDiscount?.adapter = discountListAdapter
            // The nested list is made non-focusable and non-clickable so it does not take focus
            // from the outer row.
            viewBinding?.rvDiscount?.isFocusable = false
            viewBinding?.rvDiscount?.isClickable = false
        }
        // This listener is set outside the null check; for a null item, the "id" extra is put as
        // null.
        viewBinding?.btnRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("id", t?.id)
                mContext.startActivity(
                    Intent(
                        mContext,
                        BusinessDetailActivity::class.java
                    ).putExtras(bundle)
                )
            }
        })
    }
}
