/*
 * Shows a bottom-anchored cart popup for the commodities handed to updateData, sums what they cost
 * and sends the user on to CreateOrderActivity. The constructor sizes and inflates the window,
 * then init binds CommodityAddAdapter to commodityList. That list is shared: updateData refills it
 * in place and notifies the adapter, so the adapter always reads the latest cart. updateData must
 * run before ordering, since it supplies machineId and the items; with an empty cart the order
 * button only shows a toast.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.order.CreateOrderActivity
import com.zennedor.foodworkshopuser.adapter.CommodityAddAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.databinding.PopupShopCarBinding
import com.zennedor.foodworkshopuser.utils.AnimUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import razerdp.basepopup.BasePopupWindow

/**
 * 类描述：购物车弹窗，展示已选商品并计算总价
 */
class PopupShopCar : BasePopupWindow {

    var bindingView: PopupShopCarBinding? = null

    var onCallback: OnCallback<String>? = null

    private var commodityListAdapter: CommodityAddAdapter? = null
    /**
     * Reset to zero on each updateData call, so the total always reflects only the latest list.
     */
    private var totalPrice = BigDecimal.ZERO // 总价
    /**
     * The adapter holds this same instance, so it must be cleared and refilled, never reassigned,
     * or the adapter would keep showing the old items.
     */
    private val commodityList = ArrayList<CommodityBean>()

    /**
     * Empty until updateData sets it; it is passed to the order screen as the "machineId" extra.
     */
    private var machineId: String = ""

    constructor(context: Context) : super(context) {
        // Caps the popup at 60% of the screen, e.g. a 2000 px tall screen gives a 1200 px limit.
        setMaxHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())
        bindingView = PopupShopCarBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.popup_shop_car, null)
        )
        setContentView(bindingView?.root)
        setBackPressEnable(true)
        setPopupGravity(Gravity.BOTTOM)
        init(context)
    }

    private fun init(mContext: Context) {
        // Only the top corners are rounded by 20dp because the popup sits on the bottom edge.
        bindingView?.linRoot?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        // Shows a zero total before any data arrives, with the amount part coloured red at 15f.
        bindingView?.tvTotalPrice?.let {
            AppUtils.setPartColor(
                context, it, 15f, R.color.red,
                "总计：¥0", "¥0"
            )
        }

        commodityListAdapter =
            CommodityAddAdapter(mContext, commodityList, "1")
        bindingView?.rvList?.adapter = commodityListAdapter

        bindingView?.rvList?.setFocusable(false)


        bindingView?.tvTitle?.setOnClickListener {
            dismiss()
        }

        bindingView?.btnOrder?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                // An empty cart blocks navigation and only shows a toast.
                if (commodityList.isEmpty()) {
                    IToastUtils.showToast("请先添加购买商品")
                    return
                }
                val bundle = Bundle()
                bundle.putString("machineId", machineId)
                mContext.startActivity(
                    Intent(
                        mContext,
                        CreateOrderActivity::class.java
                    ).putExtras(bundle)
                )
                dismiss()
            }
        })
    }

    fun updateData(id: String, list: List<CommodityBean>?) {
        machineId = id
        commodityList.clear()
        totalPrice = BigDecimal.ZERO
        // A null list leaves the cart empty and the total at zero.
        list?.forEach { item ->
            item.goodsName = item.name
            // Seeds the adapter's counters from the stored quantity.
            item.tempNum = item.num
            item.buyNum = item.num
            // Promotion price counts only when strictly above zero, e.g. price 10, promotion 8,
            // num 3 adds 24, but promotion 0 adds 30; a null num counts as 1 and a null price adds
            // nothing.
            totalPrice = if (item.promotionPrice != null &&
                item.promotionPrice?.compareTo(BigDecimal.ZERO) == 1
            ) {
                totalPrice.add(
                    item.promotionPrice?.multiply(BigDecimal((item.num ?: 1))) ?: BigDecimal.ZERO
                )
            } else {
                totalPrice.add(
                    item.price?.multiply(BigDecimal((item.num ?: 1))) ?: BigDecimal.ZERO
                )
            }
            commodityList.add(item)
        }
        commodityListAdapter?.notifyDataSetChanged()
        bindingView?.tvTotalPrice?.let {
            // RoundingMode.DOWN truncates, so 12.349 shows as 12.34; the top activity supplies the
            // context here.
            AppUtils.setPartColor(
                ActivityUtils.getTopActivity(), it, 15f, R.color.red,
                "总计：¥${totalPrice.setScale(2, RoundingMode.DOWN)}",
                "¥${totalPrice.setScale(2, RoundingMode.DOWN)}"
            )
        }
    }

    /**
     * Slides up from below over 500 ms; dismissal runs the reverse.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }
}
