/*
 * Hosts a four-tab bottom bar that switches pages by hiding and showing fragments inside
 * linBaseRoot. Tab taps and code calls pass through checkIndex, which checks the radio button and
 * then calls show. show starts one fragment transaction, hides every cached page, and then adds or
 * shows the chosen page. The order tab needs a stored token, and sends the user to LoginActivity
 * when the token is empty. The activity also takes EventBus events that switch tabs or set the
 * badge, and it registers a broadcast receiver and runs an update check; onDestroy undoes both
 * registrations.
 */
package com.zennedor.foodworkshopuser.activity

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import com.zennedor.foodworkshopuser.fragment.HomeFragment
import com.zennedor.foodworkshopuser.http.Hosts
import com.zennedor.foodworkshopuser.fragment.IntegralMallFragment
import com.zennedor.foodworkshopuser.fragment.MineFragment
import com.zennedor.foodworkshopuser.fragment.OrderFragment
import com.zennedor.foodworkshopuser.jpush.OfflineReceiver
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.badgeview.Badge
import com.zennedor.library.badgeview.QBadgeView
import com.zennedor.library.update.UpdataAPP
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BasicActivity<ActivityMainBinding>() {

    /**
     * Badge drawn over the radio group; its number is set only by "action_update_msg" events.
     */
    var badgeXttz: Badge? = null


    /**
     * Each page field caches a fragment. show re-reads it from the fragment manager by tag, so a
     * page the system has restored is reused instead of being added a second time.
     */
    private var homeFragment: HomeFragment? = null                //首页

    private var integralMallFragment: IntegralMallFragment? = null          //积分商城

    private var orderFragment: OrderFragment? = null  //订单

    private var mineFragment: MineFragment? = null    //我的

    /**
     * Index of the page last passed to show; the login fallback in checkIndex uses it to restore
     * the previous tab.
     */
    private var checkIndex = 0

    /**
     * show creates a new transaction at the start of each call. hide reads this field, so hide may
     * run only after show has begun a transaction.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    private var receiver: OfflineReceiver? = null

    override fun initView() {
        // 徽标
        badgeXttz = QBadgeView(this)
            .bindTarget(viewBinding.rbGroup)
            .setBadgeBackgroundColor(Color.parseColor("#FF6767"))
            .setBadgeGravity(Gravity.TOP or Gravity.END)
            .setShowShadow(false)
            .setBadgeTextSize(9f, true)
            .setBadgePadding(4f, true)
            .setGravityOffset(20f, 0f, true)

        // The guard keeps the same subscriber from being registered a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // 3: 底部不圆角
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)
        // This runs before the listener below is attached, so the first page is shown only once,
        // by checkIndex itself.
        checkIndex(0)
        // Only the order tab goes through checkIndex, because it needs the login check. The other
        // tabs call show directly, since their button is already checked.
        viewBinding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    show(0)
                }
                R.id.rb2 -> {
                    show(1)
                }
                R.id.rb3 -> {
                    checkIndex(2)
                }
                R.id.rb4 -> {
                    show(3)
                }
            }
        }
    }

    override fun addListener() {
    }

    override fun initData() {
        LogUtils.e("===注册app===");
        receiver = OfflineReceiver()
        val filter = IntentFilter().apply {
            // Only broadcasts whose action equals this app's package name reach the receiver.
            addAction(packageName)
        }
        registerReceiver(receiver, filter)

        UpdataAPP.checkUpdata(this, Hosts.url("http://admin.example/distribution/common/checkUpdate"))
    }

    fun checkIndex(pos: Int) {

        when (pos) {
            0 -> {
                viewBinding?.rbGroup?.check(R.id.rb1)
            }
            1 -> {
                viewBinding?.rbGroup?.check(R.id.rb2)
            }
            2 -> {
                // 订单页需要登录
                if (TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "").toString())) {
                    // Example: on the home tab with no token, tapping the order tab opens login,
                    // and checkIndex(0) checks the first button again, so the order page is never
                    // shown.
                    mystartActivity(LoginActivity::class.java)
                    // the tapped tab gives its check back to the page still shown
                    if (checkIndex != 2) checkIndex(checkIndex)
                    // Returning here skips show, so the current page stays as it was.
                    return
                }
                viewBinding?.rbGroup?.check(R.id.rb3)
            }
            3 -> {
                viewBinding?.rbGroup?.check(R.id.rb4)
            }
        }
        // Once the listener is attached, the check call above also fires it and runs show, so show
        // can run twice for one index. The second run finds the tagged fragment and only shows it
        // again.
        show(pos)
    }

    private fun show(index: Int) {
        checkIndex = index
        // One transaction per call; hide and the add or show below all go into it and are
        // committed together.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        hide()
        when (index) {
            0 -> {
                homeFragment = supportFragmentManager.findFragmentByTag("tag1") as HomeFragment?
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, homeFragment!!, "tag1")
                } else {
                    fragmentTransaction.show(homeFragment!!)
                }

            }
            1 -> {
                integralMallFragment = supportFragmentManager.findFragmentByTag("tag2") as IntegralMallFragment?
                if (integralMallFragment == null) {
                    integralMallFragment = IntegralMallFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, integralMallFragment!!, "tag2")
                } else {
                    fragmentTransaction.show(integralMallFragment!!)
                }
            }
            2 -> {
                orderFragment = supportFragmentManager.findFragmentByTag("tag3") as OrderFragment?
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, orderFragment!!, "tag3")
                } else {
                    fragmentTransaction.show(orderFragment!!)
                }
            }
            3 -> {
                mineFragment = supportFragmentManager.findFragmentByTag("tag4") as MineFragment?
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, mineFragment!!, "tag4")
                } else {
                    fragmentTransaction.show(mineFragment!!)
                }
            }
        }
        // Commits at once, so the next findFragmentByTag sees the added fragment; it does not
        // throw if state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss()
    }

    /**
     * Hides only the pages whose fields are set; a null field is a page that has not been shown
     * yet.
     */
    fun hide() {
        homeFragment?.let {
            fragmentTransaction.hide(
                it
            )
        }
        integralMallFragment?.let {
            fragmentTransaction.hide(
                it
            )
        }
        orderFragment?.let {
            fragmentTransaction.hide(
                it
            )
        }
        mineFragment?.let {
            fragmentTransaction.hide(
                it
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When AppUtils.isMultiClick(2000L) reports true, the activity finishes. Otherwise the
            // press returns to the home tab and shows the exit hint.
            if (AppUtils.isMultiClick(2000L)) {
                finish()
            } else {
                checkIndex(0)
                IToastUtils.showToast("再按一次退出")
            }
            // The back key is always consumed here, so the default back handling never runs; all
            // other keys are reported as unhandled.
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registerReceiver call in initData.
        unregisterReceiver(receiver)
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * The subscription is sticky, so the last EventBean posted is also delivered when the activity
     * registers. It runs on the main thread because it changes views and fragments.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBean?) {
        when (event?.action) {
            "action_update_page" -> {
                checkIndex(1)
            }
            "action_update_msg" -> {
                // data must be an Int, or the cast throws.
                badgeXttz?.setBadgeNumber(event?.data as Int)
            }
        }
    }
}
