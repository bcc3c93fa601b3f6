/*
 * Checkout screen for an order paid in points (积分), with postage added when the server sets one.
 * initView reads the "list" of ShopCarBean from the intent extras, fills the list adapter, sums
 * the points total and item count, and builds the comma-joined cart ids. initData then loads the
 * default address (only when type is "0"), the postage and the user's points and balance, and each
 * callback updates the shared totals on screen. Tapping buy checks balance and address, then
 * saveIntegralIndent creates the order and branches on payType to Alipay, WeChat or an immediate
 * success. Those callbacks read totalMoney, so initView must have summed it first.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.mine.AddressActivity
import com.zennedor.foodworkshopuser.bean.AddressBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.PayOrderBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityIntegralOrderBinding
import com.zennedor.foodworkshopuser.databinding.ItemCommodityAddToCarListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.payment.alipay.AliPay
import com.zennedor.library.payment.weixin.WXPay
import com.zennedor.library.utils.IToastUtils

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * 积分兑换订单
 */
class IntegralOrderActivity : BasicActivity<ActivityIntegralOrderBinding>(), IClickListener {
    /**
     * Assigned in initView; any use before that throws because it is lateinit.
     */
    private lateinit var commodityAddAdapter: ListAdapter

    private var loginInfoBean: LoginInfoBean? = null

    /**
     * Points total, the sum of price × num over all items. Example: items (price 100, num 2) and
     * (price 50, num 1) give 250f, which shows as "250.0积分" because it is a Float.
     */
    private var totalMoney: Float = 0f
    private var totalNum: Int = 0

    /**
     * Comma-joined cart ids sent as "carIds", e.g. ids 7 and 9 give "7,9".
     */
    private var carIds: String = ""
    /**
     * goodId and num are filled only on the "ljdh" path from the first item; otherwise they are
     * sent as empty strings.
     */
    private var goodId: String = ""
    private var num: String = ""

    /**
     * "0" Alipay, "1" WeChat, "2" balance, set by the pay-way radio group; stays "" until the user
     * checks one.
     */
    @JvmField
    var payType: String = ""

    /**
     * Taken from the list items; "0" means the order needs an address and may carry postage, and
     * any other value skips both.
     */
    @JvmField
    var type: String = ""

    private var userAddressId: String = ""

    /**
     * Postage from system code "8"; stays zero until that request succeeds or when its value is
     * null.
     */
    private var postmanPrice: BigDecimal = BigDecimal.ZERO

    private var from: String = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        commodityAddAdapter = ListAdapter()
        viewBinding?.rvList?.adapter = commodityAddAdapter
        // Defaults to "" when the extra or the extras bundle is missing.
        from = intent?.run { extras?.getString("from","") } ?: ""
        intent?.run {
            extras?.getSerializable("list")?.also {
                val data = it as ArrayList<ShopCarBean>
                commodityAddAdapter.setData(data)
                for (bean in data) {
                    // A null count counts as 0, so that item adds nothing to either total.
                    val num: Int = bean.num?.toInt() ?: 0
                    totalMoney += (bean.price ?: "0").toInt() * num
                    totalNum += num
                    // The first id is taken as it is, so the joined string never starts with a
                    // comma.
                    carIds = if (TextUtils.isEmpty(carIds)) {
                        carIds + bean.id
                    }else{
                        "$carIds,${bean.id}"
                    }
                    // Overwritten on every pass, so the last item's type decides the whole order.
                    this@IntegralOrderActivity.type = bean.type ?: ""
                }
                // For "ljdh" the first item's goodsId and count are also sent, alongside carIds.
                if("ljdh" == from && data.isNotEmpty()){
                    data[0].run {
                        goodId = this.goodsId ?:""
                        this@IntegralOrderActivity.num = this.num ?:""
                    }
                }
            }
        }
    }

    override fun initData() {
        // Only type "0" shows the address card and asks for the default address; other types hide
        // every address and postage view.
        if ("0" == type) {
            viewBinding.btnAddress.visibility = View.VISIBLE
            viewBinding.tvNoAddress.visibility = View.GONE
            getUserAddressList()
        }else{
            viewBinding.btnAddress.visibility = View.GONE
            viewBinding.tvNoAddress.visibility = View.GONE
            viewBinding.clPostman.visibility = View.GONE
        }
        // Key "8" is sent as both "key" and "type" to fetch the postage.
        getCodeValue("8")
        getUserMy()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnBuy?.setOnClickListener(this)
        viewBinding?.btnAddress?.setOnClickListener(this)
        viewBinding?.tvNoAddress?.setOnClickListener(this)
        // Maps each radio button to the payType code that saveIntegralIndent sends and branches
        // on.
        viewBinding?.gpPayWay?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbAliPay -> {
                    payType = "0"
                }
                R.id.rbWechatPay -> {
                    payType = "1"
                }
                R.id.rbBalance -> {
                    payType = "2"
                }
                else -> {}
            }
        }
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnBuy -> {
                // Paying by balance, any positive postage blocks the purchase when it exceeds the
                // account balance. Until getUserMy has loaded loginInfoBean the balance counts as
                // "0", so positive postage blocks every such tap until then.
                val isBalanceShort = "2" == payType && postmanPrice > BigDecimal.ZERO && "0" == type && postmanPrice > BigDecimal(loginInfoBean?.balance ?: "0")
                if (isBalanceShort) {
                    IToastUtils.showToast("余额不足")
                    return
                }
                // The address is required only for type "0" orders.
                if (TextUtils.isEmpty(userAddressId) && "0" == type) {
                    IToastUtils.showToast("请选择收货地址")
                    return
                }
                saveIntegralIndent()
            }
            R.id.tvNoAddress, R.id.btnAddress -> {
                val bundle = Bundle()
                // Opens the address list with request code 101, which onActivityResult picks up to
                // fill in the chosen address.
                bundle.putString("fromType","1")
                mystartActivityForResult(AddressActivity::class.java, bundle,101)
            }
            else -> {}
        }
    }

    /**
     * 获取默认收货地址
     */
    private fun getUserAddressList() {
        // Asks for just the first address (limit 1, offset 0); it fills the card only if the
        // server marks it as default.
        val map = HashMap<String, String>()
        map["limit"] = "1"
        map["offset"] = "0"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserAddressList(map),
            object : MyObserver<PageBean<AddressBean>?>() {

                override fun onSuccess(data: PageBean<AddressBean>?) {
                    data?.list?.run {
                        if (isNullOrEmpty()) {
                            viewBinding.btnAddress.visibility = View.GONE
                            viewBinding.tvNoAddress.visibility = View.VISIBLE
                        }else{
                            get(0).apply {
                                // A first address that is not marked default ("1") counts as no
                                // address; the return leaves onSuccess, since run and apply are
                                // inline.
                                if ("1" != this.isDefault) {
                                    viewBinding.btnAddress.visibility = View.GONE
                                    viewBinding.tvNoAddress.visibility = View.VISIBLE
                                    return
                                }
                                viewBinding.btnAddress.visibility = View.VISIBLE
                                viewBinding.tvNoAddress.visibility = View.GONE
                                // Stored for saveIntegralIndent; the buy check rejects type "0"
                                // orders while this is empty.
                                userAddressId = this.id ?: ""
                                viewBinding.tvName.text = this.name ?: ""
                                viewBinding.tvTel.text = this.phone ?: ""
                                viewBinding.tvAddress.text = "${this.area}${this.address ?: ""}"
                            }
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * 获取配送费
     */
    private fun getCodeValue(codeKey: String) {
        val map = HashMap<String, String>()
        map["key"] = codeKey
        map["type"] = codeKey
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(map),
            object : MyObserver<SystemCodeBean?>() {

                override fun onSuccess(data: SystemCodeBean?) {
                    data?.run {
                        // A null codeValue is read as "0", which takes the free-postage branch.
                        postmanPrice = BigDecimal(this.codeValue ?: "0")
                        // Postage and the pay-way picker show only for type "0" with positive
                        // postage; amounts are cut to two decimals with ROUND_DOWN, e.g. 5.678
                        // shows as "¥5.67".
                        if(postmanPrice > BigDecimal.ZERO && "0" == type){
                            AppUtils.setPartColor(this@IntegralOrderActivity,viewBinding?.tvPostage,12f,com.zennedor.library.R.color.black_33,"¥${postmanPrice.setScale(2,BigDecimal.ROUND_DOWN)}","¥")
                            AppUtils.setPartColor(this@IntegralOrderActivity,viewBinding?.tvTotalPrice2,15f,R.color.red,"合计:${totalMoney}积分+¥${postmanPrice.setScale(2,BigDecimal.ROUND_DOWN)}","积分+¥${postmanPrice.setScale(2,BigDecimal.ROUND_DOWN)}",10f,"${totalMoney}积分+¥${postmanPrice.setScale(2,BigDecimal.ROUND_DOWN)}")
                            viewBinding.layoutPayWay.visibility = View.VISIBLE
                        }else{
                            // Otherwise the label reads "包邮" and the pay way is hidden, so payType
                            // stays "" unless the user had already chosen one.
                            viewBinding.tvPostage.textSize = 12f
                            viewBinding.tvPostage.text = "包邮"
                            AppUtils.setPartColor(this@IntegralOrderActivity,viewBinding?.tvTotalPrice2,15f,R.color.red,"合计:${totalMoney}积分","积分",10f,"${totalMoney}积分")
                            viewBinding.layoutPayWay.visibility = View.GONE
                        }
                        // Count and points total are written in both branches, and only once
                        // postage has loaded.
                        viewBinding.tvTotalNum.text = "共${totalNum}件"
                        viewBinding.tvTotalPrice.text = "${totalMoney}积分"
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * 创建积分订单
     */
    private fun saveIntegralIndent() {
        val map = HashMap<String, String>()
        map["carIds"] = carIds
        map["goodId"] = goodId
        map["num"] = num
        map["payType"] = payType
        // Sent as the fixed platform code "0" with every order.
        map["platform"] = "0"
        map["type"] = type
        map["userAddressId"] = userAddressId
        HttpRequest.send(this, RetrofitUtils.getApiServer().saveIntegralIndent(map),
            object : MyObserver<PayOrderBean?>(this) {

                override fun onSuccess(data: PayOrderBean?) {
                    // Alipay receives only the alipay string, or "" when it is absent. WeChat
                    // receives the whole payParams. Balance payment, or an order with no postage
                    // (no pay way shown, payType ""), needs no client step, so a successful order
                    // is treated as paid at once.
                    when(payType){
                        "0" -> {
                            AliPay.getInstance(this@IntegralOrderActivity).doPay(
                                data?.run {
                                    payParams?.alipay
                                } ?: "",
                                object : AliPay.AlipayResultCallBack{
                                    override fun onSuccess() {
                                        // Tells other screens to refresh their order lists, tagged
                                        // "商品" for type "0" and "优惠券" otherwise.
                                        EventBus.getDefault().post(EventBean("action_update_order", if("0" == type) "商品" else "优惠券"))
                                        IToastUtils.showToast("支付成功！")
                                        // Returns result code 101 to the screen that opened this
                                        // one before closing.
                                        setResult(101)
                                        finish()
                                    }

                                    // Pending and cancelled payments leave the screen open so the
                                    // user can try again; a cancelled one first closes its order.
                                    override fun onDealing() {}

                                    // Errors only show a toast; the order stays open and the
                                    // screen remains.
                                    override fun onError(error_code: Int) {
                                        IToastUtils.showToast("支付异常")
                                    }

                                    // Cancelling closes the order, which gives its points back, and
                                    // leaves the screen open, as for a pending payment.
                                    override fun onCancel() {
                                        closePayIntegralIndent(data?.id ?: "")
                                    }
                                }
                            )
                        }
                        "1" -> {
                            // Unlike Alipay, WeChat is given the whole payParams object, which is
                            // null when data is null.
                            WXPay.getInstance(this@IntegralOrderActivity).doPay(data?.run { payParams },
                                object : WXPay.WXPayResultCallBack{
                                    override fun onSuccess() {
                                        EventBus.getDefault().post(EventBean("action_update_order", if("0" == type) "商品" else "优惠券"))
                                        IToastUtils.showToast("支付成功！")
                                        setResult(101)
                                        finish()
                                    }

                                    override fun onError(error_code: Int) {
                                        IToastUtils.showToast("支付异常")
                                    }

                                    // Cancelling closes the order, which gives its points back, and
                                    // leaves the screen open so the user can pay again.
                                    override fun onCancel() {
                                        closePayIntegralIndent(data?.id ?: "")
                                    }

                                })
                        }
                        "2", "" -> {
                            // Same success handling as a confirmed online payment: refresh event,
                            // toast, result 101 and finish.
                            EventBus.getDefault().post(EventBean("action_update_order", if("0" == type) "商品" else "优惠券"))
                            IToastUtils.showToast("支付成功！")
                            setResult(101)
                            finish()
                        }
                        else -> {}
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * Loads the user's points and balance; the stored bean feeds the balance check when buy is
     * tapped.
     */
    private fun getUserMy(){
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserMy(),
            object : MyObserver<LoginInfoBean?>(){

                override fun onSuccess(data: LoginInfoBean?) {
                    data?.run {
                        loginInfoBean = this
                        // A null integral counts as 0, so any positive total then disables buying.
                        val currentIntegral: Float = this.integral?.toFloat() ?: 0f
                        val balance = this.balance ?: "0"
                        viewBinding.rbBalance.text = "余额支付(${balance})"
                        // Example: total 300 and integral 250 turn the button into a grey,
                        // disabled "积分不足"; nothing here enables it again.
                        if(totalMoney > currentIntegral){
                            viewBinding.btnBuy.text = "积分不足"
                            viewBinding.btnBuy.setBackgroundColor(Color.parseColor("#A4B1BF"))
                            viewBinding.btnBuy.isEnabled = false
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * Closes an unpaid order by id; both callbacks are empty, so the result is not shown to the
     * user.
     */
    private fun closePayIntegralIndent(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().closePayIntegralIndent(map),
            object : MyObserver<String?>(this) {

                override fun onSuccess(data: String?) {}

                override fun onFailure(e: Throwable?, errorMsg: String?) {}
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from the address screen (request 101) replaces the address and
        // shows the card.
        if (101 == requestCode && RESULT_OK == resultCode) {
            data?.run {
                extras?.getSerializable("data")?.also {
                    it as AddressBean
                    // Overrides any default address loaded earlier by getUserAddressList.
                    userAddressId = it.id ?: ""
                    viewBinding.tvName.text = it.name ?: ""
                    viewBinding.tvTel.text = it.phone ?: ""
                    viewBinding.tvAddress.text = "${it.area}${it.address ?: ""}"
                    viewBinding.btnAddress.visibility = View.VISIBLE
                    viewBinding.tvNoAddress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Read-only rows: the add, reduce and discount controls of the shared cart item layout are
     * hidden.
     */
    private inner class ListAdapter: CommonRecyclerAdapter<ShopCarBean, ItemCommodityAddToCarListBinding>(this@IntegralOrderActivity, R.layout.item_commodity_add_to_car_list){

        override fun convert(holder: CommonRecyclerHolder?,
                             viewBinding: ItemCommodityAddToCarListBinding?,
                             bean: ShopCarBean?) {
            viewBinding?.imgType?.visibility = View.GONE
            viewBinding?.tvDiscount?.visibility = View.GONE
            viewBinding?.btnReduce?.visibility = View.GONE
            viewBinding?.btnAdd?.visibility = View.GONE
            viewBinding?.tvBusinessName?.visibility = View.INVISIBLE

            // Placeholder count, overwritten below whenever the bean is not null.
            viewBinding?.tvNum?.text = "X1"
            viewBinding?.tvNum?.setTextColor(Color.parseColor("#666666"))
            viewBinding?.tvNum?.setPadding(0, 0, 0, 0)
            viewBinding?.linTotalPrice?.visibility = View.VISIBLE
            viewBinding?.vSplit?.visibility = View.VISIBLE
            viewBinding?.tvOldPrice?.visibility = View.INVISIBLE

            bean?.run {
                ImageLoadUtils.showImageView(this@IntegralOrderActivity, this.img, viewBinding?.imgCover)
                viewBinding?.tvName?.text = this.name
                AppUtils.setPartColor(mContext, viewBinding?.tvPrice, 18f, R.color.red,"${this.price}积分","${this.price}")

                viewBinding?.tvNum?.text = "X${this.num}"
                viewBinding?.tvTotalNum?.text = "共${this.num}件"
                // Row subtotal in points, with nulls as 0. Example: num "3" and price "20" give
                // "小计:60积分".
                val subtotal: Int = (this.num ?: "0").toInt() * (this.price ?: "0").toInt()
                AppUtils.setPartColor(mContext, viewBinding?.tvItemPrice, 15f, R.color.red,"小计:${subtotal}积分","积分",10f,"${subtotal}积分")
            }
        }
    }
}
