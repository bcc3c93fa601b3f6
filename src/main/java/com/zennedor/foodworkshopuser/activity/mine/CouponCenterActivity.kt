/*
 * Shows a coupon center screen: it loads a page of coupons, draws each one by its type and whether
 * it has been claimed, lets the user claim one, and loads a system code value into a web view.
 * initView puts one blank placeholder row in the adapter, then requests the list from offset 0.
 * initData separately fetches code "23" for the web view. A successful claim reloads the list from
 * offset 0, so the row comes back with its claimed state and its button disabled.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityCouponCenterBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineCouponCenterBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.zennedor.library.utils.WebViewUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

/**
 * 优惠券中心
 */
class CouponCenterActivity : BasicActivity<ActivityCouponCenterBinding>() {

    /**
     * Created in initView. It is nullable, so the safe calls elsewhere do nothing if it has not
     * been set yet.
     */
    private var listAdapter: ListAdapter? = null

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
        listAdapter = ListAdapter()
        viewBinding?.rvCoupons?.adapter = listAdapter
        // Seeds one empty CouponBean so a row is drawn before the response arrives. convert then
        // shows "0.00" as the money and "x" as the condition, formats the dates from time 0, and
        // skips every type branch because type is null.
        listAdapter?.data = arrayListOf(CouponBean())
        getCouponCenterList(true)
    }

    override fun initData() {
        // The key is passed as is; getCodeValue sends it as both key and type.
        getCodeValue("23")
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener {
            finish()
        }
    }

    /**
     * 获取优惠券中心列表
     */
    fun getCouponCenterList(isRefresh: Boolean) {
        // On refresh the offset is 0. Otherwise it is the current row count: for example, 10
        // loaded rows send "10" with PageBean.PAGE_SIZE. A missing adapter or list also gives 0.
        val page = if (isRefresh) 0 else listAdapter?.data?.size ?: 0
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer()
                .getCouponCenterList(page.toString(), PageBean.PAGE_SIZE.toString()),
            object : MyObserver<PageBean<CouponBean>>() {
                override fun onSuccess(data: PageBean<CouponBean>?) {
                    // Only a non-null list reaches setData. A null body or list leaves the current
                    // rows, placeholder included.
                    data?.list?.let { listAdapter?.setData(it) }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * 领取优惠券
     */
    fun submitCouponReceiver(id: String) {
        HttpRequest.send(this,
            RetrofitUtils.getApiServer().submitCouponReceiver(id),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    IToastUtils.showToast("领取成功")
                    // Reloads from offset 0 so the claimed coupon returns with its updated hasGet
                    // and its button switches to "已领取".
                    getCouponCenterList(true)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }


    private inner class ListAdapter :
        CommonRecyclerAdapter<CouponBean, ItemMineCouponCenterBinding?>(
            this@CouponCenterActivity,
            R.layout.item_mine_coupon_center
        ) {
        override fun convert(holder: CommonRecyclerHolder?,
                                   viewBinding: ItemMineCouponCenterBinding?,
                                   bean: CouponBean?) {
            if (bean != null) {
                // A null discount becomes "0". HALF_DOWN rounds an exact half down, so "12.345"
                // gives 12.34.
                val money = BigDecimal(bean.discount ?:"0").setScale(2, RoundingMode.HALF_DOWN)

                viewBinding?.tvMoney?.setTextColor(ContextCompat.getColor(this@CouponCenterActivity,R.color.white))
                viewBinding?.tvCondition?.setTextColor(ContextCompat.getColor(this@CouponCenterActivity,R.color.white))
                viewBinding?.tvCondition?.setText("满${'¥'}${bean.useCondition?:"x"}可用")
                viewBinding?.tvName?.setText(bean.name ?:"")
                viewBinding?.tvDate?.setText(String.format("有效：%s-%s",
                    TimeUtils.getFormatTime(bean.validStartTimeUtc ?:0,"yyyy年MM月dd日"),
                    TimeUtils.getFormatTime(bean.validEndTimeUtc ?:0,"yyyy年MM月dd日")))

                // Besides the look, the label chosen here is what the click handler compares
                // against, so it also decides whether a tap claims the coupon.
                if("1" == bean.hasGet){
                    //已领取
                    viewBinding?.btnReceiver?.isEnabled = false
                    viewBinding?.btnReceiver?.text = "已领取"
                    viewBinding?.btnReceiver?.setTextColor(Color.parseColor("#FFFFFF"))
                    viewBinding?.btnReceiver?.setBackgroundColor(Color.parseColor("#FFA4B1BF"))
                }else {
                    viewBinding?.btnReceiver?.isEnabled = true
                    viewBinding?.btnReceiver?.text = "立即领取"
                    viewBinding?.btnReceiver?.setTextColor(Color.parseColor("#333333"))
                    viewBinding?.btnReceiver?.setBackgroundColor(Color.parseColor("#FFFFD54A"))
                }
                // A null type, or any type other than "0", "1" or "2", skips every branch. tvType,
                // layoutZk's background and tvCondition's visibility are then left as this row's
                // view last had them.
                bean.type?.let {
                    when(it){
                        "0"->{
                            viewBinding?.tvCondition?.visibility = View.VISIBLE
                            viewBinding?.tvType?.text = "满减券"
                            viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_y_bg)

                            viewBinding?.tvMoney?.setTextColor(Color.parseColor("#FF333333"))
                            viewBinding?.tvCondition?.setTextColor(Color.parseColor("#FF333333"))

                            FontUtils.setTextFont(this@CouponCenterActivity,viewBinding?.tvMoney,12f,"${'¥'}${money}",0,1)
                        }
                        "1"->{
                            viewBinding?.tvCondition?.visibility = View.VISIBLE
                            viewBinding?.tvType?.text = "折扣券"
                            // Truncates the two-place value to one place: a discount of "8.56" is
                            // shown as "8.5折".
                            viewBinding?.tvMoney?.setText("${money?.setScale(1, RoundingMode.DOWN) ?: BigDecimal.TEN}折")
                            viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg)
                        }
                        "2"->{
                            viewBinding?.tvType?.text = "免单券"
                            viewBinding?.tvMoney?.text = "免单"
                            viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_free_bg)

                            // INVISIBLE keeps the condition's space in the layout, so the row
                            // keeps its shape.
                            viewBinding?.tvCondition?.visibility = View.INVISIBLE
                        }
                    }
                }
                // Must run after the type branch: the grey background and white text here override
                // the colors and background that branch set.
                if("1" == bean.hasGet){
                    //已领取
                    viewBinding?.layoutZk?.setBackgroundColor(Color.parseColor("#FFA4B1BF"))
                    viewBinding?.tvMoney?.setTextColor(Color.parseColor("#FFFFFF"))
                    viewBinding?.tvCondition?.setTextColor(Color.parseColor("#FFFFFF"))

                }
            }

            viewBinding?.btnReceiver?.setOnClickListener {
                val text = viewBinding?.btnReceiver?.text?.toString()
                // Only the unclaimed label triggers a request. Taps on "已领取" do nothing, even
                // though the button is disabled anyway.
                if(text == "立即领取") {
                    // Falls back to an empty id when the row's bean is null.
                    submitCouponReceiver(bean?.id ?: "")
                }
            }
        }
    }

    private fun getCodeValue(codeKey: String) {
        val map = HashMap<String, String>()
        // The same code is sent under both the "key" and "type" entries.
        map["key"] = codeKey
        map["type"] = codeKey

        HttpRequest.send(this,
            RetrofitUtils.getApiServer().getSysCode(map),
            object : MyObserver<SystemCodeBean>() {
                override fun onSuccess(data: SystemCodeBean?) {
                    val codeValue = data?.codeValue ?: ""
                    // A missing codeValue is passed to the web view as an empty string.
                    WebViewUtil.getInstance(viewBinding.webView,null).initData(codeValue)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
