/*
 * Shows the details of a points-exchange order. initData picks which sections are visible from the
 * "type" extra, attaches the goods list adapter and requests the order by its "id" extra. The
 * success callback then fills the goods list and the buyer, price, payment, time and
 * tracking-number fields. The tracking number is kept in mailNum so the copy button can put it on
 * the clipboard. Because the callback sets visibility again from the response, the response
 * decides which rows are finally shown.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.IntegralOrderInfoBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.databinding.ActivityOrderMallInfoBinding
import com.zennedor.foodworkshopuser.databinding.ItemOrderInfoListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils

/**
 * 积分兑换订单详情
 */
class OrderMallInfoActivity : BasicActivity<ActivityOrderMallInfoBinding>() {

    /**
     * Assigned in initData before the request is sent, because the success callback calls
     * adapter.setData and would fail on an unassigned lateinit.
     */
    lateinit var adapter: ListAdapter

    /**
     * Starts empty and is replaced when the detail arrives, so pressing copy before then copies an
     * empty string.
     */
    var mailNum = "";

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot, true)
    }

    override fun initData() {

        // For the "优惠券" type, the address, pay-time and pay-way rows start hidden. Any other
        // value, including a missing extra, shows them.
        when (intent?.extras?.getString("type")) {
            "优惠券" -> {
                viewBinding?.layoutAddress?.visibility = View.GONE
                viewBinding?.tvPayTime?.visibility = View.GONE
                viewBinding?.tvPayWay?.visibility = View.GONE

                adapter = ListAdapter()
            }
            else -> {
                viewBinding?.layoutAddress?.visibility = View.VISIBLE
                viewBinding?.tvPayTime?.visibility = View.VISIBLE
                viewBinding?.tvPayWay?.visibility = View.VISIBLE

                adapter = ListAdapter()
            }
        }
        // Runs after the when block, so the list is bound to whichever adapter either branch
        // created.
        viewBinding?.rcList?.adapter = adapter

        // A missing id becomes an empty string, and the request is still sent with it.
        val id = intent?.extras?.getString("id") ?: ""
        getIntegralIndentDetail(id)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnCopy?.setOnClickListener { copyContentToClipboard(mailNum) }
    }

    /**
     * *获取积分兑换订单详情
     */
    fun getIntegralIndentDetail(id: String) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = id
        HttpRequest.send(this, RetrofitUtils.getApiServer().getIntegralIndentDetail(map),
            object : MyObserver<IntegralOrderInfoBean?>(this) {
                public override fun onSuccess(data: IntegralOrderInfoBean?) {
                    // A null response changes nothing, so the screen keeps its initial state.
                    if (data == null) return
                    if (null != data.indentSonAppVOList) {
                        adapter.setData(data.indentSonAppVOList)
                    }
                    data.integralIndentVO?.let { info ->
                        viewBinding?.tvName?.text = info.userNickname ?: ""
                        viewBinding?.tvTel?.text = info.userPhone ?: ""
                        viewBinding?.tvAddress?.text = info.userAddress ?: ""

                        // Shows a price when mailPrice is above zero and the free-shipping text
                        // otherwise. For example, "8" shows ¥8, and null or "0" shows 包邮.
                        viewBinding?.tvCouponMoney?.text =
                            if ((info.mailPrice ?: "0").toFloat() > 0) "¥${info.mailPrice ?: "0"}" else "包邮"

                        FontUtils.setPartColor(
                            this@OrderMallInfoActivity, viewBinding?.tvPayMoney!!,
                            Color.parseColor("#333333"), "实付支付:${info.payPrice}积分", "实付支付:"
                        )
                        FontUtils.setPartColor(
                            this@OrderMallInfoActivity, viewBinding?.tvOrderNum!!,
                            Color.parseColor("#999999"), "订单编号：${info.indentNum}", "订单编号："
                        )
                        // Maps the payment code to a name: "0" is Alipay, "1" is WeChat and "2" is
                        // balance. Any other code, or null, gives an empty name, which hides the
                        // row below.
                        val payTypeName: String = when (info.payType) {
                            "0" -> "支付宝"
                            "1" -> "微信"
                            "2" -> "余额"
                            else -> ""
                        }
                        if (TextUtils.isEmpty(payTypeName)) {
                            viewBinding?.tvPayWay?.visibility = View.GONE
                        } else {
                            FontUtils.setPartColor(
                                this@OrderMallInfoActivity, viewBinding?.tvPayWay!!,
                                Color.parseColor("#999999"), "支付方式：$payTypeName", "支付方式："
                            )
                            viewBinding?.tvPayWay?.visibility = View.VISIBLE
                        }
                        // An empty or null payTime hides the row, even if initData showed it for a
                        // non-coupon order.
                        if (TextUtils.isEmpty(info.payTime)) {
                            viewBinding?.tvPayTime?.visibility = View.GONE
                        } else {
                            FontUtils.setPartColor(
                                this@OrderMallInfoActivity, viewBinding?.tvPayTime!!,
                                Color.parseColor("#999999"), "支付时间：${info.payTime}", "支付时间："
                            )
                            viewBinding?.tvPayTime?.visibility = View.VISIBLE
                        }

                        FontUtils.setPartColor(
                            this@OrderMallInfoActivity, viewBinding?.tvExchangeTime!!,
                            Color.parseColor("#999999"), "兑换时间：${info.createTime}", "兑换时间："
                        )
                        // Stored in the field so the copy button uses this value, and the tracking
                        // row is hidden when it is empty.
                        mailNum = info.mailNum ?: ""
                        if (TextUtils.isEmpty(mailNum)) {
                            viewBinding?.layoutMailNum?.visibility= View.GONE
                        } else {
                            FontUtils.setPartColor(
                                this@OrderMallInfoActivity, viewBinding?.tvCourierNum!!,
                                Color.parseColor("#999999"), "快递单号：${info.mailNum}", "快递单号："
                            )
                            viewBinding?.layoutMailNum?.visibility= View.VISIBLE
                        }



                    }
                }

                public override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Binds each ShopCarBean to a list row. Null items are skipped.
     */
    inner class ListAdapter :
        CommonRecyclerAdapter<ShopCarBean, ItemOrderInfoListBinding?>(
            this@OrderMallInfoActivity,
            R.layout.item_order_info_list
        ) {

        public override fun convert(
            holder: CommonRecyclerHolder,
            viewBinding: ItemOrderInfoListBinding?,
            bean: ShopCarBean?
        ) {
            if (null == bean) return
            ImageLoadUtils.showImageView(
                this@OrderMallInfoActivity, bean.img, viewBinding?.ivCover
            )
            viewBinding?.tvName?.text = bean.name ?: ""
            // The styled range runs from length minus 2 to length, which is the two-character
            // points suffix. For example, price "100" gives "100积分", length 5, range 3 to 5.
            val priceText = bean.price + "积分"
            FontUtils.setTextFont(
                this@OrderMallInfoActivity,
                viewBinding?.tvJfNum!!,
                12f,
                priceText,
                priceText.length - 2,
                priceText.length
            )
            // Shows the quantity twice: as "X3" next to the item and as "共3件" in the total line.
            viewBinding?.tvNum?.text = "X" + bean.num
            viewBinding?.tvTotal?.text = "共" + bean.num + "件"
            // Uses the same trailing-suffix range as the unit price, with size 10f instead of 12f.
            val subtotalText = bean.subtotal + "积分"
            FontUtils.setTextFont(
                this@OrderMallInfoActivity,
                viewBinding?.tvTotalPrice!!,
                10f,
                subtotalText,
                subtotalText.length - 2,
                subtotalText.length
            )
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip under a fixed label, then shows a
     * toast naming the copied text.
     */
    private fun copyContentToClipboard(content: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager.setPrimaryClip(clipData)
        // 提示用户内容已复制到剪切板
        IToastUtils.showToast("成功将${content}复制到剪切板")
    }

}
