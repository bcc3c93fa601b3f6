/*
 * Shows the user's profile page: a header with avatar, name, ID, points, invitations and balance,
 * a banner, and a menu list whose rows open the account screens. onResume checks for a stored
 * token and either resets to the logged-out view or calls getUserMy. Logout clears the stored data
 * and calls onResume to redraw. getUserMy fills msgNumber, couponNumber and notClaimedCouponNum,
 * which ListAdapter shows as badges, and posts the unread total as a sticky event. The banner
 * keeps images and beans in two index-aligned lists so a tapped position maps back to its banner.
 */
package com.zennedor.foodworkshopuser.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.activity.mine.AddressActivity
import com.zennedor.foodworkshopuser.activity.mine.ApplyJoiningActivity
import com.zennedor.foodworkshopuser.activity.mine.CustomerServiceActivity
import com.zennedor.foodworkshopuser.activity.mine.FeedBackActivity
import com.zennedor.foodworkshopuser.activity.mine.HelpActivity
import com.zennedor.foodworkshopuser.activity.mine.InvitationRewardActivity
import com.zennedor.foodworkshopuser.activity.mine.LogoutActivity
import com.zennedor.foodworkshopuser.activity.mine.MyBalanceActivity
import com.zennedor.foodworkshopuser.activity.mine.MyCouponActivity
import com.zennedor.foodworkshopuser.activity.mine.MyIntegralActivity
import com.zennedor.foodworkshopuser.activity.mine.MyMessageActivity
import com.zennedor.foodworkshopuser.activity.mine.UserInfoActivity
import com.zennedor.foodworkshopuser.activity.mine.WelfareActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.OtherBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.custom.CustomCircleIndicator
import com.zennedor.foodworkshopuser.databinding.FragmentMineBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMainBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.popup.PopupShare
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.foodworkshopuser.utils.ViewUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.youth.banner.listener.OnPageChangeListener
import cn.jpush.android.api.JPushInterface
import org.greenrobot.eventbus.EventBus

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MineFragment : BasicFragment<FragmentMineBinding>(), IClickListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Last profile loaded by getUserMy; its number is copied when the ID is tapped.
     */
    private var loginInfoBean: LoginInfoBean? = null
    /**
     * Badge counts for the menu rows, reset to 0 when logged out.
     */
    private var msgNumber: Int = 0
    private var couponNumber: Int = 0
    private var notClaimedCouponNum: Int = 0

    /**
     * Full menu in display order. ListAdapter puts the message badge on position 0 and the coupon
     * badge on position 1, so those two entries must stay first. Click handling matches on these
     * names.
     */
    private val cateList: ArrayList<OtherBean> = arrayListOf(
        OtherBean(R.drawable.icon_mine_wdxx, "我的消息"),
        OtherBean(R.drawable.icon_mine_yhj, "我的优惠券"),
        OtherBean(R.drawable.icon_mine_dzgl, "地址管理"),
        OtherBean(R.drawable.icon_mine_sqjm, "申请加盟"),
        OtherBean(R.drawable.icon_mine_kfzx, "客服中心"),
        OtherBean(R.drawable.icon_mine_bzzx, "帮助中心"),
        OtherBean(R.drawable.icon_mine_yjfk, "意见反馈"),
        OtherBean(R.drawable.icon_mine_gywm, "关于我们"),
        OtherBean(R.drawable.icon_gxhtj, "个性化推荐"),
        OtherBean(R.drawable.icon_yhxy, "用户协议"),
        OtherBean(R.drawable.icon_yszc, "隐私政策"),
        OtherBean(R.drawable.icon_mine_sqfl, "社群福利"),
        OtherBean(R.drawable.icon_mine_yqjl, "邀请奖励"),
        OtherBean(R.drawable.icon_mine_zxzh, "注销账号"),
        OtherBean(R.drawable.icon_mine_tcdl, "退出登录"),
    )

    /** WebActivity keys of the system texts the menu opens (getCode). */
    private val webKeys = mapOf<String?, String>("关于我们" to "4", "用户协议" to "2", "隐私政策" to "3")

    /**
     * Created in initData; onResume and getUserMy use it, so initData must run before them.
     */
    private lateinit var adapter: ListAdapter
    /**
     * bannerImgList holds image strings for BanAdapter, and bannerList holds the matching beans at
     * the same indices for the click handler.
     */
    private val bannerImgList = arrayListOf<Any>()
    private val bannerList = arrayListOf<BannerBean?>()

    //分享的PopupWindow
    private var popupShare: PopupShare? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun initView() {
        popupShare = PopupShare(requireContext())
        ViewUtils.setAutoHeight(viewBinding?.bannerMine, 345, 133, 15)
    }

    override fun initData() {
        adapter = ListAdapter()
        viewBinding.rvList.adapter = adapter
        // The full menu is shown until onResume trims it for a logged-out user.
        adapter.setData(cateList)
        // The banner is set up empty here and again by getBanList once images arrive.
        initBan()
        getBanList()
    }

    override fun addListener() {
        viewBinding.btnShare.setOnClickListener(this)
        viewBinding.tvName.setOnClickListener(this)
        viewBinding.btnIntegral.setOnClickListener(this)
        viewBinding.btnInvitation.setOnClickListener(this)
        viewBinding.btnBalance.setOnClickListener(this)
        viewBinding.btnHead.setOnClickListener(this)
        viewBinding.tvID.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // An empty stored token counts as logged out. The header returns to its placeholders, the
        // counters reset, the delete-account and logout rows are hidden, and a sticky count of 0
        // is posted under action_update_msg.
        if (TextUtils.isEmpty(
                SharedPreferencesUtils.getParam(
                    "token",
                    ""
                ).toString()
            )
        ) {
            viewBinding.ivHead.setImageResource(R.drawable.icon_head_def)
            viewBinding.tvName.text = "注册/登录"
            viewBinding.tvIntegral.text = "0"
            viewBinding.tvInvitation.text = "0"
            viewBinding.tvBalance.text = "¥0"
            viewBinding.tvID.visibility = View.GONE
            msgNumber = 0
            couponNumber = 0
            notClaimedCouponNum = 0
            adapter.setData(cateList.filter { it.name != "注销账号" && it.name != "退出登录" })
            EventBus.getDefault().postSticky(EventBean("action_update_msg", 0))
        } else {
            getUserMy()
        }
    }

    private fun initBan() {
        val pageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        // Auto-loops every 5000 ms. A tap opens WebActivity with the banner bean at the same
        // index, passing its id as content and webType 1.
        viewBinding?.bannerMine?.addBannerLifecycleObserver(this)?.setAdapter(
            BanAdapter(
                1,
                10,
                bannerImgList
            )
        )?.setIntercept(false)?.isAutoLoop(true)
            ?.setIndicator(CustomCircleIndicator(requireContext()))?.setLoopTime(5000)
            ?.addOnPageChangeListener(pageChangeListener)?.setOnBannerListener { data, position ->
                val banner = bannerList[position]
                val bundle = Bundle()
                bundle.putString("content", banner?.id)
                bundle.putString("webType", "1")
                mystartActivity(WebActivity::class.java, bundle)
            }?.start()
    }

    /** 点击事件处理 */
    override fun onClickView(view: View?) {
        // Every header click needs a login first; when isLoginToLogin returns false nothing else
        // runs.
        if (!AppUtils.isLoginToLogin(requireContext())) return
        when (view?.id) {
            R.id.btnShare -> {
                popupShare?.let {
                    if (!it.isShowing) {
                        it.showPopupWindow()
                    }
                }
            }
            R.id.tvID -> {
                // Copies the user number shown as the ID, or an empty string before a profile has
                // loaded.
                if (AppUtils.isLogin()) {
                    AppUtils.copy(
                        requireContext(),
                        loginInfoBean?.number ?: ""
                    )
                }
            }
            R.id.btnHead, R.id.tvName -> mystartActivity(UserInfoActivity::class.java)
            R.id.btnIntegral -> mystartActivity(MyIntegralActivity::class.java)
            R.id.btnInvitation -> mystartActivity(InvitationRewardActivity::class.java)
            R.id.btnBalance -> mystartActivity(MyBalanceActivity::class.java)
        }
    }

    /** 退出登录：确认后清除本地登录数据，页面回到未登录状态 */
    private fun logout() {
        CusDialog.showAlert(requireContext(), "确认退出登录?", object : OnCallback<String> {
            override fun callback(t: String?) {
                // Only a callback value of "1" goes on; anything else leaves the user logged in.
                if ("1" != t) return
                // Removes the push alias and clears stored preferences. onResume then re-reads the
                // token to redraw the page.
                JPushInterface.deleteAlias(requireContext(), 1001)
                SharedPreferencesUtils.clearData()
                onResume()
            }
        })
    }

    /** 获取个人信息 */
    private fun getUserMy() {
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getUserMy(),
            object : MyObserver<LoginInfoBean?>() {
                override fun onSuccess(data: LoginInfoBean?) {
                    // A null profile leaves the page as it was.
                    data?.let {
                        loginInfoBean = it
                        msgNumber = it.messageNum ?: 0
                        couponNumber = it.couponNum ?: 0
                        notClaimedCouponNum = it.notClaimedCouponNum ?: 0
                        ImageLoadUtils.showImageView(
                            requireActivity(),
                            com.zennedor.library.R.drawable.default_head,
                            it.headImg,
                            viewBinding.ivHead
                        )
                        viewBinding.tvID.visibility = View.VISIBLE
                        viewBinding?.tvID?.text = String.format("ID:%s", it.number ?: "")
                        // Restores the full menu in case onResume trimmed it while logged out.
                        adapter.setData(cateList)
                        // Sex "1" shows the boy icon and "0" the girl icon. Any other value hides
                        // the icon but keeps its space.
                        if (it.sex == "1") {
                            viewBinding?.ivSex?.visibility = View.VISIBLE
                            viewBinding?.ivSex?.setImageResource(R.drawable.icon_boy)
                        } else if (it.sex == "0") {
                            viewBinding?.ivSex?.visibility = View.VISIBLE
                            viewBinding?.ivSex?.setImageResource(R.drawable.icon_mine_girl)
                        } else {
                            viewBinding?.ivSex?.visibility = View.INVISIBLE
                        }
                        viewBinding.tvName.text = it.nickname
                        viewBinding.tvIntegral.text = it.integral ?: "0"
                        viewBinding.tvInvitation.text = it.inviteManNum ?: "0"
                        // Balance gets a yuan sign prefix, so "12.50" becomes "¥12.50".
                        viewBinding.tvBalance.text = "¥${it.balance ?: "0"}"
                        adapter.notifyDataSetChanged()
                        // The sticky total counts messages plus coupons, so 3 + 2 posts 5.
                        // Unclaimed invitation coupons are not included.
                        EventBus.getDefault().postSticky(
                            EventBean(
                                "action_update_msg",
                                msgNumber + couponNumber
                            )
                        )
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /** 获取banner信息 */
    private fun getBanList() {
        HttpRequest.send(
            requireActivity(), RetrofitUtils.getApiServer().getBannerList("2"),
            object : MyObserver<PageBean<BannerBean>?>() {
                override fun onSuccess(data: PageBean<BannerBean>?) {
                    // Both lists are cleared and refilled together to keep their indices aligned.
                    // A missing img becomes an empty string rather than dropping the entry.
                    bannerImgList.clear()
                    bannerList.clear()
                    data?.list?.forEach { banner ->
                        bannerImgList.add(banner.img ?: "")
                        bannerList.add(banner)
                    }
                    // Rebuilds the banner with the new lists.
                    initBan()
                }

                override fun onFailure(
                    e: Throwable?,
                    errorMsg: String?
                ) {
                }
            })
    }

    /**
     * Inner class so rows can read the fragment's counters and call mystartActivity; it binds one
     * OtherBean per row.
     */
    private inner class ListAdapter :
        CommonRecyclerAdapter<OtherBean, ItemMineMainBinding>(
            requireActivity(),
            R.layout.item_mine_main
        ) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            itemBinding: ItemMineMainBinding?,
            t: OtherBean?
        ) {
            itemBinding?.let {
                // Badges by position: row 0 shows msgNumber, row 1 couponNumber, and the 邀请奖励 row
                // notClaimedCouponNum, each only when above 0. Every other row hides the badge,
                // which also clears it on reused views.
                if ((holder?.listPosition == 0 && msgNumber > 0)) {
                    it.tvMsgNum.visibility = View.VISIBLE
                    it.tvMsgNum.text = String.format("%s", msgNumber)
                } else if (holder?.listPosition == 1 && couponNumber > 0) {
                    it.tvMsgNum.visibility = View.VISIBLE
                    it.tvMsgNum.text = String.format("%s", couponNumber)
                } else if (t?.name == "邀请奖励" && notClaimedCouponNum > 0) {
                    it.tvMsgNum.visibility = View.VISIBLE
                    it.tvMsgNum.text = String.format("%s", notClaimedCouponNum)
                } else {
                    it.tvMsgNum.visibility = View.GONE
                }
                // A null item falls back to the logout icon.
                ImageLoadUtils.showImageView(
                    requireActivity(),
                    t?.imgLocal ?: R.drawable.icon_mine_tcdl, it.imgTag
                )
                // The 个性化推荐 row hides its icon and shows a checkbox set from the stored
                // isOpenNotice value, which defaults to true.
                if (t?.name == "个性化推荐") {
                    it.imgTag.visibility = View.GONE
                    it.cbStatus.visibility = View.VISIBLE
                    it.cbStatus.isChecked = SharedPreferencesUtils.getParam("isOpenNotice", true)

                } else {
                    it.imgTag.visibility = View.VISIBLE
                    it.cbStatus.visibility = View.GONE
                }
                it.tvName.text = t?.name ?: ""
                // Row clicks are routed by name, so renaming an entry in cateList also needs the
                // matching branch here.
                it.linRoot.setOnClickListener { _ ->
                    when (t?.name) {
                        // 切换个性化推荐开关并保存
                        "个性化推荐" -> {
                            // Flips the switch and stores the new value at once.
                            val checked = !it.cbStatus.isChecked
                            it.cbStatus.isChecked = checked
                            SharedPreferencesUtils.setParam("isOpenNotice", checked)
                        }
                        "邀请奖励" -> mystartActivity(InvitationRewardActivity::class.java)
                        "我的消息" -> mystartActivity(MyMessageActivity::class.java)
                        "我的优惠券" -> mystartActivity(MyCouponActivity::class.java)
                        "地址管理" -> mystartActivity(AddressActivity::class.java)
                        "申请加盟" -> mystartActivity(ApplyJoiningActivity::class.java)
                        "客服中心" -> mystartActivity(CustomerServiceActivity::class.java)
                        "帮助中心" -> mystartActivity(HelpActivity::class.java)
                        "意见反馈" -> mystartActivity(FeedBackActivity::class.java)
                        "关于我们", "用户协议", "隐私政策" -> {
                            // The title is the row name and the key comes from webKeys, so 用户协议
                            // sends key "2".
                            val bundle = Bundle()
                            bundle.putString("title", t?.name)
                            bundle.putString("key", webKeys[t?.name])
                            mystartActivity(WebActivity::class.java, bundle)
                        }
                        "社群福利" -> mystartActivity(WelfareActivity::class.java)
                        "注销账号" -> mystartActivity(LogoutActivity::class.java)
                        "退出登录" -> logout()
                    }
                }
            }

        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MineFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MineFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
