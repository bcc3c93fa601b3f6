/*
 * Shows the user's coupons as a paged list that supports pull-to-refresh and load-more, and draws
 * each coupon according to its type and whether it is still valid. initData creates the adapter
 * and asks for the first page. The refresh listener reloads from offset 0, and the load-more
 * listener asks for the items after those already shown. Each server reply either replaces or
 * extends the adapter data, then switches the multi-state container to success, empty or error.
 * getUserCouponLogList reads the shared adapter field, so it must not run before initData assigns
 * it.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineMycouponBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMycouponBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

class MyCouponActivity : BasicActivity<ActivityMineMycouponBinding>() {
    /**
     * Created in initData and read by every request to work out its offset; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.include.list.adapter = adapter
        // The first load counts as a refresh, so it starts at offset 0 and replaces any existing
        // data.
        getUserCouponLogList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.include.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserCouponLogList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getUserCouponLogList(false)
            }

        })
        // The right title button opens WebActivity with a fixed title and key; WebActivity decides
        // what to load for that key.
        viewBinding.titleBar.setRightLayoutClickListener2 {
            val bundle = Bundle();
            bundle.putString("title","使用规则");
            bundle.putString("key","18");

            mystartActivity(WebActivity::class.java,bundle)
        }

    }


    fun getUserCouponLogList(isRefresh: Boolean) {
        // The offset is the number of items already loaded. For example, after two full pages it
        // is 2 × PAGE_SIZE, so the next request continues from there.
        val mOffset = if (isRefresh) 0 else adapter.data.size
        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        map["offset"] = mOffset.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserCouponLogList(map),
            object : MyObserver<PageBean<CouponBean>>() {
                override fun onSuccess(data: PageBean<CouponBean>?) {
                    // Success is shown before the data is checked, and is replaced by the empty
                    // state below if nothing ends up in the list.
                    viewBinding.include.multiStateContainer.show(SuccessState::class.java, true) {
                    }
                    closeRefresh(viewBinding.include.refreshLayout)
                    data?.let {
                        // A null list returns from onSuccess itself, so the current items and the
                        // no-more-data flag stay as they were.
                        val list = it.list ?: return
                        if (isRefresh) {
                            adapter.setData(list)
                        } else {
                            adapter.addData(list)
                        }
                        // This checks the whole adapter, not just this page, so an empty load-more
                        // page still leaves the earlier items visible.
                        if (adapter.data.isEmpty()) {
                            viewBinding.include.multiStateContainer.show(
                                EmptyState::class.java,
                                true
                            ) {}
                        }
                        // When the server reports the last page, load-more stops until the next
                        // refresh clears the flag.
                        viewBinding.include.refreshLayout.setNoMoreData(it.isLastPage)
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.include.refreshLayout)

                    // Retrying from the error view always restarts at offset 0 and does not resume
                    // the failed page.
                    viewBinding.include.multiStateContainer.show(ErrorState().apply {
                        retry(
                            object : ErrorState.OnRetryClickListener {
                                override fun retry() {
                                    getUserCouponLogList(true)
                                }
                            })
                    })
                }

            })
    }


    inner class ListAdapter :
        CommonRecyclerAdapter<CouponBean, ItemMineMycouponBinding>(this, R.layout.item_mine_mycoupon) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            viewBinding: ItemMineMycouponBinding?,
            bean: CouponBean?
        ) {
            // A null bean skips all drawing, but the click listener below is still attached.
            if (bean != null) {
                // Holders are reused, so both views are hidden first in case an earlier row made
                // them visible.
                viewBinding?.ivStatus?.visibility = View.INVISIBLE
                viewBinding?.tvIntro?.visibility = View.INVISIBLE
                // A missing discount counts as "0". The value is scaled to two places with
                // HALF_DOWN, so "12.5" becomes 12.50 and "5.005" becomes 5.00.
                val money =
                    BigDecimal(bean.discount ?: "0").setScale(2, RoundingMode.HALF_DOWN)
                // Only coupons with isValidDay "0" get a status icon, and state "0" picks a
                // different image from every other state.
                if ("0" == bean.isValidDay) {
                    viewBinding?.ivStatus?.visibility = View.VISIBLE
                    if ("0" == bean.state) {
                        viewBinding?.ivStatus?.setImageResource(R.drawable.icon_coupon_ygq)
                    } else {
                        viewBinding?.ivStatus?.setImageResource(R.drawable.icon_coupon_ysy)
                    }
                }

                // Both colours are reset to white on every bind, because the type "0" branch below
                // switches them to dark grey.
                viewBinding?.tvMoney?.setTextColor(ContextCompat.getColor(this@MyCouponActivity,R.color.white))
                viewBinding?.tvCondition?.setTextColor(ContextCompat.getColor(this@MyCouponActivity,R.color.white))
                // A missing threshold is shown as "x" rather than leaving the text empty.
                viewBinding?.tvCondition?.text = "满¥" + (bean.useCondition ?: "x") + "可用"
                viewBinding?.tvName?.text = bean.name ?: ""
                // Missing timestamps fall back to 0L before they are formatted.
                viewBinding?.tvDate?.text =
                    "有效：" + TimeUtils.getFormatTime(
                        bean.createTimeUtc ?: 0L,
                        "MM月dd日 HH:mm"
                    ) + "-" + TimeUtils.getFormatTime(
                        bean.expireTime ?: 0L,
                        "MM月dd日 HH:mm"
                    )
                // A type other than "0", "1" or "2" leaves the type label, amount and background
                // as a reused holder last set them.
                when (bean.type) {
                    "0" -> {
                        viewBinding?.tvCondition?.visibility = View.VISIBLE
                        viewBinding?.tvType?.text = "满减券"
                        viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_y_bg)
                        viewBinding?.tvMoney?.setTextColor(Color.parseColor("#FF333333"))
                        viewBinding?.tvCondition?.setTextColor(Color.parseColor("#FF333333"))
                        // The amount is shown as "¥" plus the two-decimal value, for example
                        // "¥12.50", styled through FontUtils.
                        FontUtils.setTextFont(
                            this@MyCouponActivity,
                            viewBinding?.tvMoney,
                            12f,
                            "¥$money",
                            0,
                            1
                        )
                        // For an expired or used coupon, a flat grey background replaces the
                        // gradient and the text turns white again.
                        if ("0" == bean.isValidDay) {
                            viewBinding?.layoutZk?.setBackgroundColor(Color.parseColor("#FFA4B1BF"))
                            viewBinding?.tvMoney?.setTextColor(Color.parseColor("#FFFFFF"))
                            viewBinding?.tvCondition?.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }

                    "1" -> {
                        viewBinding?.tvCondition?.visibility = View.VISIBLE
                        viewBinding?.tvType?.text = "折扣券"
                        // Discounts are cut to one decimal without rounding up, so 8.50 shows as
                        // "8.5折" and 7.99 as "7.9折".
                        viewBinding?.tvMoney?.text = "${money.setScale(1, RoundingMode.DOWN) ?: BigDecimal.TEN}折"
                        viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_r_bg)
                        if ("0" == bean.isValidDay) {
                            viewBinding?.layoutZk?.setBackgroundColor(Color.parseColor("#FFA4B1BF"))
                        }
                    }

                    "2" -> {
                        viewBinding?.tvType?.text = "免单券"
                        viewBinding?.tvMoney?.text = "免单"
                        viewBinding?.layoutZk?.setBackgroundResource(R.drawable.gradient_coupon_free_bg)
                        // Free-order coupons have no spending threshold, so the condition line is
                        // hidden.
                        viewBinding?.tvCondition?.visibility = View.INVISIBLE
                        if ("0" == bean.isValidDay) {
                            viewBinding?.layoutZk?.setBackgroundColor(Color.parseColor("#FFA4B1BF"))
                        } else {
                            // The intro link is shown only for free-order coupons that are still
                            // valid.
                            viewBinding?.tvIntro?.visibility = View.VISIBLE
                        }

                    }
                }
            }
            // The listener is set on every bind, even for a null bean. It repeats the type and
            // validity check, so only a valid type "2" coupon opens the usage-notice dialog, whose
            // callback does nothing.
            viewBinding?.tvIntro?.setOnClickListener {
                if (bean?.type == "2" && bean?.isValidDay == "1") {
                    CusDialog.showAlert(
                        this@MyCouponActivity, "使用须知", "同时购买一种商品并且购买\n数量为1的情况下支持使用",
                        object : OnCallback<String> {
                            override fun callback(t: String?) {

                            }

                        })
                }

            }
        }
    }
}
