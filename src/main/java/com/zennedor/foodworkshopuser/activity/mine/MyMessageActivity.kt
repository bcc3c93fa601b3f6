/*
 * Shows a paged list of messages fetched from the API server, with pull-to-refresh, load-more and
 * a title-bar action that marks every message read. initData creates the adapter and loads the
 * first page. Both the refresh listener and the mark-all-read callback call getUserMessageList,
 * which replaces or appends rows and switches the multi-state container between success, empty and
 * error views. Tapping a row requests that message's detail, marks it read locally, redraws it and
 * opens a screen chosen by the message type string.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.msg.MsgDetailActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.MessageBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineMymessageBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMymessageBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.R
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus

/**
 * 我的消息
 *
 * @ClassName MyMessageActivity
 */
class MyMessageActivity : BasicActivity<ActivityMineMymessageBinding>() {
    /**
     * Created in initData; getUserMessageList reads adapter.data, so it must not run before the
     * adapter exists.
     */
    private lateinit var adapter: ListAdapter
    override fun initView() {
        // Styles the title bar's text view with a leading icon, 5 px of padding between icon and
        // text, and 12 sp text.
        this.setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
        viewBinding.titleBar.textView.setTextColor(ContextCompat.getColor(this, R.color.black_99))
        viewBinding.titleBar.textView.setCompoundDrawablesWithIntrinsicBounds(com.zennedor.foodworkshopuser.R.drawable.icon_mine_yjyd, 0, 0, 0)
        viewBinding.titleBar.textView.compoundDrawablePadding = 5
        viewBinding.titleBar.textView.textSize = 12f
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.include.list.adapter = adapter
        getUserMessageList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        // The right title-bar action marks all messages read; on success it reloads the list from
        // the first page.
        viewBinding.titleBar.setRightLayoutClickListener2 { allRead() }
        //下拉刷新
        viewBinding.include.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserMessageList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getUserMessageList(false)
            }
        })
    }

    /**
     * 获取消息列表
     */
    fun getUserMessageList(isRefresh: Boolean) {
        // Paging is by item count: a refresh starts at 0, while load-more starts at the number of
        // rows already held, so with 20 rows loaded the next request asks for offset 20 and up to
        // PAGE_SIZE more.
        val offset = if (isRefresh) {
            0
        } else {
            adapter.data.size
        }
        val params = HashMap<String, String>()
        params["limit"] = PageBean.PAGE_SIZE.toString()
        params["offset"] = offset.toString()
        HttpRequest.send(this@MyMessageActivity, RetrofitUtils.getApiServer().getUserMessageList(params), object : MyObserver<PageBean<MessageBean>?>(this@MyMessageActivity) {
            override fun onSuccess(data: PageBean<MessageBean>?) {
                // The success view is shown first and then replaced by the empty view below if no
                // rows remain after merging.
                viewBinding.include.multiStateContainer.show<SuccessState>()
                closeRefresh(viewBinding.include.refreshLayout)
                // When the response carries no list, the method returns here, leaving the adapter
                // rows and the no-more-data flag unchanged.
                val dataList = data?.list ?: return
                if (isRefresh) {
                    adapter.data = dataList
                } else {
                    adapter.addData(dataList)
                }
                if (adapter.data.isEmpty()) {
                    viewBinding.include.multiStateContainer.show<EmptyState>()
                }
                // Uses the server's last-page flag so that load-more stops firing once the final
                // page has arrived.
                viewBinding.include.refreshLayout.setNoMoreData(data.isLastPage)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.include.refreshLayout)
                // The error view's retry always reloads from offset 0, even if the failed request
                // was a load-more.
                viewBinding.include.multiStateContainer.show(ErrorState().apply { retry { getUserMessageList(true) } })
            }
        })
    }

    /**
     * 一键已读
     */
    private fun allRead() {
        // Its response body is ignored; only success or failure matters here.
        HttpRequest.send(this@MyMessageActivity, RetrofitUtils.getApiServer().allRead(), object : MyObserver<String?>(this@MyMessageActivity) {
            override fun onSuccess(data: String?) {
                getUserMessageList(true)
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取消息详情
     */
    fun getUserMessageDetail(id: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        // Called from each row click before navigation; its results are not used on this screen.
        HttpRequest.send(this@MyMessageActivity, RetrofitUtils.getApiServer().getUserMessageDetail(params), object : MyObserver<String?>(this@MyMessageActivity) {
            override fun onSuccess(data: String?) {

            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {

            }
        })
    }

    /**
     * 列表适配器
     */
    inner class ListAdapter : CommonRecyclerAdapter<MessageBean, ItemMineMymessageBinding>(this@MyMessageActivity, com.zennedor.foodworkshopuser.R.layout.item_mine_mymessage) {
        /**
         * Binds one message row: a read marker, a title and icon chosen by type, the content text,
         * and a click handler.
         */
        override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemMineMymessageBinding?, bean: MessageBean?) {
            bean?.apply {
                // Only an isRead value of "0" shows the red dot; INVISIBLE rather than GONE keeps
                // the dot's space so row layout does not shift.
                if (isRead == "0") {
                    viewBinding?.ivRed?.visibility = View.VISIBLE
                } else {
                    viewBinding?.ivRed?.visibility = View.INVISIBLE
                }
                // Types 7, 8, 11, 10, 12 and 13 get a fixed title and icon; any other type falls
                // back to the server-supplied title, or an empty string if it is null.
                when (type) {
                    "7" -> {
                        //积分即将清空
                        viewBinding?.tvTitle?.text = "积分即将清空"
                        viewBinding?.ivIcon?.setImageResource(com.zennedor.foodworkshopuser.R.drawable.icon_mine_jfqk)
                    }

                    "8", "11" -> {
                        //退单、系统退单
                        viewBinding?.tvTitle?.text = if (type == "8") "自动退单" else "系统退单"
                        viewBinding?.ivIcon?.setImageResource(com.zennedor.foodworkshopuser.R.drawable.icon_mine_zdtd)
                    }

                    "10", "12" -> {
                        //优惠券到期、获得优惠券
                        viewBinding?.tvTitle?.text = if (type == "10") "优惠券到期" else "获得优惠券"
                        viewBinding?.ivIcon?.setImageResource(if (type == "10") com.zennedor.foodworkshopuser.R.drawable.icon_yhqdq else com.zennedor.foodworkshopuser.R.drawable.icon_yhq)
                    }

                    "13" -> {
                        //问卷审核失败
                        viewBinding?.tvTitle?.text = "问卷审核失败"
                        viewBinding?.ivIcon?.setImageResource(com.zennedor.foodworkshopuser.R.drawable.icon_shsb_1)
                    }

                    else -> {
                        // Unknown types reuse the same icon as the refund types 8 and 11.
                        viewBinding?.tvTitle?.text = title ?: ""
                        viewBinding?.ivIcon?.setImageResource(com.zennedor.foodworkshopuser.R.drawable.icon_mine_zdtd)
                    }
                }
                viewBinding?.tvContent?.text = content
                // A new listener is set on each bind, so it always captures the bean currently
                // shown in that row.
                viewBinding?.layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        getUserMessageDetail(id ?: "")
                        // The read flag is changed on the local bean only and the row redrawn, so
                        // the dot disappears without reloading the list.
                        bean.isRead = "1"
                        notifyItemChanged(holder?.listPosition ?: 0)
                        // Types with no branch here, including the fallback types, get marked read
                        // but open no screen.
                        when (type) {
                            //积分即将清空
                            "7" -> {
                                // For type 7 an update event is posted through EventBus and this
                                // screen closes, rather than opening a new one.
                                EventBus.getDefault().post(EventBean("action_update_page", null))
                                finish()
                            }
                            //退单、系统退单
                            "8", "11" -> {
                                val params = Bundle()
                                // fkId is passed as the id for the order screen, together with a
                                // fromType of "1".
                                params.putString("id", fkId)
                                params.putString("fromType", "1")
                                mystartActivity(OrderKitchenInfoActivity::class.java, params)
                            }
                            //优惠券到期、获得优惠券
                            "10", "12" -> {
                                mystartActivity(MyCouponActivity::class.java)
                            }
                            //问卷审核失败
                            "13" -> {
                                val params = Bundle()
                                // Type 13 has no separate detail request; the row's own content is
                                // handed to the detail screen, or an empty string when null.
                                params.putString("content", bean.content ?: "")
                                mystartActivity(MsgDetailActivity::class.java, params)
                            }
                        }
                    }
                })
            }
        }

    }

}
