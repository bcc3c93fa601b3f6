/*
 * Shows who has claimed the red packet attached to a notice, as a paged, refreshable list.
 * addListener reads the NoticeBean from the intent extra "data", puts its id into the shared
 * paramMap, shows the current user's own claimed amount when it has one, and loads the first page.
 * Pull-to-refresh reloads from offset 0, and load-more continues from the adapter's current size.
 * Each response either replaces or extends recordAdapter's rows and updates the claim counter and
 * the no-more-data flag.
 */
package com.zennedor.foodworkshopuser.activity.redPacket

import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.mine.MyBalanceActivity
import com.zennedor.foodworkshopuser.bean.NoticeBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.RedPacketRecordBean
import com.zennedor.foodworkshopuser.databinding.ActivityRedPacketRecordBinding
import com.zennedor.foodworkshopuser.databinding.ItemRedPacketRecordListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import java.math.RoundingMode

/**
 * 红包领取记录
 */
class RedPacketRecordActivity : BaseActivity<ActivityRedPacketRecordBinding>(),
    IClickListener {

    /**
     * Reused by every page request: the notice id is stored once, and limit and offset are
     * overwritten on each call.
     */
    private val paramMap = HashMap<String, String>()

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar!!.layoutRoot, true)
    }

    /**
     * If this is still null when a page loads, the offset falls back to 0 and the rows are
     * dropped.
     */
    private var recordAdapter: CommonRecyclerAdapter<RedPacketRecordBean, ItemRedPacketRecordListBinding>? = null
    override fun initData() {
        recordAdapter =
            object : CommonRecyclerAdapter<RedPacketRecordBean, ItemRedPacketRecordListBinding>(
                this@RedPacketRecordActivity, R.layout.item_red_packet_record_list
            ) {

                override fun convert(
                    holder: CommonRecyclerHolder?,
                    binding: ItemRedPacketRecordListBinding?,
                    bean: RedPacketRecordBean?
                ) {
                    bean?.let {
                        ImageLoadUtils.showImageViewNomer(
                            this@RedPacketRecordActivity,
                            bean.userHeadImg,
                            binding?.imgHead
                        )
                        binding?.tvNickname?.let {
                            it.text = bean.userNickname ?: ""
                        }
                        binding?.tvPrice?.let {
                            // Truncates rather than rounds to two decimals, so 3.456 shows
                            // "¥3.45"; a null amount shows "¥0".
                            it.text = "¥${bean.amount?.setScale(2, RoundingMode.DOWN) ?: 0}"
                        }
                    }
                }

            }
        viewBinding?.rvList?.adapter = recordAdapter
    }

    private var noticeBean: NoticeBean? = null
    override fun addListener() {
        // If the extra is missing, noticeBean stays null and the user's own info row is hidden.
        noticeBean = intent.extras?.getSerializable("data") as NoticeBean?

        paramMap["cookMachineNoticeId"] = noticeBean?.id ?: ""

        // Only the exact string "1" counts as claimed; the user's amount is truncated the same way
        // as the list rows.
        if (noticeBean?.hasGet == "1") {
            viewBinding?.linMyInfo?.visibility = View.VISIBLE
            viewBinding?.tvBalance?.let {
                it.text =
                    "¥${noticeBean?.getAmount?.setScale(2, RoundingMode.DOWN) ?: 0}"
            }
        } else {
            viewBinding?.linMyInfo?.visibility = View.GONE
        }

        getRedPacketRecordList(true)

        viewBinding?.refreshLayout?.let {
            it.setOnRefreshListener {
                getRedPacketRecordList(true)
            }
            it.setOnLoadMoreListener {
                getRedPacketRecordList(false)
            }
        }

        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnBalance?.setOnClickListener(this)
    }

    fun getRedPacketRecordList(isRefresh: Boolean) {
        // Load-more uses the number of rows already shown as the offset: with 20 rows loaded, the
        // next request asks for offset 20.
        val offset = if (isRefresh) 0 else recordAdapter?.data?.size ?: 0
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        paramMap["offset"] = offset.toString()
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getRedPacketRecordList(paramMap),
            object : MyObserver<PageBean<RedPacketRecordBean>?>() {
                override fun onSuccess(data: PageBean<RedPacketRecordBean>?) {
                    // Stops the refresh or load indicator before the body is checked, so it also
                    // stops when data or its list is null.
                    closeRefresh(viewBinding?.refreshLayout)
                    data?.let { value ->
                        value.list?.let { list ->
                            //数量统计
                            viewBinding?.tvNum?.let {
                                // The first number is the server's total claim count and the
                                // second is the notice's totalNum, for example "领取3/10".
                                it.text =
                                    "领取%s/%s".format(value.total, noticeBean?.totalNum ?: 0)
                            }

                            if (isRefresh) {
                                recordAdapter?.setData(list)
                            } else {
                                recordAdapter?.addData(list)
                            }
                            // Runs only when a list came back, so a null list leaves the
                            // no-more-data state unchanged.
                            viewBinding?.refreshLayout?.setNoMoreData(value.isLastPage)
                        }
                    }
                }

                // On failure the current rows are kept; only a toast is shown and the indicator is
                // stopped.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBalance -> {
                mystartActivity(MyBalanceActivity::class.java)
            }
        }
    }

}
