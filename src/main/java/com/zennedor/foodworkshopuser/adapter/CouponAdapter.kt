/*
 * Shows each CouponBean as a coupon row in a RecyclerView, using CommonRecyclerAdapter, which
 * calls convert for every row. The date line and its colour depend on fromType, which only the
 * three-argument constructor sets. The coupon's type string picks the label, the amount text, the
 * background gradient and the text colours. A tap on the whole row goes to onCallback. A tap on
 * the intro text opens a usage notice for qualifying free-order coupons.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ItemMineMycouponBinding
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.TimeUtils
import java.math.BigDecimal

class CouponAdapter:
    CommonRecyclerAdapter<CouponBean, ItemMineMycouponBinding> {

    /**
     * The caller sets this after construction. It receives the bound bean on any row tap, and
     * while it is null, taps do nothing.
     */
    var onCallback: OnCallback<CouponBean>? = null
    /**
     * Only "1" gives the expiry-only date in red. The empty default and any other value give the
     * validity range in grey.
     */
    private var fromType: String = ""

    constructor(context: Context, list: MutableList<CouponBean>) : super(context, list, R.layout.item_mine_mycoupon)
    constructor(context: Context, list: MutableList<CouponBean>, t: String): super(context, list, R.layout.item_mine_mycoupon)  {
        this.fromType = t
    }

    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemMineMycouponBinding?,
        t: CouponBean?
    ) {
        if (t != null) {
            viewBinding?.tvName?.text = t.name ?: ""
            // For "1", the text is 到期日期 plus expireTime in the MM月dd日 HH:mm pattern. A null time
            // is passed as 0, here and in the range branch.
            if(fromType == "1") {
                viewBinding?.tvDate?.text = String.format("到期日期%s",TimeUtils.getFormatTime(t.expireTime?:0, "MM月dd日 HH:mm"))

                viewBinding?.tvDate?.setTextColor(Color.parseColor("#FFFF6B6B"))
            }else{
                viewBinding?.tvDate?.text = String.format("有效 %s-%s",TimeUtils.getFormatTime(t.createTimeUtc?:0, "MM月dd日 HH:mm"), TimeUtils.getFormatTime(t.expireTime?:0, "MM月dd日 HH:mm"))

                viewBinding?.tvDate?.setTextColor(Color.parseColor("#999999"))
            }

            // Rows are recycled, so both visibilities are reset on every bind. Without this, a row
            // that last showed a free-order coupon would keep tvIntro visible and tvCondition
            // hidden.
            viewBinding?.tvIntro?.visibility = View.INVISIBLE
            viewBinding?.tvCondition?.visibility = View.VISIBLE

            when (t.type) {
                "0" -> {    //满减
                    viewBinding?.tvType?.text = "满减券"
                    viewBinding?.tvCondition?.text =String.format("满¥%s可用", t.useCondition?:"0")
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_y_bg)
                    viewBinding?.tvMoney?.setTextColor(Color.parseColor("#333333"))
                    viewBinding?.tvCondition?.setTextColor(Color.parseColor("#333333"))
                    // The amount is built as ¥ plus discount, so discount "10" gives "¥10" and
                    // null gives "¥0". It is passed to FontUtils with size 12f and the range 0 to
                    // 1.
                    viewBinding?.tvMoney?.let { FontUtils.setTextFont(mContext, it, 12f,"¥${t.discount?:"0"}" , 0, 1) }
                }
                "1" -> { //折扣券
                    viewBinding?.tvType?.text = "折扣券"
                    // discount is parsed as a BigDecimal and cut, not rounded, to one decimal.
                    // "8.75" gives "8.7折" and null gives "0.0折". A non-numeric string makes the
                    // BigDecimal constructor throw NumberFormatException.
                    viewBinding?.tvMoney?.text =String.format("%s折",BigDecimal(t.discount?:"0").setScale(1,BigDecimal.ROUND_DOWN))
                    viewBinding?.tvCondition?.text =String.format("满¥%s可用",t.useCondition?:"0")
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg)
                    viewBinding?.tvMoney?.setTextColor(Color.WHITE)
                    viewBinding?.tvCondition?.setTextColor(Color.WHITE)
                }
                "2" -> { //免单卷
                    viewBinding?.tvType?.text = "免单券"
                    viewBinding?.tvMoney?.text = "免单"
                    // Free-order coupons have no spend threshold, so the condition is hidden and
                    // the tappable intro takes its place.
                    viewBinding?.tvCondition?.visibility = View.INVISIBLE
                    viewBinding?.tvIntro?.visibility = View.VISIBLE
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_free_bg)
                    viewBinding?.tvMoney?.setTextColor(Color.WHITE)
                    viewBinding?.tvCondition?.setTextColor(Color.WHITE)
                }
                else -> {
                    viewBinding?.tvMoney?.text = ""
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg)
                    viewBinding?.tvMoney?.setTextColor(Color.WHITE)
                    viewBinding?.tvCondition?.setTextColor(Color.WHITE)
                }
            }
        }
        // The listener is set even when t is null. It only shows the notice for type "2" with
        // isValidDay "1", and the dialog's callback does nothing.
        viewBinding?.tvIntro?.setOnClickListener {
            if(t?.type=="2"&&t.isValidDay=="1"){
                CusDialog.showAlert(mContext,"使用须知","同时购买一种商品并且购买\n数量为1的情况下支持使用", object :OnCallback<String>{
                    override fun callback(t: String?) {
                    }
                })
            }
        }

        // onCallback receives t exactly as passed to convert, so it may be null.
        viewBinding?.btnRoot?.setOnClickListener {
            onCallback?.callback(t)
        }

    }

}
