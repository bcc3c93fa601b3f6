/*
 * Shows the invitation-reward screen by firing three requests from initData: the invitee list, the
 * invite and coupon counts, and a system code whose value is loaded as the background image. Each
 * request goes through HttpRequest.send with a MyObserver that writes into the view binding on
 * success and toasts the error message on failure. The invitee list feeds UserAdapter, which binds
 * one invitee per row. Listeners close the screen, open MyInvitationActivity from the people
 * count, and show the share popup created in initView.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.content.Context
import com.bumptech.glide.Glide
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.InviteInfoBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityInvitationRewardBinding
import com.zennedor.foodworkshopuser.databinding.ItemInvitationUserListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupShare
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils

/**
 * 邀请有奖
 */
class InvitationRewardActivity : BasicActivity<ActivityInvitationRewardBinding>() {

    //分享选择弹窗
    private var popupShare: PopupShare? = null
    /**
     * Assigned in initData before the list request is sent there, so the first response finds it
     * already bound to rvList.
     */
    var userAdapter: UserAdapter? = null
    override fun initView() {
        setImmerseLayout(viewBinding!!.titleBar.layoutRoot, true)
        popupShare = PopupShare(this)
    }

    override fun initData() {
        userAdapter = UserAdapter(this)
        viewBinding?.rvList?.adapter = userAdapter
        viewBinding?.rvList?.isFocusable = false

        // The three requests are independent: their responses may arrive in any order, and each
        // writes to different views.
        getUserInviteLogList(true)
        getUserInviteInfo()
        getCodeValue("24")
    }

    override fun addListener() {
        viewBinding!!.titleBar.setLeftLayoutClickListener { finish() }
        // The invited-people count opens the full invitation list with the commission totals.
        viewBinding?.tvPeopleNum?.setOnClickListener { mystartActivity(MyInvitationActivity::class.java) }
        viewBinding?.btnWechat?.setOnClickListener {
            // The isShowing check stops a second tap from reopening a popup that is already on
            // screen.
            if (popupShare != null && !popupShare!!.isShowing) {
                popupShare!!.showPopupWindow()
            }
        }
    }

    /**
     * 获取邀请列表
     */
    fun getUserInviteLogList(isRefresh: Boolean) {
        // Both paging values are sent as "0", and the server decides how many records that
        // returns.
        val map = HashMap<String, String>()
        map["limit"] = "0"
        map["offset"] = "0"
        val observable = RetrofitUtils.getApiServer().getUserInviteLogList(map)
        HttpRequest.send(this, observable, object : MyObserver<PageBean<InviteInfoBean>>() {
            override fun onSuccess(data: PageBean<InviteInfoBean>?) {
                data?.let {
                    it.list?.let {
                        // True replaces the adapter's rows, as at startup; false appends them. A
                        // null page or null list leaves the rows untouched.
                        if (isRefresh) {
                            userAdapter?.setData(it)
                        } else {
                            userAdapter?.addData(it)
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取邀请的用户数量与优惠券数量
     */
    private fun getUserInviteInfo() {
        val observable = RetrofitUtils.getApiServer().getUserInviteInfo()
        HttpRequest.send(this, observable, object : MyObserver<InviteInfoBean>() {
            override fun onSuccess(data: InviteInfoBean?) {
                data?.let {
                    // Missing counts fall back to 0, so a null totalManNum shows as "0人" rather
                    // than "null人".
                    viewBinding?.tvPeopleNum?.setText(String.format("%s人", it.totalManNum ?: 0))
                    viewBinding?.tvCouponNum?.setText(String.format("%s", it.couponNum ?: 0))
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取背景图片
     */
    private fun getCodeValue(codeKey: String) {
        val map = HashMap<String, String>()
        map["key"] = codeKey
        // The same code is sent as both key and type, for example "24" for both when called from
        // initData.
        map["type"] = codeKey
        val observable = RetrofitUtils.getApiServer().getSysCode(map)
        HttpRequest.send(this, observable, object : MyObserver<SystemCodeBean>() {
            override fun onSuccess(data: SystemCodeBean?) {
                viewBinding?.let {
                    it.ivBg?.let {
                        // Glide ties the load to this activity; if the URL fails to load, the
                        // bundled img_reward_bg is shown instead.
                        Glide.with(this@InvitationRewardActivity).asDrawable()
                            .error(R.drawable.img_reward_bg).load(data?.codeValue).into(it)
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }


    /**
     * 邀请记录
     */
    inner class UserAdapter(context: Context) : CommonRecyclerAdapter<InviteInfoBean, ItemInvitationUserListBinding?>(context, R.layout.item_invitation_user_list) {

        /**
         * A null item leaves a recycled row as it was. Otherwise all four views are overwritten,
         * so no stale data from a reused holder survives.
         */
        public override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemInvitationUserListBinding?, t: InviteInfoBean?) {
            t?.let {
                ImageLoadUtils.showImageViewCircle(this@InvitationRewardActivity, it.headImg, viewBinding?.imgHead)
                viewBinding?.tvNickname?.text = it.nickname
                viewBinding?.tvInfo?.text = it.account
                // A missing createTimeUtc becomes 0 and is formatted like any other timestamp, not
                // skipped.
                viewBinding?.tvTime?.text = TimeUtils.getFormatTime(it.createTimeUtc
                        ?: 0, "yyyy-MM-dd HH:mm:ss")
            }
        }
    }
}
