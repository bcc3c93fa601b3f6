/*
 * Builds the order confirmation screen for one cooking machine's cart and sends the order.
 * getOrderBuyData loads the cart by machineId, filters the returned coupons and picks the one with
 * the largest discount. showDiscountPrice then turns the server total, an optional shopping-bag
 * fee and that coupon into the payable totalPrice. onResume refreshes the user's balance, which
 * the balance payment check needs. Pressing buy adds to paramMap, which already holds the bag
 * choice, then calls createOrder. createOrder routes to Alipay, WeChat or balance payment,
 * refreshes the cart through EventBus and opens the success screen.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.adapter.CommodityAddAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.ObjMachineBean
import com.zennedor.foodworkshopuser.bean.PayOrderBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityCreateOrderBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupDiscount
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.payment.alipay.AliPay
import com.zennedor.library.payment.weixin.WXPay
import com.zennedor.library.utils.IToastUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Clicks on the buy, discount and bag buttons arrive through IClickListener.onClickView.
 */
class CreateOrderActivity : BasicActivity<ActivityCreateOrderBinding>(), IClickListener {

    companion object {
        /**
         * Set in initView and cleared in onDestroy, so it is null whenever no instance of this
         * screen is alive.
         */
        var instance: CreateOrderActivity? = null
    }

    private var commodityAddAdapter: CommodityAddAdapter? = null

    /**
     * Cleared and refilled in place on each load rather than replaced, followed by
     * notifyDataSetChanged.
     */
    private var commodityList: ArrayList<CommodityBean> = ArrayList()
    /**
     * Holds only coupons that passed the filter in getOrderBuyData; when it is empty the discount
     * button does nothing.
     */
    private var couponList: ArrayList<CouponBean> = ArrayList()
    /**
     * Coupon currently applied, or null for none; set by the best-coupon pick or by the popup's
     * callback.
     */
    private var couponBean: CouponBean? = null
    /**
     * Request body for createCommodityOrder, built up over time: hasShoppingBag is set only after
     * the bag dialog has been answered, and the payment keys are set at confirmation.
     */
    private var paramMap: HashMap<String, String> = HashMap()
    private var machineId: String? = ""
    /**
     * Payment code: "1" WeChat, "0" Alipay, "2" balance; the same codes go to the server and are
     * switched on in createOrder.
     */
    private var payType: String = "1"
    private var totalOriginPrice: BigDecimal? = BigDecimal.ZERO
    /**
     * Payable amount after the bag fee and coupon; recomputed by showDiscountPrice from
     * totalOriginPrice each time.
     */
    private var totalPrice: BigDecimal? = BigDecimal.ZERO
    private var isNeedBag :Boolean = false
    private var popupDiscount: PopupDiscount? = null
    private var objMachineBean: ObjMachineBean? = null
    private var loginInfoBean: LoginInfoBean? = null

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        instance = this;
        popupDiscount = PopupDiscount(this)
        // The "2" argument is passed through as given.
        commodityAddAdapter = CommodityAddAdapter(this, commodityList, "2")
        viewBinding?.rvList?.adapter = commodityAddAdapter
        viewBinding?.rvList?.isFocusable = false
        // A null selection is ignored, so the previously applied coupon stays in effect.
        popupDiscount?.onCallback = object :OnCallback<CouponBean>{
            override fun callback(t: CouponBean?) {
                if (t != null) {
                    couponBean = t
                    showDiscountPrice(couponBean)
                }
            }
        }
        // Any checked id other than the two named buttons maps to balance payment ("2").
        viewBinding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            payType = if (checkedId == R.id.rbWechatPay) {
                "1"
            } else if (checkedId == R.id.rbAliPay) {
                "0"
            } else {
                "2"
            }
        }
    }

    override fun initData() {
        // A missing extra becomes "", and the request is still made with it.
        machineId = intent.extras?.getString("machineId")?:""
        getOrderBuyData()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnBuy?.setOnClickListener(this)
        viewBinding?.btnDiscount?.setOnClickListener(this)
        viewBinding?.btnBags?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance used by the buy check is refetched after returning
        // from payment apps.
        getUserInfo()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBags -> {
                // The dialog gets the current choice; a null answer counts as not needing a bag.
                CusDialog.showOrderBag(this,isNeedBag,object :OnCallback<Boolean>{
                    override fun callback(t: Boolean?) {
                        isNeedBag = t?:false
                        if (t == true) {
                            /*使用购物袋*/
                            showDiscountPrice(couponBean)
                            paramMap["hasShoppingBag"] = "1"
                        } else {
                            /*不用购物袋*/
                            viewBinding?.btnBags?.text = ""
                            viewBinding?.btnBags?.hint = String.format("%s","不需要购物袋")
                            showDiscountPrice(couponBean)
                            paramMap["hasShoppingBag"] = "0"
                        }
                    }
                })
            }
            R.id.btnDiscount -> {
                // Nothing is offered when no coupon passed the filter.
                if (couponList.isEmpty()) return
                if (popupDiscount != null && !popupDiscount!!.isShowing) popupDiscount!!.showPopupWindow()
            }
            R.id.btnBuy -> {
                if (payType == "2") {
                    // If user info has not loaded yet, the balance counts as "0", so any positive
                    // total is blocked. Example: balance 10.00 and total 12.50 gives compareTo -1,
                    // so the toast shows and no order is made; an equal balance is allowed.
                    val balance = loginInfoBean?.balance ?: "0"
                    val isBalanceShort = BigDecimal(balance).compareTo(totalPrice) == -1
                    if (isBalanceShort) {
                        IToastUtils.showToast("余额不足,请用其他支付方式")
                        return
                    }
                }
                CusDialog.showAlert(this,"确认下单?",object :OnCallback<String>{
                    override fun callback(t: String?) {
                        // Only the answer "1" counts as confirmation; any other answer leaves
                        // paramMap untouched.
                        if (t == "1") {
                            paramMap["payType"] = payType
                            paramMap["platform"] = "0"
                            paramMap["cookMachineId"] = machineId!!
                            // Removing the key clears a coupon id left from an earlier
                            // confirmation in the same screen.
                            if (couponBean != null) {
                                paramMap["couponLogId"] = couponBean?.id ?: ""
                            } else {
                                paramMap.remove("couponLogId")
                            }
                            createOrder()
                        }
                    }
                })
            }
        }
    }

    /**
     * 计算优惠后的金额
     **/
    private fun showDiscountPrice(couponBean: CouponBean?) {
        // The bag fee is added only when the machine's bag price is above zero. Example: origin
        // 20.00 and bag 0.50 give 20.50; a zero or missing price adds nothing and shows the "need
        // a bag" hint.
        if (isNeedBag) {
            if (BigDecimal.ZERO.compareTo(objMachineBean?.shoppingBagPrice ?: BigDecimal.ZERO) == -1) {
               viewBinding?.btnBags?.text = String.format("¥%s",objMachineBean?.shoppingBagPrice?.setScale(2, RoundingMode.DOWN)?:0)
               totalPrice = totalOriginPrice?.add(objMachineBean?.shoppingBagPrice?: BigDecimal.ZERO)?.setScale(2, RoundingMode.DOWN)
            } else {
                totalPrice = totalOriginPrice
                viewBinding?.btnBags?.text = ""
                viewBinding?.btnBags?.hint = String.format("%s","需要购物袋")
            }
        } else {
            totalPrice = totalOriginPrice
        }

        // With no coupon, the discount row is hidden and the button disabled, so the popup can
        // only be opened while a coupon is applied.
        if (couponBean == null) {
            viewBinding?.tvDiscount?.visibility = View.GONE
            viewBinding?.btnDiscount?.text = ""
            viewBinding?.btnDiscount?.isEnabled = false
            viewBinding?.tvTotalPrice?.text = String.format("¥%s", totalPrice?.setScale(2, RoundingMode.DOWN))
            return
        }
        viewBinding?.btnDiscount?.isEnabled = true
        viewBinding?.tvDiscount?.visibility = View.VISIBLE

        // Discounts are worked out from totalOriginPrice, which excludes the bag. Type "0" takes
        // the flat amount. Type "1" treats discount/10 as the rate paid: "8" on 50.00 gives 50 -
        // 40 = 10.00. Type "2" takes the whole original total, so origin 20.00 plus bag 0.50
        // leaves 0.50 to pay.
        val discountAmount: BigDecimal = if (couponBean.type == "0") {
            //满减
            BigDecimal(couponBean.discount ?: "0")
        } else if (couponBean.type == "1") {
            //折扣
            totalOriginPrice!!.subtract(totalOriginPrice!!.multiply(BigDecimal(couponBean.discount?: "0").divide(BigDecimal.TEN)))
        } else if (couponBean.type == "2") {
            //免单
            totalOriginPrice!!
        } else {
            BigDecimal.ZERO
        }

        // The coupon comes off the amount set in the bag step above, so a chosen bag stays paid.
        totalPrice = totalPrice!!.subtract(discountAmount)

        viewBinding?.btnDiscount?.text = String.format("-¥%s",discountAmount.setScale(2, RoundingMode.DOWN))

       // Both steps leave the value cut to two places toward zero, so 3.456 is shown as 3.45.
       var price = discountAmount.setScale(2, RoundingMode.DOWN).setScale(2,RoundingMode.HALF_UP)

        viewBinding?.tvDiscount?.text = String.format("已优惠¥%s",price)
        viewBinding?.tvTotalPrice?.text = String.format("¥%s", totalPrice?.setScale(2, RoundingMode.DOWN))
    }

    /**
     * 获取立即购买数据
     **/
    fun getOrderBuyData() {
        val observable = RetrofitUtils.getApiServer().getOrderBuyData(machineId)
        HttpRequest.send(this, observable, object : MyObserver<ObjMachineBean>() {
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }

            // Resets the cart and prices from the server on every successful load.
            override fun onSuccess(data: ObjMachineBean?) {
                commodityList.clear()
                objMachineBean = data
                if (data != null) {
                    data.shoppingCarUserVOList?.let { shoppingCarUserVOList ->
                        for (shoppingCarUserVO in shoppingCarUserVOList) {
                            // Copies name into goodsName for each cart line before it goes into
                            // the list the adapter shows.
                            shoppingCarUserVO.goodsName = shoppingCarUserVO.name
                            commodityList.add(shoppingCarUserVO)
                        }
                    }
                }
                commodityAddAdapter?.notifyDataSetChanged()
                totalOriginPrice = data?.totalMoney
                // Both totals restart from the server amount, dropping any bag fee or coupon until
                // showDiscountPrice runs at the end.
                totalPrice = data?.totalMoney
                viewBinding?.tvCabinetName?.text = data?.cookMachineName ?: ""
                viewBinding?.tvTotalNum?.text = String.format("共%s件", data?.totalNum ?: 0)
                viewBinding?.tvPrice?.let {
                    // Passes the full label and its "¥amount" substring, together with the red
                    // colour and 15f.
                    AppUtils.setPartColor(this@CreateOrderActivity, it, 15f, R.color.red,(("合计：¥" + (totalPrice?.setScale(2, RoundingMode.DOWN) ?: 0))),"¥" + (totalPrice?.setScale(2, RoundingMode.DOWN) ?: 0)
                    )
                }
                couponList.clear()
                if (data?.couponLogList != null && data.couponLogList!!.isNotEmpty()) {
                    for (couponBean in data.couponLogList!!) {
					    //免单券
                        if (objMachineBean?.shoppingCarUserVOList?.size == 1 && objMachineBean?.shoppingCarUserVOList?.get(0)?.num == 1) {
                            if (couponBean.type == "2") {
                                couponList.add(couponBean)
                                continue
                            }
                            if (couponBean.way == "4" && totalOriginPrice!!.compareTo(BigDecimal(couponBean.useCondition?: "0")) >= 0) {
                                couponList.add(couponBean)
                                continue
                            }
                        }
                        //待制作
                        var hasWaitingState = false
                        // Sets the flag when any cart line has goodsState "1" or "2".
                        if (objMachineBean?.shoppingCarUserVOList != null) {
                            for (shoppingCarUserVO in objMachineBean?.shoppingCarUserVOList!!) {
                                if (shoppingCarUserVO.goodsState == "1" || shoppingCarUserVO.goodsState == "2") {
                                    hasWaitingState = true
                                }
                            }
                        }
                        if (hasWaitingState) {
                            // With such lines present, only way "4" coupons meeting the threshold
                            // are kept. Example: total 30 with useCondition "25" passes, "35"
                            // fails.
                            if (totalOriginPrice!!.compareTo(BigDecimal(couponBean.useCondition?:"0")) >= 0 && couponBean.way == "4") {
                                couponList.add(couponBean)
                            }
                            continue
                        }
                        if (!hasWaitingState) {
                            // With no such lines, any coupon whose useCondition the original total
                            // meets is kept.
                            if (totalOriginPrice!!.compareTo(BigDecimal(couponBean.useCondition?:"0")) >= 0) {
                                couponList.add(couponBean)
                            }
                            continue
                        }
                    }
                    // Starting from zero means a coupon that gives no discount is never picked.
                    var bestDiscount = BigDecimal.ZERO
                    this@CreateOrderActivity.couponBean = null
                    if (couponList.isNotEmpty()) {
                        //选出一个最优优惠
                        for (coupon in couponList) {
                            // The first free-order coupon in the list wins at once, skipping the
                            // comparison.
                            if (coupon.type == "2") {
                                couponBean = coupon
                                break
                            }
                            // A coupon is compared only if its threshold is not above the original
                            // total. Every type other than "0" is valued as a rate here, with the
                            // paid part cut to two places. Example: 33.33 at "9" pays 29.99, a
                            // discount of 3.34. Strictly greater wins, so on a tie the earlier
                            // coupon stays.
                            if (BigDecimal(coupon.useCondition?: "0").compareTo(totalOriginPrice?: BigDecimal.ZERO) != 1) {
                                val discount: BigDecimal = if (coupon.type == "0") {
                                    //满减
                                    BigDecimal(coupon.discount?: "0")
                                } else {
                                    //折扣
                                    totalOriginPrice!!.subtract(totalOriginPrice!!.multiply(BigDecimal(coupon.discount?: "0").divide(BigDecimal.TEN)).setScale(2,RoundingMode.DOWN))
                                }
                                if (discount.compareTo(bestDiscount) == 1) {
                                    couponBean = coupon
                                    bestDiscount = discount
                                }
                            }
                        }
                        // The popup receives the filtered list only when it is non-empty.
                        popupDiscount?.updateData(couponList)
                    }
                }
               // Runs on every successful load so the bag fee, coupon and labels match the freshly
               // loaded totals.
               showDiscountPrice(couponBean)
            }
        })
    }

    /**
     * 创建订单
     **/
    private fun createOrder() {
        // The loading indicator is stopped in both onSuccess and onFailure.
        startLoading()
        val observable = RetrofitUtils.getApiServer().createCommodityOrder(paramMap)
        HttpRequest.send(this, observable, object : MyObserver<PayOrderBean>() {
            override fun onSuccess(data: PayOrderBean?) {
                this@CreateOrderActivity.stopLoading()
                /*免单直接跳转*/
                if (couponBean?.type == "2") {
                    // Posts the cart-update event before opening the success screen with the new
                    // order id and closing this screen.
                    EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
                    val bundle = Bundle()
                    bundle.putString("orderId", data?.id)
                    mystartActivity(OrderPaySuccessActivity::class.java, bundle)
                    finish()
                    return
                }
                when (payType) {
                    "0" -> {
                        //支付宝支付
                        AliPay.getInstance(this@CreateOrderActivity).doPay(data?.payParams?.alipay?:"", object :
                            AliPay.AlipayResultCallBack {
                            override fun onSuccess() {
                                EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
                                val bundle = Bundle()
                                bundle.putString("orderId", data?.id)
                                mystartActivity(OrderPaySuccessActivity::class.java, bundle)
                                finish()
                            }

                            // An in-progress result is left without any action.
                            override fun onDealing() {
                            }

                            override fun onError(error_code: Int) {
                                IToastUtils.showToast("支付异常")
                            }

                            override fun onCancel() {
                                // Cancelling in the payment app reports the created order through
                                // cancelPay; a "" id is sent if the response had none.
                                cancelPay(data?.id?:"")
                            }
                        })
                    }

                    "1" -> {
                        //微信支付
                        WXPay.getInstance(this@CreateOrderActivity).doPay(data?.payParams, object : WXPay.WXPayResultCallBack {
                            override fun onSuccess() {
                                EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
                                val bundle = Bundle()
                                bundle.putString("orderId", data?.id)
                                mystartActivity(OrderPaySuccessActivity::class.java, bundle)
                                finish()
                            }

                            override fun onError(error_code: Int) {
                                IToastUtils.showToast("支付异常")
                            }

                            override fun onCancel() {
                                cancelPay(data?.id?:"")
                            }
                        })
                    }

                    "2" -> {
                        //余额直接跳转
                        EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
                        val bundle = Bundle()
                        bundle.putString("orderId", data?.id)
                        mystartActivity(OrderPaySuccessActivity::class.java, bundle)
                        finish()
                    }
                }
            }
            // Shows the server's message and stops loading, leaving paramMap as it was for another
            // attempt.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                this@CreateOrderActivity.stopLoading()
            }
        })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        val observable = RetrofitUtils.getApiServer().getUserInfo()
        HttpRequest.send(this, observable, object : MyObserver<LoginInfoBean?>() {
            // Failures are ignored, so the last loaded loginInfoBean and balance label stay.
            override fun onFailure(e: Throwable?, errorMsg: String?) {

            }

            override fun onSuccess(data: LoginInfoBean?) {
                if (data != null) {
                    loginInfoBean = data
                    // The balance label is cut to two places toward zero, for example 12.349 shows
                    // as 12.34.
                    val balance = BigDecimal(data.balance?: "0").setScale(2, BigDecimal.ROUND_DOWN)
                    viewBinding?.rbBalance?.text = String.format("余额支付(¥%s)", balance)
                }
            }
        })
    }

    /**
     * Sends the cancel request and ignores both its success and failure, so the screen's state is
     * unchanged either way.
     */
    fun cancelPay(orderId: String) {
        val observable = RetrofitUtils.getApiServer().cancelPay(orderId)
        HttpRequest.send(this, observable, object : MyObserver<Any?>() {
            override fun onSuccess(data: Any?) {

            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {

            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference set in initView.
        instance = null
    }
}
