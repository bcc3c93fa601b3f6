/*
 * Binds a RecyclerView list of group-order rows, each with a nested list of goods, and manages
 * coupon and shopping-bag choices for them. The type string passed in selects the mode: "1"
 * enables the coupon popup, the bag button and the cancel and change buttons, while any other
 * value shows participant rows with an optional delete button. In mode "1", updateCouponData
 * filters the order's coupons, hands them to the popup and picks the best one automatically,
 * storing its saving as discountPrice on the first row; a later pick in the popup overwrites it.
 * Coupon and bag changes are reported through EventBus events rather than returned, and convert
 * redraws each row from the row data plus the order saved by updateCouponData.
 */
package com.zennedor.foodworkshopuser.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.ObjMachineBean
import com.zennedor.foodworkshopuser.bean.SplicingOrderObjBean.SplicingOrderInfo
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ItemSplicingOrdersGoodsListBinding
import com.zennedor.foodworkshopuser.databinding.ItemSplicingOrdersListBinding
import com.zennedor.foodworkshopuser.popup.PopupDiscount
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.imageload.ImageLoadUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Owners should call updateCouponData once data is loaded, so that mySplicingOrderInfo is set
 * before delete-button checks and bag dialogs use it.
 */
class SplicingOrdersAdapter : CommonRecyclerAdapter<SplicingOrderInfo, ItemSplicingOrdersListBinding> {
    private lateinit var orderType: String//"1": 支付订单; 2:需要拼买参与者的订单
    /**
     * Set as the click listener of every row's cancel button during convert, so it must be
     * assigned before rows bind; a later change only reaches rows bound afterwards.
     */
    var onCancelClickListener: IClickListener? = null
    /**
     * Receives the userId of the row whose delete button was tapped, or an empty string when that
     * id is null.
     */
    var onDeleteClickListener: OnCallback<String>? = null

    /**
     * Stored by updateCouponData; within this adapter it is only logged.
     */
    private var orderObjBean: ObjMachineBean? = null
    /**
     * Set by updateCouponData; decides whether delete buttons appear in participant mode, and what
     * the bag dialog starts from and shows as a price.
     */
    private var mySplicingOrderInfo: SplicingOrderInfo? = null
    /**
     * Holds the last bag choice from the dialog; it is reset from mySplicingOrderInfo each time
     * the dialog opens.
     */
    var isNeedBag = false

    /**
     * Stays null unless the mode is "1", so coupon clicks do nothing in other modes.
     */
    var popupDiscount: PopupDiscount? = null

    /**
     * An empty type means participant mode, so no coupon popup is created.
     */
    constructor(context: Context?, data: List<SplicingOrderInfo>?) : super(context, data, R.layout.item_splicing_orders_list) {
        this.orderType = ""
        init()
    }

    constructor(context: Context?, data: List<SplicingOrderInfo>?, type: String) : super(context, data, R.layout.item_splicing_orders_list) {
        this.orderType = type
        init()
    }

    /**
     * Must run after orderType is set, which both constructors do. In mode "1" it builds the popup
     * and wires its selection to the first row.
     */
    fun init() {
        if (orderType == "1") {
            popupDiscount = PopupDiscount(mContext)
            popupDiscount!!.onCallback = object : OnCallback<CouponBean> {
                override fun callback(t: CouponBean?) {
                    // A null pick or an empty list leaves all discounts unchanged and posts no
                    // event.
                    if (t == null) {
                        return
                    }
                    if (data.isEmpty()) {
                        return
                    }
                    val bean = data[0]
                    var disPrice: BigDecimal? = BigDecimal.ZERO
                    // A null type keeps the zero discount, and an unknown type also yields zero.
                    if (t.type != null) {
                        when (t.type) {
                            "0" -> {
                                //直减
                                disPrice = BigDecimal(t.discount ?: "0")
                            }

                            "1" -> {
                                //打折
                                val total = bean?.totalMoney ?: BigDecimal.ZERO
                                // The discount is read as tenths. A discount of "8" gives a factor
                                // of 0.8, so a total of 50.00 becomes 40.00 after rounding down,
                                // and the saving is 10.00.
                                disPrice = total.subtract(
                                    total.multiply(BigDecimal(t.discount ?: "0").divide(BigDecimal.TEN))
                                        .setScale(2, RoundingMode.DOWN)
                                )
                            }

                            "2" -> {
                                // This type discounts the row's whole total.
                                disPrice = bean.totalMoney
                            }

                            else -> {
                                disPrice = BigDecimal.ZERO
                            }
                        }
                    }

                    // The saving goes onto the first row only. notifyDataSetChanged redraws every
                    // row, and the event carries the chosen coupon's id to listeners elsewhere.
                    bean?.discountPrice = disPrice
                    notifyDataSetChanged()

                    EventBus.getDefault()
                        .post(EventBean("action_update_splicing_orders_coupon", t.id))
                }
            }
        }
    }

    /**
     * This is the entry point after the order is loaded. It saves the order and the user's own
     * row, then in mode "1" rebuilds the coupon list and selects a coupon automatically; in other
     * modes it only redraws.
     */
    fun updateCouponData(objBean: ObjMachineBean?, orderInfo: SplicingOrderInfo?) {
        this.orderObjBean = objBean
        this.mySplicingOrderInfo = orderInfo

        Log.e("app", "===当前我的拼单===" + GsonUtils.toJson(mySplicingOrderInfo))
        Log.e("app", "===当前订单的===" + GsonUtils.toJson(orderObjBean))

        if (this.orderType == "1") {
            LogUtils.e("===我的点单才有选择优惠券===" + objBean?.couponLogList?.size)
            //筛选当前订单可用的优惠券
            val list = mutableListOf<CouponBean>()
            // Each coupon is added at most once, because every add is followed by continue or is
            // the last step. A null useCondition counts as zero, and a non-numeric one makes
            // BigDecimal throw.
            if (!objBean?.couponLogList.isNullOrEmpty()) {
                for (bean in objBean?.couponLogList!!) {
                    // For a single cart line with quantity 1, a type "2" coupon is accepted with
                    // no condition check, and a way "4" coupon is accepted when the total meets
                    // its condition. Other coupons fall through to the general rules below.
                    if (objBean?.shoppingCarUserVOList?.size == 1
                        && objBean?.shoppingCarUserVOList!![0]?.num == 1
                    ) {
                        if (bean.type == "2") {
                            list.add(bean)
                            continue
                        } else if (bean.way == "4") {
                            if ((objBean?.totalMoney ?: BigDecimal.ZERO) >= BigDecimal(bean.useCondition ?: "0")) {
                                list.add(bean)
                                continue
                            }
                        }
                    }
                    var hasPinGoods = false
                    //判断是否有拼单商品
                    objBean?.shoppingCarUserVOList?.forEach {
                        // A goodsState of "1" or "2" in any cart line counts as having group
                        // goods.
                        if (it.goodsState == "1" || it.goodsState == "2") {
                            hasPinGoods = true
                        }
                    }
                    // With group goods present, only way "4" coupons whose condition the total
                    // meets are kept; all others are dropped.
                    if (hasPinGoods) {
                        //如果商品有拼单商品,则优惠券为拼单满减
                        if ((objBean?.totalMoney
                                ?: BigDecimal.ZERO) >= BigDecimal(bean.useCondition ?: "0")
                        ) {
                            if (bean.way == "4") {
                                list.add(bean)
                                continue
                            }
                        }
                    }

                    // Without group goods, any coupon whose condition the total meets is kept,
                    // whatever its way.
                    if (!hasPinGoods) {
                        //没有拼单商品,满足使用条件即可
                        if ((objBean?.totalMoney
                                ?: BigDecimal.ZERO) >= BigDecimal(bean.useCondition ?: "0")
                        ) {
                            list.add(bean)
                        }
                    }
                }
            }

            LogUtils.e("===优惠券===" + list.size)
            popupDiscount?.updateData(list)

            // At least one row is required, because data[0] throws on an empty list. Its discount
            // is reset to zero before the search, so an earlier choice does not survive.
            val bean = data[0]
            val totalPrice = objBean?.totalMoney ?: BigDecimal.ZERO
            var disPrice = BigDecimal.ZERO
            var disCoupon: CouponBean? = null
            bean?.discountPrice = disPrice

            // Keeps the non-type-"2" coupon with the largest saving, with ties going to the
            // earlier one. The first type "2" coupon ends the search and replaces any earlier pick
            // with the full total. For example, with a total of 100, a straight 15 off and a "9"
            // discount (saving 10.00) both qualify, so the 15 coupon wins.
            for (i in list.indices) {
                val couponBean = list[i]
                if (couponBean.type != "2") {
                    LogUtils.e("===优惠券===" + couponBean.useCondition + "," + couponBean.discount)
                    if (BigDecimal(couponBean.useCondition ?: "0") <= totalPrice) {
                        var saving: BigDecimal? = null
                        if (couponBean.type == "0") {
                            //直减
                            saving = BigDecimal(couponBean.discount ?: "0")
                        } else {
                            //打折
                            if (objBean?.totalMoney != null) {
                                // Uses the same tenths rule as the popup, but takes the order's
                                // total rather than the row's.
                                saving =
                                    objBean.totalMoney!!.subtract((objBean.totalMoney!!.multiply(BigDecimal(couponBean.discount ?: "0").divide(BigDecimal.TEN)))
                                        .setScale(2, RoundingMode.DOWN) ?: BigDecimal.ZERO)
                            }
                        }
                        // disPrice starts at zero, so a coupon worth nothing is never picked. If
                        // nothing is picked, the row's discountPrice stays zero and the event
                        // carries a null id.
                        if (saving != null && saving > disPrice) {
                            disPrice = saving
                            disCoupon = couponBean
                            bean?.discountPrice = disPrice
                        }
                    }
                } else {
                    disCoupon = couponBean
                    disPrice = objBean?.totalMoney ?: BigDecimal.ZERO
                    bean?.discountPrice = disPrice
                    break
                }
            }

            notifyDataSetChanged()
            EventBus.getDefault().post(
                EventBean(
                    "action_update_splicing_orders_coupon", disCoupon?.id
                )
            )


        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds the whole row each time. Visibility, texts and click listeners are all reset here,
     * because recycled views keep whatever the previous row set.
     */
    override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemSplicingOrdersListBinding?, t: SplicingOrderInfo?) {
        if (t != null) {
            viewBinding?.btnDel?.setVisibility(View.GONE)
            viewBinding?.btnBag?.setEnabled(false)

            if (orderType == "1") {
                //我的拼单
                viewBinding?.btnBag?.setEnabled(true)
                viewBinding?.tvDiscount?.setText("")
                viewBinding?.tvDiscount?.setHint("暂无可使用")
                viewBinding?.btnCancel?.setVisibility(View.VISIBLE)
                viewBinding?.btnChange?.setVisibility(View.VISIBLE)
                if (t.hasSponsor == "1") {
                    viewBinding?.tvPromoter?.setVisibility(View.VISIBLE)
                } else {
                    viewBinding?.tvPromoter?.setVisibility(View.GONE)
                }

                // In mode "1", a missing or zero discount shows the hint instead of an amount.
                // Participant rows below always show an amount, "-¥0" when it is null.
                if (t.discountPrice != null && t.discountPrice!! > BigDecimal.ZERO) {
                    viewBinding?.tvDiscount?.setText(
                        String.format(
                            "-¥%s",
                            t.discountPrice?.setScale(2, RoundingMode.DOWN) ?: 0
                        )
                    )
                } else {
                    viewBinding?.tvDiscount?.setText("")
                }

                viewBinding?.tvMe?.setVisibility(View.VISIBLE)
            } else {
                //需要拼买参与者的订单
                viewBinding?.btnCancel?.setVisibility(View.GONE)
                viewBinding?.btnChange?.setVisibility(View.GONE)

                // The delete button appears only when the user's own row, not this row, has the
                // sponsor flag.
                if (mySplicingOrderInfo?.hasSponsor == "1") {
                    viewBinding?.btnDel?.setVisibility(View.VISIBLE)
                }

                if (t.hasSponsor == "1") {
                    viewBinding?.tvPromoter?.setVisibility(View.VISIBLE)
                } else {
                    viewBinding?.tvPromoter?.setVisibility(View.GONE)
                }

                viewBinding?.tvMe?.setVisibility(View.GONE)

                viewBinding?.tvDiscount?.setText(
                    String.format(
                        "-¥%s",
                        t.discountPrice?.setScale(2, RoundingMode.DOWN) ?: 0
                    )
                )
            }

            // A bag price of zero or null leaves the text empty, so the hint shows instead.
            if (t.hasShoppingBag == "1") {
                if (BigDecimal.ZERO < (t?.shoppingBagPrice ?: BigDecimal.ZERO)) {
                    viewBinding?.tvBag?.setText(String.format("¥%s", t?.shoppingBagPrice?.setScale(2, RoundingMode.DOWN)))
                } else {
                    viewBinding?.tvBag?.setText("")
                }

                viewBinding?.tvBag?.setHint("需要购物袋")
            } else {
                viewBinding?.tvBag?.setText("")
                viewBinding?.tvBag?.setHint(String.format("不需要购物袋"))
            }

            ImageLoadUtils.showImageViewNomer(
                mContext,
                com.zennedor.library.R.drawable.default_head,
                t.userHeadImg ?: "",
                viewBinding?.imgHead
            )

            viewBinding?.tvItemPrice?.setText(
                String.format(
                    "合计：¥%s",
                    t?.totalMoney?.setScale(2, RoundingMode.DOWN) ?: 0
                )
            )
        }

        //商品
        var itemList = t?.goodsList ?: arrayListOf()

        // This part runs even when the row is null; in that case the goods list is empty and the
        // price and coupon controls are hidden.
        if (itemList.isEmpty()) {
            if (this.orderType == "1") {
                viewBinding?.btnChange?.setVisibility(View.GONE)
            }
            viewBinding?.btnDiscount?.setVisibility(View.GONE)
            viewBinding?.tvItemPrice?.setVisibility(View.GONE)
            viewBinding?.vSplit?.setVisibility(View.GONE)
        } else {
            viewBinding?.btnDiscount?.setVisibility(View.VISIBLE)
            viewBinding?.tvItemPrice?.setVisibility(View.VISIBLE)
            viewBinding?.vSplit?.setVisibility(View.VISIBLE)
        }

        // A new child adapter is built on every bind, so the nested list always matches this row.
        var childAdapter = object :
            CommonRecyclerAdapter<CommodityBean?, ItemSplicingOrdersGoodsListBinding>(
                mContext,
                itemList,
                R.layout.item_splicing_orders_goods_list
            ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                itemViewBinding: ItemSplicingOrdersGoodsListBinding?,
                item: CommodityBean?
            ) {
                if (item != null) {
                    ImageLoadUtils.showImageViewNomer(
                        mContext, item?.coverImg ?: "", itemViewBinding?.imgCover
                    )
                    itemViewBinding?.tvGoodsName?.setText(item?.name ?: "")
                    itemViewBinding?.tvNum?.setText(String.format("X%d", item?.num ?: 0))

                    //打折
                    if (item.discount != null && item.discount!! > BigDecimal.ZERO) {
                        itemViewBinding?.tvDiscount?.setVisibility(View.VISIBLE)
                        itemViewBinding?.tvDiscount?.setText(
                            String.format(
                                "%s折",
                                item.discount?.setScale(1, RoundingMode.DOWN) ?: 0
                            )
                        )

                        itemViewBinding?.tvDiscount?.setTextColor(Color.parseColor("#FFFFD54A"))
                        itemViewBinding?.tvDiscount?.setBackgroundResource(R.drawable.shape_round_2_yellow)
                    } else {
                        itemViewBinding?.tvDiscount?.setVisibility(View.GONE)
                    }

                    //显示原价和折扣价
                    if (item.promotionPrice != null && item.promotionPrice!! > BigDecimal.ZERO) {
                        itemViewBinding?.tvItemOldPrice?.setVisibility(View.VISIBLE)
                        itemViewBinding?.tvItemOldPrice?.setText(
                            String.format(
                                "¥%s",
                                item.price?.setScale(2, RoundingMode.DOWN) ?: 0
                            )
                        )
                        //删除线
                        itemViewBinding?.tvItemOldPrice?.getPaint()?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                        // setFlags replaces all paint flags, so anti-aliasing is turned back on
                        // afterwards.
                        itemViewBinding?.tvItemOldPrice?.getPaint()?.setAntiAlias(true)

                        itemViewBinding?.tvItemPrice?.setText(
                            String.format(
                                "¥%s",
                                item.promotionPrice?.setScale(2, RoundingMode.DOWN) ?: 0
                            )
                        )
                    } else {
                        itemViewBinding?.tvItemOldPrice?.setVisibility(View.GONE)

                        itemViewBinding?.tvItemPrice?.setText(
                            String.format(
                                "¥%s",
                                item.price?.setScale(2, RoundingMode.DOWN) ?: 0
                            )
                        )
                    }
                }
            }
        }
        viewBinding?.rvGoods?.setAdapter(childAdapter)
        viewBinding?.rvGoods?.setFocusable(false)

        viewBinding?.btnChange?.setOnClickListener({
            // Changing the order simply closes the topmost activity.
            ActivityUtils.getTopActivity()?.finish()
        })
        viewBinding?.btnCancel?.setOnClickListener(onCancelClickListener)
        viewBinding?.btnDel?.setOnClickListener({
            onDeleteClickListener?.callback(t?.userId ?: "")
        })

        //优惠券
        viewBinding?.btnDiscount?.setOnClickListener({
            // isShowing == false evaluates to false when the popup is null, so participant rows
            // never open it.
            if (popupDiscount?.isShowing == false) {
                popupDiscount?.showPopupWindow()
            }
        })
        //我的购物袋
        viewBinding?.btnBag?.setOnClickListener({
            // Passes this row's bag text view so that the dialog result can update it directly.
            showBagDialog(viewBinding?.tvBag)
        })
    }

    /*** 购物袋弹窗  */
    private fun showBagDialog(tvBag: TextView?) {
        // The dialog starts from the user's own row, not from the row tapped. Both this and the
        // prices below read mySplicingOrderInfo, so updateCouponData must have run first.
        isNeedBag = mySplicingOrderInfo?.hasShoppingBag == "1"

        CusDialog.showOrderBag(mContext, isNeedBag, object : OnCallback<Boolean> {
            override fun callback(t: Boolean?) {
                isNeedBag = t ?: false

                // Posts "1" or "0", and a null result counts as no bag. The text view is updated
                // in place without notifying the adapter, so the row data itself is not changed
                // here.
                EventBus.getDefault().post(
                    EventBean(
                        "action_update_splicing_orders_bag",
                        if (t == true) "1" else "0"
                    )
                )

                if (t == true) {
                    if (BigDecimal.ZERO < (mySplicingOrderInfo?.shoppingBagPrice ?: BigDecimal.ZERO)) {
                        tvBag?.setText(
                            String.format(
                                "¥%s",
                                mySplicingOrderInfo?.shoppingBagPrice?.setScale(2, RoundingMode.DOWN) ?: 0
                            )
                        )
                    } else {
                        tvBag?.setText("")
                        tvBag?.setHint(String.format("%s", "需要购物袋"))
                    }
                } else {
                    tvBag?.setText("")
                    tvBag?.setHint(String.format("%s", "不需要购物袋"))
                }
            }
        })
    }
}
