/*
 * Shows the signed-in user's invitation summary and a paged list of the users they invited, plus a
 * share popup and a rules page. initData creates the popup and adapter, then sends two independent
 * requests: one fills the summary texts and one loads the first page of records. The refresh
 * layout calls getUserInviteLogList again, either restarting at offset 0 or appending at an offset
 * equal to the rows already loaded. Because that offset is read from the adapter, the adapter must
 * exist before any list request is sent.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.bean.InviteInfoBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineMyinvitationBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMyinvitationBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupShare
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.foodworkshopuser.utils.MoneyFormatUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The activity is its own click listener for the title bar's left layout and both buttons, and
 * onClickView picks the action by view id.
 */
class MyInvitationActivity : BasicActivity<ActivityMineMyinvitationBinding>(), IClickListener {


    //分享弹窗
    private var popupShare: PopupShare? = null

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
    }

    override fun initData() {
        // One popup is created per screen and reused, and btnInvite only shows it when it is not
        // already visible.
        popupShare = PopupShare(this)
        // The adapter is lateinit and its data size becomes the paging offset, so it has to be
        // assigned before getUserInviteLogList runs below.
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter
        //获取邀请信息
        getUserInviteInfo()
        //获取邀请记录
        getUserInviteLogList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts from offset 0 and replaces the list, while load-more appends
                // the next page.
                this@MyInvitationActivity.getUserInviteLogList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@MyInvitationActivity.getUserInviteLogList(false)
            }
        })
        viewBinding?.btnInvite?.setOnClickListener(this)
        viewBinding?.btnRule?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.layoutMenu -> finish()
            R.id.btnInvite -> {
                //邀请
                popupShare?.let {
                    if (!it.isShowing){
                        it.showPopupWindow()
                    }
                }
            }
            R.id.btnRule -> {
                //邀请规则
                val bundle = Bundle()
                // WebActivity gets a page title and a key under fixed bundle names, and both
                // strings are passed exactly as written.
                bundle.putString("title", "邀请规则")
                bundle.putString("key", "12")
                mystartActivity(WebActivity::class.java, bundle)
            }
        }
    }

    /**
     * 获取邀请信息
     */
    private fun getUserInviteInfo() {
        val observable = RetrofitUtils.getApiServer().getUserInviteInfo()
        HttpRequest.send(this, observable, object : MyObserver<InviteInfoBean?>() {
            /**
             * 请求成功
             *
             * @param data
             */
            override fun onSuccess(data: InviteInfoBean?) {
                // A null body leaves the summary views as they were.
                if (data == null) return
                // A missing count falls back to 0, so null totalManNum shows 累计邀请0人.
                viewBinding.tvInvitationNum.text = "累计邀请${data.totalManNum ?: 0}人"
                // Each missing amount falls back to "0" before formatting, and the formatted text
                // is prefixed with ¥. The same call pattern repeats for total, month and today.
                FontUtils.setTextFont(
                    this@MyInvitationActivity, viewBinding.tvSyTotal, 14f,
                    "¥${MoneyFormatUtils.formatPrice(data.totalMoney ?: "0", false)}", 0, 1
                )
                FontUtils.setTextFont(
                    this@MyInvitationActivity, viewBinding.tvSyMonth, 14f,
                    "¥${MoneyFormatUtils.formatPrice(data.monthMoney ?: "0", false)}", 0, 1
                )
                FontUtils.setTextFont(
                    this@MyInvitationActivity, viewBinding.tvSyToday, 14f,
                    "¥${MoneyFormatUtils.formatPrice(data.dayMoney ?: "0", false)}", 0, 1
                )
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取用户邀请记录
     *
     * @param isRefresh 是否刷新
     */
    fun getUserInviteLogList(isRefresh: Boolean) {
        // The offset counts rows, not pages. After two full pages, load-more sends offset = 2 ×
        // PAGE_SIZE.
        val offSet: Int = if (isRefresh) {
            0
        } else {
            adapter.data.size
        }
        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        map["offset"] = offSet.toString()
        val observable = RetrofitUtils.getApiServer().getUserInviteLogList(map)
        HttpRequest.send(this, observable, object : MyObserver<PageBean<InviteInfoBean>?>() {
            /**
             * 请求成功
             *
             * @param data
             */
            override fun onSuccess(data: PageBean<InviteInfoBean>?) {
                // The indicator is closed before the null check, so it stops even when the body is
                // null.
                closeRefresh(viewBinding.refreshLayout)
                if (data == null) return
                val list: List<InviteInfoBean?>? = data.list
                // When the list is null, the rows and the no-more-data flag are left unchanged.
                list?.let {
                    if (isRefresh) {
                        adapter.setData(it)
                    } else {
                        adapter.addData(it)
                    }
                    // When isLastPage is true, further load-more is turned off. A later refresh
                    // sets the flag again from the new response.
                    viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
                }

            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
                // On failure, the loaded rows are kept and only the refresh indicator is stopped.
                closeRefresh(viewBinding.refreshLayout)
            }
        })
    }

    private lateinit var adapter: ListAdapter //适配器

    /**
     * 适配器
     */
    private inner class ListAdapter : CommonRecyclerAdapter<InviteInfoBean?, ItemMineMyinvitationBinding?>(
        this@MyInvitationActivity, R.layout.item_mine_myinvitation
    ) {
        override fun convert(
            holder: CommonRecyclerHolder,
            vb: ItemMineMyinvitationBinding?,
            bean: InviteInfoBean?
        ) {
            // A null item is skipped without binding any view.
            if (bean == null) return
            ImageLoadUtils.showImageViewCircle(
                this@MyInvitationActivity,
                bean.headImg,
                vb?.ivHead
            )
            vb?.tvName?.text = bean.nickname
            vb?.tvTel?.text = bean.account
            // A null createTimeUtc falls back to 0L before it is formatted with the yyyy/MM/dd
            // HH:mm:ss pattern.
            vb?.tvTime?.text = TimeUtils.getFormatTime(bean?.createTimeUtc ?: 0L,"yyyy/MM/dd HH:mm:ss")
        }
    }
}
