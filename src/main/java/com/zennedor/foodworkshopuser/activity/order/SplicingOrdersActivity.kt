/*
 * Shows one shared group order at one cooking machine. It loads the order from the server using
 * the cookMachineId and friendGroupIndentId taken from the intent. It fills three lists
 * (participants, the user's own order and the other users' orders) plus a total, and lets the user
 * invite, remove, cancel and pay. paramMap holds the ids and location that the requests read, and
 * paramPayMap gathers the payment fields. Server-pushed MqttBean messages and coupon or bag
 * changes arrive as EventBus events on the main thread and trigger reloads, redirects or a
 * blocking wait dialog. Several exits post "action_update_splicing_orders_id" before finish().
 */
package com.zennedor.foodworkshopuser.activity.order

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.adapter.FriendAdapter
import com.zennedor.foodworkshopuser.adapter.SplicingOrdersAdapter
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.MqttBean
import com.zennedor.foodworkshopuser.bean.ObjMachineBean
import com.zennedor.foodworkshopuser.bean.PayOrderBean
import com.zennedor.foodworkshopuser.bean.SplicingOrderObjBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivitySplicingOrdersBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.service.MqttService
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.payment.alipay.AliPay
import com.zennedor.library.payment.weixin.WXPay
import com.zennedor.library.utils.IToastUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject

import java.math.BigDecimal
import java.math.RoundingMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拼单页面
 */
class SplicingOrdersActivity : BaseActivity<ActivitySplicingOrdersBinding>(), IClickListener {

    /**
     * Adapter over friendList. Its onAddUserCallback starts a share invite when it reports "1".
     */
    private var friendAdapter: FriendAdapter? = null
    /**
     * Rebuilt on each load: the server's users come first, followed by one extra entry whose
     * userHeadImg is "add".
     */
    private var friendList: ArrayList<SplicingOrderObjBean.SplicingOrderUserInfo> = ArrayList()
    /**
     * Shows myOrderList with type "1". After each load that list holds either zero entries or only
     * the user's own order.
     */
    var mySplicingOrdersAdapter: SplicingOrdersAdapter? = null
    /**
     * Shows orderList, the other users' orders. It is the only order adapter given the delete
     * listener.
     */
    var splicingOrdersAdapter: SplicingOrdersAdapter? = null
    /**
     * Assigned only by the "4" message branch. While it is showing, both the title back button and
     * the hardware back key are ignored.
     */
    private var dialog: Dialog? = null

    /**
     * Keys are cookMachineId, friendGroupIndentId, lat and lon. The whole map goes to
     * getSplicingOrderInfo, and the other requests read the two ids from it, using an empty string
     * if one is absent.
     */
    private val paramMap = HashMap<String, String>()
    /**
     * payType comes from the radio group ("0", "1" or "2"). platform and the two ids are added in
     * splicingOrderPay just before the request.
     */
    private val paramPayMap = HashMap<String, String>()
    /**
     * Refreshed on every onResume. Its balance is shown on the balance radio button and checked
     * before a balance payment.
     */
    private var loginInfoBean: LoginInfoBean? = null
    /**
     * Holds the latest load result, even when that result is null. payMoney is read from it for
     * the balance check.
     */
    private var splicingOrderObjBean: SplicingOrderObjBean? = null
    private var myOrderList = ArrayList<SplicingOrderObjBean.SplicingOrderInfo>()
    private var orderList = ArrayList<SplicingOrderObjBean.SplicingOrderInfo>()

    /**
     * Registers with EventBus only if not already registered, so the subscriber is not added
     * twice. Both order adapters share cancelClickListener, but only the others' list gets the
     * delete listener.
     */
    override fun initView() {
        setImmerseLayout(getViewBinding().titleBar.layoutRoot, true)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        friendAdapter = FriendAdapter(this, friendList)
        viewBinding?.rvPics?.adapter = friendAdapter
        friendAdapter?.onAddUserCallback = OnCallback {
            if("1" == it){
                inviteUser()
            }
        }
        mySplicingOrdersAdapter = SplicingOrdersAdapter(this, myOrderList, type = "1")
        viewBinding?.rvMyList?.adapter = mySplicingOrdersAdapter
        splicingOrdersAdapter = SplicingOrdersAdapter(this, orderList)
        viewBinding?.rvFriendList?.adapter = splicingOrdersAdapter
        mySplicingOrdersAdapter?.onCancelClickListener = cancelClickListener
        splicingOrdersAdapter?.onCancelClickListener = cancelClickListener
        splicingOrdersAdapter?.onDeleteClickListener = onDeleteClickListener
        // Until the user picks a radio button, payment goes through the "1" (WXPay) branch. The
        // mapping is: rbAliPay gives "0", rbWechatPay gives "1" and rbBalance gives "2".
        paramPayMap["payType"] = "1"
        // 选中
        viewBinding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbAliPay -> paramPayMap["payType"] = "0"
                R.id.rbWechatPay -> paramPayMap["payType"] = "1"
                R.id.rbBalance -> paramPayMap["payType"] = "2"
            }
        }
    }

    override fun initData() {
        // Missing extras become empty strings, so the requests still go out, carrying empty ids.
        val splicingId = intent.extras?.getString("splicingId") ?: ""
        val machineId = intent.extras?.getString("machineId") ?: ""
        paramMap["cookMachineId"] = machineId
        paramMap["friendGroupIndentId"] = splicingId
        // When MyApp.aMapLocation is null, the safe call yields null, and toString() turns it into
        // the text "null".
        paramMap["lat"] = MyApp.aMapLocation?.latitude.toString()
        paramMap["lon"] = MyApp.aMapLocation?.longitude.toString()
        // Type "1" makes the load also call getOrderBuyData for the own order. Reloads triggered
        // later pass "" and skip that call.
        getSplicingOrderInfo("1")
    }

    /**
     * Runs each time the page returns to the foreground, for example after a payment app hands
     * back, so the shown balance stays current.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    override fun addListener() {
        // The MqttService is started here. The messages this page reacts to arrive later as
        // EventBus events carrying MqttBean.
        startService(Intent(this, MqttService::class.java))
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            // While the settlement wait dialog is showing, the title back button does nothing,
            // matching onKeyDown.
            if (dialog?.isShowing == true) return@setLeftLayoutClickListener
            finish()
        }
        viewBinding?.btnInvite?.setOnClickListener(this)
        viewBinding?.btnBuy?.setOnClickListener(this)
        viewBinding?.btnStartOrder?.setOnClickListener(this)
    }

    /**
     * 获取拼单信息
     */
    fun getSplicingOrderInfo(type: String) {
        // Reloads the whole page from one server response and rebuilds the three lists in place,
        // notifying each adapter afterwards. The total is payMoney truncated to two decimals with
        // RoundingMode.DOWN, so 12.349 shows as ¥12.34, and a null payMoney shows ¥0.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getSplicingOrderInfo(paramMap),
            object : MyObserver<SplicingOrderObjBean>() {
                override fun onSuccess(data: SplicingOrderObjBean?) {
                    splicingOrderObjBean = data
                    // The bean is stored before the null check, so a null response clears
                    // splicingOrderObjBean but leaves the views untouched.
                    data ?: return
                    viewBinding?.tvBusinessName?.text = data.cookMachineName ?: ""
                    viewBinding?.tvAddress?.text =
                        String.format(
                            "%s  %skm",
                            data.cookMachineAddress ?: "",
                            data.cookMachineDistance ?: ""
                        )
                    // This count covers only the server's users, not the "add" entry appended
                    // below.
                    viewBinding?.tvUserNum?.text =
                        String.format("当前%d人参与拼单", data.userList?.size ?: 0)
                    // 用户列表
                    friendList.clear()
                    // Example: 2 users from the server give a friendList of 3, where the last
                    // entry is the add tile. An empty or null userList leaves only that tile.
                    if (data.userList != null && data.userList?.isNotEmpty() == true)
                        friendList.addAll(data.userList!!)
                    friendList.add(data.SplicingOrderUserInfo().apply {
                        userHeadImg = "add"
                    })
                    friendAdapter?.notifyDataSetChanged()
                    // 我的订单
                    myOrderList.clear()
                    data.myOrder?.let {
                        // The start-order button appears only when the own order has no goods.
                        // Clicking it just closes this page.
                        if (it.goodsList.isNullOrEmpty()) viewBinding?.btnStartOrder?.visibility =
                            View.VISIBLE
                        else viewBinding?.btnStartOrder?.visibility = View.GONE
                        myOrderList.add(it)
                        if (type == "1") getOrderBuyData(it)
                    }
                    mySplicingOrdersAdapter?.notifyDataSetChanged()
                    // 人员列表
                    orderList.clear()
                    // A null userOrderList leaves the others' list empty after the clear.
                    data.userOrderList?.let {
                        orderList.addAll(it)
                    }
                    splicingOrdersAdapter?.notifyDataSetChanged()
                    // 合计
                    viewBinding?.tvTotalPrice?.text =
                        String.format("¥%s", data.payMoney?.setScale(2, RoundingMode.DOWN) ?: 0)
                }

                // A failed load shows the server message, posts the id-update event and closes the
                // page.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg ?: "")
                    EventBus.getDefault().post(EventBean("action_update_splicing_orders_id"))
                    finish()
                }
            })
    }

    /**
     * Type codes handled: "0" reloads; "1" opens OrderKitchenInfoActivity and closes; "2" toasts
     * and drops the wait dialog; "3" offers an alert that closes on confirm; "4" shows the wait
     * dialog; "5" closes. Coupon and bag actions forward event.data.toString() to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        when (event?.action ?: return) {
            "action_update_splicing_orders" -> {
                // Data that is not an MqttBean is ignored, and a null type is ignored as well.
                if (event.data is MqttBean) {
                    val data = event.data as MqttBean
                    LogUtils.e("====收到通知===" + data.type)
                    data.type?.let {
                        when (it) {
                            "0" -> getSplicingOrderInfo("")
                            "1" -> {
                                // The kitchen page receives the group order id under the key "id".
                                val bundle = Bundle()
                                bundle.putString("id", data.friendGroupIndentId ?: "")
                                mystartActivity(OrderKitchenInfoActivity::class.java, bundle)
                                EventBus.getDefault().post(
                                    EventBean(
                                        "action_update_splicing_orders_id"
                                    )
                                )
                                finish()
                            }
                            "2" -> {
                                IToastUtils.showToast("发起人取消支付")
                                if (dialog?.isShowing == true) dialog?.dismiss()
                            }
                            "3" -> {
                                // The page closes only when the alert's callback reports "1".
                                CusDialog.showAlert(this, "解散订单",
                                    "发起人已解散拼单，您可以自行发起拼单。", OnCallback {
                                        if ("1" == it) finish()
                                    })
                            }
                            "4" -> {
                                // A new non-cancelable dialog is built on each "4" message, in
                                // place of the one shown before. Only a "2" message dismisses it,
                                // and a "1" or "5" message finishes the page.
                                dialog?.dismiss()
                                dialog = QMUITipDialog.Builder(this)
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                    .setTipWord("发起人正在结算，请稍等")
                                    .create(true)
                                dialog?.setCanceledOnTouchOutside(false)
                                dialog?.setCancelable(false)
                                if (dialog?.isShowing == false) dialog?.show()
                            }
                            "5" -> {
                                EventBus.getDefault().post(EventBean("action_update_splicing_orders_id"))
                                finish()
                            }
                        }
                    }
                }
            }
            "action_update_splicing_orders_coupon" ->
                submitSplicingOrderCoupon(event.data.toString())
            "action_update_splicing_orders_bag" ->
                submitSplicingOrderBags(event.data.toString())
        }
    }

    /**
     * Shared by both order adapters. A confirmation reporting "1" cancels the whole group order.
     */
    private val cancelClickListener = object : IClickListener {
        override fun onClickView(view: View?) {
            CusDialog.showAlert(this@SplicingOrdersActivity, "确定取消拼单?", OnCallback {
                if ("1" == it) cancelSplicingOrderInfo()
            })
        }
    }

    /**
     * A null or empty userId only shows a toast, and no confirmation is offered.
     */
    private val onDeleteClickListener = OnCallback<String> { userId ->
        if (userId.isNullOrEmpty()) {
            IToastUtils.showToast("当前用户不存在")
            return@OnCallback
        }
        CusDialog.showAlert(this, "确定删除?", OnCallback {
            if ("1" == it) deleteSplicingOrderInfo(userId)
        })
    }

    /**
     * 删除拼单
     */
    fun deleteSplicingOrderInfo(userId: String?) {
        // Removes one user from the group order. On success the page reloads with type "", so
        // getOrderBuyData is not called again.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().deleteSplicingOrderUser(
                paramMap["cookMachineId"] ?: "",
                paramMap["friendGroupIndentId"] ?: "", userId ?: ""
            ),
            object : MyObserver<Any>(ActivityUtils.getTopActivity()) {
                override fun onSuccess(data: Any?) {
                    getSplicingOrderInfo("")
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg ?: "")
                }
            }
        )
    }

    /**
     * 取消拼单
     */
    fun cancelSplicingOrderInfo() {
        // On success the page posts the id-update event and closes. On failure it posts the same
        // event but stays open.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().cancelSplicingOrderInfo(
                paramMap["cookMachineId"] ?: "",
                paramMap["friendGroupIndentId"] ?: ""
            ),
            object : MyObserver<Any>(ActivityUtils.getTopActivity()) {
                override fun onSuccess(data: Any?) {
                    EventBus.getDefault().post(EventBean("action_update_splicing_orders_id"))
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg ?: "")
                    EventBus.getDefault().post(EventBean("action_update_splicing_orders_id"))
                }
            }
        )
    }

    /**
     * 取消支付
     */
    fun cancelSplicingOrderPay() {
        // Called when WXPay or AliPay reports onCancel. Its result is ignored either way.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().cancelSplicingOrderPay(
                paramMap["cookMachineId"] ?: "",
                paramMap["friendGroupIndentId"] ?: ""
            ),
            object : MyObserver<Any>(ActivityUtils.getTopActivity()) {
                override fun onSuccess(data: Any?) {}

                override fun onFailure(e: Throwable?, errorMsg: String?) {}
            })
    }

    /**
     * 拼单支付
     */
    private fun splicingOrderPay() {
        // startLoading is paired with stopLoading in both callbacks. In the success callback,
        // stopLoading runs before the payType branch.
        startLoading()
        paramPayMap["platform"] = "0"
        paramPayMap["cookMachineId"] = paramMap["cookMachineId"] ?: ""
        paramPayMap["friendGroupIndentId"] = paramMap["friendGroupIndentId"] ?: ""
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().splicingOrderPay(paramPayMap),
            object : MyObserver<PayOrderBean>() {
                override fun onSuccess(data: PayOrderBean?) {
                    stopLoading()
                    // If payType is missing, nothing further happens. For "2" (balance) no payment
                    // SDK is involved: the success page opens at once.
                    when (paramPayMap["payType"] ?: return) {
                        "1" -> {
                            WXPay.getInstance(this@SplicingOrdersActivity)
                                .doPay(
                                    data?.payParams,
                                    object : WXPay.WXPayResultCallBack {
                                        override fun onSuccess() {
                                            EventBus.getDefault().post(
                                                EventBean(
                                                    "action_update_splicing_orders_id",
                                                    ""
                                                )
                                            )
                                            val bundle = Bundle()
                                            // The success page receives PayOrderBean.id under the
                                            // key "orderId". The same steps repeat in the "2" and
                                            // "0" branches.
                                            bundle.putString("orderId", data?.id)
                                            mystartActivity(
                                                OrderPaySuccessActivity::class.java,
                                                bundle
                                            )
                                            finish()
                                        }

                                        // A payment error only shows a toast, so the page stays
                                        // open and the user can press buy again.
                                        override fun onError(error_code: Int) {
                                            IToastUtils.showToast("支付异常")
                                        }

                                        override fun onCancel() {
                                            cancelSplicingOrderPay()
                                        }
                                    })
                        }
                        "2" -> {
                            EventBus.getDefault().post(
                                EventBean(
                                    "action_update_splicing_orders_id",
                                    ""
                                )
                            )
                            val bundle = Bundle()
                            bundle.putString("orderId", data?.id)
                            mystartActivity(
                                OrderPaySuccessActivity::class.java,
                                bundle
                            )
                            finish()
                        }
                        "0" -> {
                            // AliPay receives only payParams.alipay, or an empty string when it is
                            // missing. onDealing does nothing.
                            AliPay.getInstance(this@SplicingOrdersActivity)
                                .doPay(
                                    data?.payParams?.alipay ?: "",
                                    object : AliPay.AlipayResultCallBack {
                                        override fun onSuccess() {
                                            EventBus.getDefault().post(
                                                EventBean(
                                                    "action_update_splicing_orders_id",
                                                    ""
                                                )
                                            )
                                            val bundle = Bundle()
                                            bundle.putString("orderId", data?.id)
                                            mystartActivity(
                                                OrderPaySuccessActivity::class.java,
                                                bundle
                                            )
                                            finish()
                                        }

                                        override fun onError(error_code: Int) {
                                            IToastUtils.showToast("支付异常")
                                        }

                                        override fun onCancel() {
                                            cancelSplicingOrderPay()
                                        }

                                        override fun onDealing() {
                                        }
                                    }
                                )
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg ?: "")
                    stopLoading()
                }
            })
    }

    /**
     * 邀请
     */
    private fun inviteUser() {
        // Builds a WeChat mini-program share whose path carries both ids, so that the receiver
        // opens this same group order. It is sent to the chat scene with the app logo as its
        // thumbnail. If MyApp.api is null, nothing is sent.
        val miniApp = WXMiniProgramObject()
        miniApp.webpageUrl = "http://www.shop.example/"
        miniApp.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        miniApp.userName = "MINI_PROGRAM_ORIGINAL_ID" // 小程序原始id
        miniApp.path = String.format(
            "/pages/detail/splitOrder?friendGroupIndentId=%s&cookMachineId=%s",
            paramMap["friendGroupIndentId"] ?: "",
            paramMap["cookMachineId"] ?: ""
        )  //小程序页面路径
        val msg = WXMediaMessage(miniApp)
        msg.title = "美味厨房"  //小程序消息title
        msg.description = "美味厨房简介"  //小程序消息desc
        val bmp = ImageUtils.getBitmap(R.drawable.icon_logo)
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp)

        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        MyApp.api?.sendReq(req)
    }

    /**
     * 获取下单数据并更新订单优惠券信息
     */
    fun getOrderBuyData(splicingOrderInfo: SplicingOrderObjBean.SplicingOrderInfo?) {
        // Fetches the buy data for this machine and passes it, together with the own order, to
        // both order adapters. A null order or a failed request leaves the adapters unchanged.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getOrderBuyData(paramMap["cookMachineId"] ?: ""),
            object : MyObserver<ObjMachineBean>() {
                override fun onSuccess(data: ObjMachineBean?) {
                    if(splicingOrderInfo!=null){
                        mySplicingOrdersAdapter?.updateCouponData(data, splicingOrderInfo)
                        splicingOrdersAdapter?.updateCouponData(data, splicingOrderInfo)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {}
            })
    }

    /**
     * 修改拼单优惠券
     */
    fun submitSplicingOrderCoupon(couponId: String) {
        // couponId comes from the coupon event's data.toString().
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().submitSplicingOrderCoupon(
                paramMap["cookMachineId"] ?: "",
                paramMap["friendGroupIndentId"] ?: "",
                couponId
            ),
            object : MyObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // The page reloads so the new total and coupon show. On failure the
                    // server's reason is shown.
                    getSplicingOrderInfo("")
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) { IToastUtils.showToast(errorMsg) }
            })
    }

    /**
     * 修改拼单是否需要餐盒袋
     */
    fun submitSplicingOrderBags(isBag: String) {
        // isBag is sent unchanged. On success the page reloads so the new state shows, and on
        // failure the server message is shown.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().submitSplicingOrderBags(
                paramMap["cookMachineId"] ?: "",
                paramMap["friendGroupIndentId"] ?: "",
                isBag
            ),
            object : MyObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    getSplicingOrderInfo("")
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) { IToastUtils.showToast(errorMsg) }
            })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // The balance is truncated to two decimals: "12.999" shows as ¥12.99, and a null balance
        // shows as ¥0.00.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getUserInfo(),
            object : MyObserver<LoginInfoBean>() {
                override fun onSuccess(data: LoginInfoBean?) {
                    data?.let {
                        loginInfoBean = data
                        viewBinding?.rbBalance?.text = String.format(
                            "余额支付(¥%s)",
                            BigDecimal(data.balance ?: "0").setScale(2, BigDecimal.ROUND_DOWN)
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {}
            }
        )
    }

    /**
     * The dialog is dismissed here so that it does not outlive the activity. Unregistering stops
     * further events from reaching this page.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnInvite -> inviteUser()
            R.id.btnBuy -> {
                // When AppUtils.isLoginToLogin returns false, the purchase stops here.
                if (!AppUtils.isLoginToLogin(this)) return
                if ("2" == paramPayMap["payType"]) {
                    val balance = loginInfoBean?.balance ?: "0"
                    // Example: a balance of "5.00" against a payMoney of 12.34 gives -1, so a
                    // toast appears and no payment starts. An equal balance passes. With no loaded
                    // payMoney, the check compares against 1.
                    if (BigDecimal(balance).compareTo(splicingOrderObjBean?.payMoney ?: BigDecimal.ONE) == -1) {
                        IToastUtils.showToast("余额不足,请用其他支付方式")
                        return
                    }
                }
                splicingOrderPay()
            }
            R.id.btnStartOrder -> finish()
        }
    }

    /**
     * The back key is swallowed while the wait dialog is showing. Otherwise the page finishes and
     * false is returned, and other keys also return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog?.isShowing == true) return true
            finish()
        }
        return false
    }
}
