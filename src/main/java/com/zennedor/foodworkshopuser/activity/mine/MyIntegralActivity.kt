/*
 * Shows the user's point balance and a paged log of point changes that can be filtered by month.
 * initData creates the adapter and then requests the balance and the first page. The refresh
 * layout reloads from the start on pull-down and appends a page on load-more. The text of tvType
 * is the shared filter state: the month picker writes a yyyy-MM string into it, reset clears it,
 * and every list request reads it. The adapter must exist before any list request, because the
 * request offset comes from its item count.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.IntegralLogBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineMyintegralBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMyintegralBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

/**
 * 我的积分
 */
class MyIntegralActivity : BasicActivity<ActivityMineMyintegralBinding>(), IClickListener {

    /**
     * Assigned in initData. getUserIntegralLogList reads adapter.data, so calling it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, false)
        val materialHeader = MaterialHeader(this@MyIntegralActivity)
        viewBinding.refreshLayout.setPrimaryColorsId(R.color.color_refresh_primary)
        // Keeps the list content in place while the MaterialHeader is pulled, so the header draws
        // over the content instead of pushing it down.
        viewBinding.refreshLayout.setEnableHeaderTranslationContent(false)
        viewBinding.refreshLayout.setRefreshHeader(materialHeader)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter
        getUserMy()
        getUserIntegralLogList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnExchange.setOnClickListener(this)
        viewBinding.btnType.setOnClickListener(this)
        viewBinding.btnReset.setOnClickListener(this)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserIntegralLogList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getUserIntegralLogList(false)
            }

        })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.layoutMenu -> finish()
            // Closes this screen and posts an EventBean with action "action_update_page" on the
            // default EventBus for any subscriber to handle.
            R.id.btnExchange -> {
                finish()
                EventBus.getDefault().post(EventBean("action_update_page", null))
            }

            R.id.btnType -> showData()
            R.id.btnReset -> {
                // An empty tvType removes the month filter, because getUserIntegralLogList adds
                // startTime and endTime only for non-empty text. The reload then starts again at
                // offset 0.
                viewBinding.tvType.text = ""
                getUserIntegralLogList(true)
            }
        }
    }

    private fun showData() {
        val selectedDate = Calendar.getInstance()
        // 开始时间
        val startDate = Calendar.getInstance()
        // Calls set(year, month, day), so the earliest selectable date is January 1 of 1950 (month
        // 0 is January). The time of day stays that of the current moment.
        startDate[1950, 0] = 1
        // 结束时间
        val endDate = Calendar.getInstance()

        val monthText = viewBinding.tvType.text.toString().trim { it <= ' ' }
        // If a month is already shown, the picker opens on it; otherwise it opens on now. For text
        // with month part "07", the year is parsed from the part before "-" and MONTH becomes 7 -
        // 1 = 6, because Calendar months are zero-based.
        if (!TextUtils.isEmpty(monthText) && monthText.indexOf("-") >= 0) {
            val strings = monthText.split("-")
            selectedDate[Calendar.YEAR] = strings[0].toInt()
            selectedDate[Calendar.MONTH] = strings[1].toInt() - 1
        }

        SelectPickeUtils.getInstance(this).showDatePickerView(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // Uses the same yyyy-MM shape that showData parses back when the picker is
                // reopened.
                viewBinding.tvType.text = TimeUtils.getFormatTime(date, "yyyy-MM")
                getUserIntegralLogList(true)
            }

        }, startDate, endDate, selectedDate, null, "2")
    }

    /**
     * 获取用户基本信息
     */
    private fun getUserMy() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserMy(), object :
            MyObserver<LoginInfoBean>() {
            override fun onSuccess(data: LoginInfoBean?) {
                data?.run {
                    // A null integral shows "0". If data itself is null, the previous text stays.
                    viewBinding.tvJfNum.text = integral ?: "0"
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }

        })
    }

    /**
     * 获取积分明细
     * @param isRefresh 是否刷新
     */
    fun getUserIntegralLogList(isRefresh: Boolean) {
        val size = adapter.data.size
        // With 20 items already shown, a load-more asks for offset 20 and limit PAGE_SIZE. A
        // refresh always asks for offset 0.
        val count: Int = if (isRefresh) 0 else size
        val monthTime = viewBinding.tvType.text.toString()
        val paramMap = HashMap<String, String>()
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        paramMap["offset"] = count.toString()
        if (!TextUtils.isEmpty(monthTime)) {
            // Both bounds get the same yyyy-MM string.
            paramMap["startTime"] = monthTime
            paramMap["endTime"] = monthTime
        }
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserIntegralLogList(paramMap), object :
            MyObserver<PageBean<IntegralLogBean>?>() {
            override fun onSuccess(data: PageBean<IntegralLogBean>?) {
                // Runs before the null checks, so the refresh or load-more indicator stops even
                // when the response has no data.
                closeRefresh(viewBinding.refreshLayout)
                data?.run {
                    list?.run {
                        if (isRefresh) {
                            // A refresh replaces all items. A load-more appends them. If list is
                            // null, the adapter and the no-more state stay unchanged.
                            adapter.setData(this)
                        } else {
                            adapter.addData(this)
                        }
                        // This is set on every successful page, so a refresh that is not the last
                        // page turns load-more back on.
                        viewBinding.refreshLayout.setNoMoreData(isLastPage)
                    }
                }
            }

            // On failure, the items already loaded stay on screen.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
            }

        })
    }

    /**
     * An inner class so it can use the activity as its context for colors.
     */
    private inner class ListAdapter :
        CommonRecyclerAdapter<IntegralLogBean?, ItemMineMyintegralBinding>(
            this@MyIntegralActivity,
            R.layout.item_mine_myintegral
        ) {
        override fun convert(
            holder: CommonRecyclerHolder,
            viewBinding: ItemMineMyintegralBinding?,
            bean: IntegralLogBean?
        ) {
            bean?.run {
                // Only type "0" is shown as a spend, with a minus sign and the main color. Any
                // other value, including null, is shown as an earning with a plus sign.
                if ("0" == type) {
                    viewBinding?.tvType?.text = "兑换商品"
                    viewBinding?.tvJfNum?.text = "-$integral"
                    viewBinding?.tvJfNum?.setTextColor(
                        ContextCompat.getColor(
                            this@MyIntegralActivity,
                            R.color.color_main
                        )
                    )
                } else {
                    viewBinding?.tvType?.text = "消费收益"
                    viewBinding?.tvJfNum?.text = "+$integral"
                    viewBinding?.tvJfNum?.setTextColor(
                        ContextCompat.getColor(
                            this@MyIntegralActivity,
                            com.zennedor.library.R.color.black_33
                        )
                    )
                }
                // A missing createTimeUtc falls back to 0L instead of leaving the time text unset.
                viewBinding?.tvTime?.text = TimeUtils.getFormatTime(createTimeUtc ?: 0L, "yyyy/MM/dd HH:mm:ss")
            }
        }

    }

}
