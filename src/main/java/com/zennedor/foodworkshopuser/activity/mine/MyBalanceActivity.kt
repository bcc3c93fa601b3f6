/*
 * Shows the user's balance and a paged list of balance flow records, with pull-to-refresh,
 * load-more and an optional month filter. initData must create the adapter before the first list
 * request, because getUserFlowLogList reads the adapter's item count to work out its offset. The
 * month filter is held only as the text of tvType. The picker sets it, Reset clears it, and each
 * change reloads the list from the start. A successful return from the withdrawal screen reloads
 * both the balance and the list.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.FlowLogBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineMybalanceBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMyintegralBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.MoneyFormatUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.Calendar
import java.util.Date

/**
 * 功    能：我的余额
 */
class MyBalanceActivity : BasicActivity<ActivityMineMybalanceBinding>(), IClickListener {
    /**
     * Created in initData. getUserFlowLogList reads adapter.data before it sends a request, so
     * calling that method before initData throws for an uninitialized lateinit property.
     */
    private lateinit var adapter: ListAdapter
    /**
     * Holds the last balance string from the server. It starts as "0.00" and is replaced on each
     * successful getUserMy call.
     */
    private var money = "0.00"

    /**
     * A null view gives a null id, which matches no branch, so the click is ignored.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.layoutMenu -> finish()
            R.id.btnType -> showData()
            // Clearing the text removes the month filter. The refresh then starts again at offset
            // 0, so the full unfiltered list replaces the filtered one.
            R.id.btnReset -> {
                viewBinding.tvType.text = ""
                getUserFlowLogList(true)
            }
            R.id.btnBankBind -> {
                mystartActivity(BindBankActivity::class.java)
            }
            R.id.btnWithdrawal -> {
                // Request code 101 is checked in onActivityResult to reload the data after a
                // withdrawal.
                mystartActivityForResult(WithdrawalActivity::class.java, 101)
            }
        }
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter

        getUserMy()
        getUserFlowLogList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnType.setOnClickListener(this)
        viewBinding.btnReset.setOnClickListener(this)
        viewBinding.btnBankBind.setOnClickListener(this)
        viewBinding.btnWithdrawal.setOnClickListener(this)
        // A refresh restarts paging at offset 0. Load-more continues from however many rows the
        // adapter already holds.
        viewBinding.refreshLayout
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getUserFlowLogList(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getUserFlowLogList(false)
                }
            })
    }

    /**
     * Opens a year-month picker that starts on the current filter month, or on the current month
     * when no filter is set.
     */
    private fun showData() {
        val selected = Calendar.getInstance()
        val start = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, date), which gives 1 January 1950 as the
        // earliest selectable date, because Calendar months are zero-based. The latest selectable
        // date is now.
        start[1950, 0] = 1
        val end = Calendar.getInstance()

        val time = viewBinding.tvType.text.toString().trim()
        // The text uses the "yyyy-MM" form written in onTimeSelect. Splitting on "-" yields the
        // year and the month, and the month is reduced by one for Calendar, so a month part of
        // "07" becomes Calendar month 6.
        if (!TextUtils.isEmpty(time) && time.indexOf("-") >= 0) {
            val list = time.split("-").toTypedArray()
            selected[Calendar.YEAR] = list[0].toInt()
            selected[Calendar.MONTH] = list[1].toInt() - 1
        }
        SelectPickeUtils.getInstance(this)
            .showDatePickerView(object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    viewBinding.tvType
                        .text = TimeUtils.getFormatTime(date, "yyyy-MM")
                    getUserFlowLogList(true)
                }
            }, start, end, selected, null, "2")
    }

    private fun getUserMy() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserMy(),
            object : MyObserver<LoginInfoBean?>() {
                override fun onSuccess(data: LoginInfoBean?) {
                    if (data != null) {
                        // A null balance falls back to "0.00". If data itself is null, money and
                        // the shown amount keep their previous values.
                        money = data.balance ?: "0.00"
                        viewBinding.tvMoney
                            .text = MoneyFormatUtils.formatPrice(
                            money,
                            false
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Builds the paging query. For example, if the adapter already holds 20 rows, load-more sends
     * offset 20, while a refresh always sends offset 0. Limit is always PageBean.PAGE_SIZE.
     */
    fun getUserFlowLogList(isRefresh: Boolean) {
        var offset = adapter.data.size
        if (isRefresh) {
            offset = 0
        }
        val time = viewBinding.tvType.getText().toString()

        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        map["offset"] = offset.toString()
        // When the filter text is empty, neither time key is sent. Otherwise startTime and endTime
        // both carry the same "yyyy-MM" string.
        if (!TextUtils.isEmpty(time)) {
            map["startTime"] = time
            map["endTime"] = time
        }
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserFlowLogList(map),
            object : MyObserver<PageBean<FlowLogBean>?>() {
                override fun onSuccess(data: PageBean<FlowLogBean>?) {
                    // Stops the refresh or load-more indicator before checking the data, so it
                    // also stops when the response is null.
                    closeRefresh(viewBinding.refreshLayout)
                    if (data != null) {
                        val list = data.list
                        if (list != null) {
                            // A refresh replaces all rows. Load-more appends the new page after
                            // the existing rows.
                            if (isRefresh) {
                                adapter.setData(list)
                            } else {
                                adapter.addData(list)
                            }
                            // The no-more-data flag is updated only when a list came back. When
                            // the flag is set to true, it stops further load-more attempts.
                            viewBinding.refreshLayout
                                .setNoMoreData(data.isLastPage)
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    // A failure leaves the current rows unchanged and still stops the indicator.
                    closeRefresh(viewBinding.refreshLayout)
                }
            })
    }

    /**
     * Binds one flow record per row, choosing the sign, label, text colour and time for that row.
     */
    private inner class ListAdapter :
        CommonRecyclerAdapter<FlowLogBean?, ItemMineMyintegralBinding?>(this@MyBalanceActivity, R.layout.item_mine_myintegral) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            viewBinding: ItemMineMyintegralBinding?,
            bean: FlowLogBean?
        ) {
            if (bean != null) {
                val ctx = this@MyBalanceActivity
                // The sign depends only on type: "0" gets "+" and every other type gets "-". A
                // null money value shows as "0".
                if ("0" == bean.type) {
                    viewBinding?.tvJfNum
                        ?.text = "+" + if (bean.money != null) bean.money else "0"
                } else {
                    viewBinding?.tvJfNum
                        ?.text = "-" + if (bean.money != null) bean.money else "0"
                }
                // typeSon picks the label and the amount colour. Under typeSon "0" the label and
                // colour also depend on type. For any other typeSon value the label is cleared and
                // the amount's text colour is not set.
                when (bean.typeSon) {
                    "0" -> if ("0" == bean.type) {
                        viewBinding?.tvType
                            ?.text = "邀请分佣"
                        viewBinding?.tvJfNum
                            ?.setTextColor(
                                ContextCompat.getColor(
                                    ctx,
                                    com.zennedor.library.R.color.black_33
                                )
                            )
                    } else {
                        viewBinding?.tvType
                            ?.text = "智能厨房支付"
                        viewBinding?.tvJfNum
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.color_main))
                    }

                    "1" -> {
                        viewBinding?.tvType
                            ?.text = "积分商城"
                        viewBinding?.tvJfNum
                            ?.setTextColor(
                                ContextCompat.getColor(
                                    ctx,
                                    com.zennedor.library.R.color.black_33
                                )
                            )
                    }

                    "2" -> {
                        viewBinding?.tvType
                            ?.text = "发起提取（提取成功）"
                        viewBinding?.tvJfNum
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.color_main))
                    }

                    "5" -> {
                        viewBinding?.tvType
                            ?.text = "红包获得"
                        viewBinding?.tvJfNum
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.color_main))
                    }

                    "6" -> {
                        viewBinding?.tvType
                            ?.text = "月榜活动"
                        viewBinding?.tvJfNum
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.color_main))
                    }

                    "7" -> {
                        viewBinding?.tvType
                            ?.text = "问卷获得"
                        viewBinding?.tvJfNum
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.color_main))
                    }

                    else -> viewBinding?.tvType?.text = ""
                }
                // A null createTimeUtc is formatted as 0L instead of the record time.
                viewBinding?.tvTime?.text = TimeUtils
                    .getFormatTime(bean.createTimeUtc ?: 0L, "yyyy/MM/dd HH:mm:ss")
            }
        }
    }

    /**
     * Reloads the balance and the list from the first page only when both the request code and the
     * result code are 101. All other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (101 == requestCode && 101 == resultCode) {
            getUserMy()
            getUserFlowLogList(true)
        }
    }
}
