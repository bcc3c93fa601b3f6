/*
 * Loads one cabinet order's detail from the server and fills a read-only order screen with it; the
 * feedback button then opens a fault report for the order's cooking machine. The order id and a
 * `fromType` flag come from the launching intent's extras. `getCabinetOrderDetail` sends the
 * request, and its success callback does all of the view binding. The same callback caches the
 * response in `orderBean`, which `onClickView` later reads to build the fault-report bundle.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.business.FaultReportActivity
import com.zennedor.foodworkshopuser.adapter.CommodityAddAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.OrderBean
import com.zennedor.foodworkshopuser.databinding.ActivityOrderKitchenInfoBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import java.math.BigDecimal

class OrderKitchenInfoActivity : BasicActivity<ActivityOrderKitchenInfoBinding>(),
    IClickListener {

    private var commodityAddAdapter: CommodityAddAdapter? = null
    private var orderBean:OrderBean?=null
    /**
     * The same list instance is handed to the adapter in `initView`, so the adapter and this
     * activity share one backing list.
     */
    private var datas = arrayListOf<CommodityBean>()

    /**
     * Both values fall back to an empty string when the intent carries no extras or no such key,
     * and are never null.
     */
    private var orderId: String = ""
    private var fromType: String = ""
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
        // The adapter receives the shared `datas` list and the literal "5" as passed here.
        commodityAddAdapter = CommodityAddAdapter(this, datas, "5")
        viewBinding.rcList.adapter = commodityAddAdapter
    }

    override fun initData() {
        // A missing id still leads to a request, sent with an empty `orderId`.
        orderId = intent.extras?.getString("id") ?: ""
        fromType = intent.extras?.getString("fromType") ?: ""
        // Only `fromType` "1" changes the title and hides the out-code row; any other value keeps
        // the layout's defaults.
        if (fromType.equals("1")) {
            viewBinding.titleBar.setTitle("查看原因")
            viewBinding.linOutCode.visibility = View.GONE
        }
        getCabinetOrderDetail()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnFeedback.setOnClickListener(this)
    }

    /**
     * Sends the detail request through `HttpRequest.send`; on success every field is bound from
     * the returned `OrderBean`, and on failure only a toast is shown.
     */
    private fun getCabinetOrderDetail() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCabinetOrderDetail(orderId),
            object : MyObserver<OrderBean>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: OrderBean?) {
                    // A null body leaves the screen unchanged and keeps `orderBean` null.
                    data?.let { data ->
                        orderBean=data
                        // States 2 and 3 hide the out-code row and show the refund block with the
                        // paid amount and the refund time.
                        if (data.state == 2 || data.state == 3) {
                            viewBinding.linOutCode.visibility = View.GONE
                            viewBinding.linRefundOrder.visibility = View.VISIBLE
                            // `ROUND_DOWN` truncates rather than rounds, so 12.349 becomes
                            // "12.34"; a null `payPrice` prints "0".
                            viewBinding.tvRefundPrice.text = String.format("退还金额：¥%s",data.payPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                            viewBinding.tvRefundTime.text = data.refundTime ?: ""
                            when (data.state) {
                                2 -> {
                                    viewBinding.tvOrderTitle.text = "自动退单"
                                }
                                3 -> {
                                    viewBinding.tvOrderTitle.text = "系统退单"
                                }
                                else -> {
                                    viewBinding.tvOrderTitle.text = ""
                                }
                            }
                        }


                        // The bottom bar, which holds the feedback button, is shown only for
                        // states 0 and 1.
                        if (data.state == 0 || data.state == 1) {
                            viewBinding.linBottom.visibility = View.VISIBLE
                        } else {
                            viewBinding.linBottom.visibility = View.GONE
                        }
                        ImageLoadUtils.showImageViewNomer(this@OrderKitchenInfoActivity,data.cookMachineImg,viewBinding.rivCover)
                        viewBinding.tvName.text = data.cookMachineName ?: ""
                        viewBinding.tvAddress.text = data.cookMachineAddress ?: ""
                        viewBinding.etCode.setText(data.outCode ?: "")

                        // A null list skips `setData`, leaving whatever items the adapter already
                        // holds.
                        data.goodsIndentSonAppVOList?.let { it -> commodityAddAdapter?.setData(it) }

                        viewBinding.tvTotal.text = String.format("共%s件",data.totalNum ?: 0)
                        FontUtils.setPartColor(
                            this@OrderKitchenInfoActivity,
                            viewBinding.tvTotalPrice,
                            Color.parseColor("#333333"),
                            "小计:¥${data.totalPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}",
                            "小计:"
                        )
                        FontUtils.setTextFontSizeAndColor(this@OrderKitchenInfoActivity, viewBinding.tvDiscount, 12f, Color.parseColor("#999999"), "已优惠:¥${data.totalDiscountPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}", "已优惠:")
                        // `compareTo` returns 1 only when the discount is strictly greater than
                        // zero. A null, zero or negative discount takes the else branch, which
                        // replaces the styled text set just above with plain "-¥0".
                        if (data.totalDiscountPrice?.compareTo(BigDecimal.ZERO) == 1) {
                            viewBinding.tvCouponMoney.text = String.format("-¥%s",data.totalDiscountPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        } else {
                            viewBinding.tvDiscount.text = String.format("-¥%s","0")
                            viewBinding.tvCouponMoney.text = String.format("-¥%s","0")
                        }
                        FontUtils.setPartColor(
                            this@OrderKitchenInfoActivity,
                            viewBinding.tvPayMoney,
                            Color.parseColor("#333333"),
                            "实付支付:¥${data.payPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}",
                            "实付支付:"
                        )
                        FontUtils.setPartColor(
                            this@OrderKitchenInfoActivity,
                            viewBinding.tvOrderNum,
                            Color.parseColor("#999999"),
                            "订单编号：${data.indentNum ?: ""}",
                            "订单编号："
                        )
                        // Maps the payment code to a display label, and several codes share one
                        // label. An unlisted or null code leaves the label empty.
                        var payType = ""
                        when (data.payType) {
                            "0" -> {
                                payType = "支付宝支付"
                            }
                            "1" -> {
                                payType = "微信支付"
                            }
                            "2" -> {
                                payType = "余额支付"
                            }
                            "3" -> {
                                payType = "微信支付"
                            }
                            "4" -> {
                                payType = "微信支付"
                            }
                            "5" -> {
                                payType = "支付宝支付"
                            }
                        }
                        FontUtils.setPartColor(
                            this@OrderKitchenInfoActivity,
                            viewBinding.tvPayWay,
                            Color.parseColor("#999999"),
                            "支付方式：${payType}",
                            "支付方式："
                        )
                        FontUtils.setPartColor(
                            this@OrderKitchenInfoActivity,
                            viewBinding.tvPayTime,
                            Color.parseColor("#999999"),
                            "支付时间：${TimeUtils.getFormatTime((data.payTime ?: 0L),"yyyy年MM月dd日 HH:mm:ss")}",
                            "支付时间："
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // Only the server or network message is shown; the screen keeps its layout
                    // defaults.
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            // If the detail request has not succeeded yet, `orderBean` is null and every bundle
            // value is put as null.
            R.id.btnFeedback -> {
                var bundle = Bundle()
                bundle.putString("img",orderBean?.cookMachineImg)
                bundle.putString("machineId",orderBean?.cookMachineId)
                bundle.putString("name",orderBean?.cookMachineName)
                bundle.putString("address",orderBean?.cookMachineAddress)
                mystartActivity(FaultReportActivity::class.java,bundle)
            }
        }
    }
}
