/*
 * Shows the notices for one cook machine as a list, where entries of type "1" are red packets
 * drawn as images and the rest as plain text. addListener stores the machine id in paramMap and
 * starts the first fetch. Each response is inserted at the front of noticeList, which the adapter
 * shares by reference. Tapping a red packet opens a dialog to open it, shows an expired dialog, or
 * opens the record screen. A successful open updates the bean and then opens the record screen.
 */
package com.zennedor.foodworkshopuser.activity.msg

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.NoticeBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityGroupNoticeBinding
import com.zennedor.foodworkshopuser.databinding.ItemNoticeListBinding
import com.zennedor.foodworkshopuser.activity.redPacket.RedPacketRecordActivity
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class GroupNoticeActivity : BaseActivity<ActivityGroupNoticeBinding>() {

    /**
     * Kept so openRedPacket can dismiss the dialog whether the request succeeds or fails.
     */
    var redPackDialog: Dialog? = null
    private var noticeAdapter: ListAdapter? = null
    /**
     * This same instance is handed to ListAdapter, so it must be changed in place and never
     * reassigned, or the adapter stops seeing updates.
     */
    private var noticeList: ArrayList<NoticeBean> = arrayListOf()
    /**
     * Reused by every request: cookMachineId is set once, while limit and offset are overwritten
     * on each call.
     */
    private val paramMap=hashMapOf<String,String>()

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
    }

    override fun initData() {
        // Only pull-down is used, and each pull-down loads earlier pages into the top of the list.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        val layoutManager=LinearLayoutManager(this)
        // Content fills from the bottom, so the end of the list is on screen first and older pages
        // grow above it.
        layoutManager.stackFromEnd=true
        viewBinding?.list?.layoutManager =layoutManager
        noticeAdapter = ListAdapter()
        viewBinding?.list?.adapter = noticeAdapter
    }

    override fun addListener() {
        // A missing extra is sent as an empty id rather than null.
        val cookMachineId=intent.extras?.getString("cookMachineId")?:""
         paramMap["cookMachineId"] = cookMachineId
        // A refresh call uses offset 0 and clears the old list when the response arrives.
        getNoticeList(true)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passes false, so the offset is the count already loaded and the returned page is
                // prepended rather than replacing the list.
                getNoticeList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
    }

    fun getNoticeList(isRefresh: Boolean) {
        // Example: with 20 items loaded, a non-refresh call sends offset 20, and a refresh call
        // sends 0.
        val loadedCount=noticeAdapter?.data?.size?:0
        val offset = if (isRefresh) 0 else loadedCount
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        paramMap["offset"] = offset.toString()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getNoticeList(paramMap), object : MyObserver<PageBean<NoticeBean>>() {
            override fun onSuccess(bean: PageBean<NoticeBean>?) {
                // Success is shown first so the empty check below can replace it.
                viewBinding.multiStateContainer.show(SuccessState::class.java,true){}
                closeRefresh(viewBinding.refreshLayout)
                val list = bean?.list
                // A null bean or list stops the refresh spinner but leaves the data unchanged.
                if (bean != null && list != null) {
                    if (isRefresh) {
                        EventBus.getDefault().post(EventBean("action_update_shopcar_list", ""))
                        noticeList.clear()
                    }
                    if (!list.isNullOrEmpty()) {
                        // Prepends in server order. For example, existing [C,D] plus page [A,B]
                        // gives [A,B,C,D].
                        noticeList.addAll(0, list)
                    }
                    // The empty state depends on the server's total, not on how many items were
                    // returned.
                    if (bean.total == 0) {
                        LogUtils.e("===显示空视图")
                        viewBinding.multiStateContainer.show(EmptyState::class.java,true){}
                    }
                    noticeAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
                // Retry from the error view always does a full refresh from offset 0.
                viewBinding.multiStateContainer.show(ErrorState().apply {
                    retry {
                        getNoticeList(true)
                    }
                })
            }
        })
    }

    /**
     * Inner class so it can pass the activity's noticeList at construction and call the activity's
     * methods from click handlers.
     */
    inner class ListAdapter : CommonRecyclerAdapter<NoticeBean, ItemNoticeListBinding>(
        this@GroupNoticeActivity, noticeList, R.layout.item_notice_list
    ) {
        override fun convert(holder: CommonRecyclerHolder?, itemViewBinding: ItemNoticeListBinding?, bean: NoticeBean?) {
            val activity = this@GroupNoticeActivity
            if (bean != null) {
                // Type "1" shows only the packet image. Any other type shows only the text.
                if (bean.type == "1") {
                    itemViewBinding?.imgMoney?.visibility = View.VISIBLE
                    itemViewBinding?.tvContent?.visibility = View.GONE
                    // Expired or already received packets use the second drawable.
                    if (bean.hasExpire == "1"||bean.hasGet=="1") {
                        ImageLoadUtils.showImageView(activity, R.drawable.icon_money_packet_2, itemViewBinding?.imgMoney)
                    } else {
                        ImageLoadUtils.showImageView(activity, R.drawable.icon_money_packet, itemViewBinding?.imgMoney)
                    }
                } else {
                    itemViewBinding?.imgMoney?.visibility = View.GONE
                    itemViewBinding?.tvContent?.visibility = View.VISIBLE
                    itemViewBinding?.tvContent?.text = bean.content ?: ""
                }
            }
            // Attached on every bind. For non-packet rows the image is hidden, so it cannot be
            // tapped.
            itemViewBinding?.imgMoney?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    //未过期且未领取、未被抢：弹出拆红包；已过期：提示过期；否则查看领取记录
                    if (bean?.hasExpire=="0" && bean.hasGet=="0" && bean.hasSnatch=="0") {
                        // Mode "1" is the open-packet dialog. The request is sent only when the
                        // callback returns "1".
                        redPackDialog= CusDialog.showOpenRedPacket(activity,"1"){
                            if(it=="1"){
                                openRedPacket(bean)
                            }
                        }
                    }else if(bean?.hasExpire=="1"){
                        // Mode "2" only informs the user, and its callback does nothing.
                        CusDialog.showOpenRedPacket(activity,"2"){ }
                    }else{
                        // Packets that are received or taken by someone else, but not expired,
                        // open the record screen with the bean serialized.
                        val bundle=Bundle()
                        bundle.putSerializable("data",bean)
                        activity.mystartActivity(RedPacketRecordActivity::class.java,bundle)
                    }
                }
            })
        }
    }

    /**
     * 点击拆开红包
     */
    fun openRedPacket(bean: NoticeBean?) {
        // A null bean or id is sent as an empty id.
        val id=bean?.id?:""
        HttpRequest.send(this@GroupNoticeActivity, RetrofitUtils.getApiServer().
        openRedPacket(id), object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                redPackDialog?.dismiss()
                if(bean!=null){
                    // The response is read through toString as the received amount, with null
                    // treated as 0. This changes the same object held in noticeList, so the row
                    // shows the received drawable the next time it is bound.
                    bean.getAmount = BigDecimal(data?.toString()?:"0")
                    bean.hasGet = "1"
                }
                val bundle=Bundle()
                bundle.putSerializable("data",bean)
                mystartActivity(RedPacketRecordActivity::class.java,bundle)
            }

            // The dialog is closed on failure as well, so it never stays open after a request.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                redPackDialog?.dismiss()
                IToastUtils.showToast(errorMsg?:"")
            }
        })
    }
}
