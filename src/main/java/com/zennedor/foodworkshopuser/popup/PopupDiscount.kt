/*
 * Shows a popup anchored at the bottom of the screen that lists coupons for the user to pick. The
 * popup inflates its own layout, rounds only the top corners and binds a CouponAdapter to a list
 * it owns. Callers push coupons in through updateData and set onCallback to hear which coupon was
 * tapped, after which the popup closes. The nested ListAdapter binds one coupon row, choosing
 * texts and colors by the coupon's type.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.adapter.CouponAdapter
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.databinding.ItemMineMycouponBinding
import com.zennedor.foodworkshopuser.databinding.PopupDiscountBinding
import com.zennedor.foodworkshopuser.utils.AnimUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.TimeUtils
import razerdp.basepopup.BasePopupWindow
import java.math.BigDecimal

class PopupDiscount(context: Context) : BasePopupWindow(context) {
    var bindingView: PopupDiscountBinding? = null
    /**
     * Owned by the popup and handed to the adapter as the same instance, so it is refilled in
     * place rather than reassigned.
     */
    private val discountList: ArrayList<CouponBean>
    private var listAdapter: CouponAdapter? = null
    var onCallback: OnCallback<CouponBean>? = null

    init {
        discountList = ArrayList()
        // Caps the popup at 60% of screen height, for example 1200 px on a screen 2000 px tall.
        setMaxHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())
        bindingView = PopupDiscountBinding.bind(LayoutInflater.from(context).inflate(R.layout.popup_discount, null));
        contentView = bindingView?.root
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        // Runs after bindingView and contentView are set, since init reaches every view through
        // bindingView and would silently do nothing if it were still null.
        init(context)
    }

    private fun init(mContext: Context) {
        // 3: 隐藏底部圆角，只保留顶部圆角
        bindingView?.linRoot?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        listAdapter = CouponAdapter(context, discountList)
        bindingView?.rvList?.adapter = listAdapter
        bindingView?.rvList?.isFocusable = false


        // Relays the adapter's tap to the popup's onCallback, which is read at click time, so
        // callers may assign it after construction; the popup closes even when no callback is set.
        listAdapter?.onCallback = object : OnCallback<CouponBean> {
            override fun callback(t: CouponBean?) {
                onCallback?.callback(t)
                dismiss()
            }
        }


        // 关闭窗口
        bindingView?.btnClose?.setOnClickListener { v ->
            dismiss()
        }
    }

    /**
     * A null list leaves the popup empty; notifyDataSetChanged redraws every row because the
     * adapter holds discountList itself.
     */
    fun updateData(list: List<CouponBean>?) {
        discountList.clear()
        if (list != null) discountList.addAll(list)
        listAdapter?.notifyDataSetChanged()
    }

    override fun onCreateShowAnimation(): Animation {
        // Show and dismiss use mirrored AnimUtils vertical translations, 1f to 0f in and 0f to 1f
        // out, each with 500 as the last argument.
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }


    private inner class ListAdapter :
        CommonRecyclerAdapter<CouponBean, ItemMineMycouponBinding>(context, discountList, R.layout.item_mine_mycoupon) {
        override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemMineMycouponBinding?, t: CouponBean?) {
            if (t != null) {
                viewBinding?.tvName?.text = t.name ?: ""
                // A missing createTimeUtc or expireTime falls back to 0 before formatting.
                viewBinding?.tvDate?.text = String.format(
                    "有效 %s-%s",
                    TimeUtils.getFormatTime(t.createTimeUtc ?: 0, "yyyy年MM月dd日"),
                    TimeUtils.getFormatTime(t.expireTime ?: 0, "yyyy年MM月dd日")
                )

                // Type "0" is a spend-threshold reduction shown on yellow with dark text, type "1"
                // is a discount rate shown on red with white text, and any other type shows no
                // amount.
                if (t.type == "0") {
                    // 满减
                    viewBinding?.tvType?.text = "满减券"
                    // A null useCondition reads as "满¥0可用".
                    viewBinding?.tvCondition?.text = String.format("满¥%s可用", t.useCondition ?: "0")
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_y_bg) // 黄色背景
                    viewBinding?.tvMoney?.setTextColor(Color.parseColor("#333333"))
                    viewBinding?.tvCondition?.setTextColor(Color.parseColor("#333333"))
                    viewBinding?.tvMoney?.let {
                        FontUtils.setTextFont(context, it, 12f, "¥${t.discount ?: "0"}", 0, 1);
                    }
                } else if (t.type == "1") {
                    // 折扣
                    viewBinding?.tvType?.text = "折扣券"
                    // Rounded down: "8.56" shows "8.5折" and "9" shows "9.0折". A
                    // non-numeric discount makes BigDecimal throw.
                    viewBinding?.tvMoney?.text =
                        String.format("%s折", BigDecimal(t.discount ?: "0").setScale(1, BigDecimal.ROUND_DOWN)) // 保留一位小数，多余位直接舍去
                    viewBinding?.tvCondition?.text = String.format("满¥%s可用", t.useCondition ?: "0")
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg) // 红色背景
                    viewBinding?.tvMoney?.setTextColor(Color.WHITE)
                    viewBinding?.tvCondition?.setTextColor(Color.WHITE)
                } else {
                    viewBinding?.tvMoney?.text = ""
                    viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg) // 红色背景
                    viewBinding?.tvMoney?.setTextColor(Color.WHITE)
                    viewBinding?.tvCondition?.setTextColor(Color.WHITE)
                }
            }
            // Set outside the null check, so tapping a row with a null item still passes null to
            // onCallback and closes the popup.
            viewBinding?.btnRoot?.setOnClickListener {
                onCallback?.callback(t)
                dismiss()
            }
        }


    }
}
