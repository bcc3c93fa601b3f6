/*
 * Exercises the Mine tab of MainActivity: the header and badges, menu navigation, the personalised
 * switch, copying the user number, saving the welfare QR code, and logging out. openMine stores
 * the activity in main, and started reads from it, so openMine must run before started is used.
 * Menu rows are bound straight through the tab's adapter rather than laid out, and are keyed by
 * their label text. Server state is set through TestSupport calls and hooks before the screen
 * opens. waitFor then polls until the asynchronous loads reach the views.
 */
package com.zennedor.foodworkshopuser

import android.content.ClipboardManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.activity.mine.AddressActivity
import com.zennedor.foodworkshopuser.activity.mine.ApplyJoiningActivity
import com.zennedor.foodworkshopuser.activity.mine.CustomerServiceActivity
import com.zennedor.foodworkshopuser.activity.mine.FeedBackActivity
import com.zennedor.foodworkshopuser.activity.mine.HelpActivity
import com.zennedor.foodworkshopuser.activity.mine.InvitationRewardActivity
import com.zennedor.foodworkshopuser.activity.mine.LogoutActivity
import com.zennedor.foodworkshopuser.activity.mine.MyCouponActivity
import com.zennedor.foodworkshopuser.activity.mine.MyMessageActivity
import com.zennedor.foodworkshopuser.activity.mine.WelfareActivity
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import com.zennedor.foodworkshopuser.databinding.ActivityWelfareBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMainBinding
import com.zennedor.foodworkshopuser.fragment.MineFragment
import com.zennedor.foodworkshopuser.databinding.FragmentMineBinding
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mine tab: header, badges, menu, personalised switch, copy ID and log out (jobs 47, 40). */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /**
     * Set by openMine and read by started.
     */
    private lateinit var main: MainActivity

    private fun openMine(): FragmentMineBinding {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // rb4 selects the fourth tab. Its fragment is looked up by the tag "tag4" once its view
        // exists.
        main.findViewById<View>(R.id.rb4).performClick()
        TestSupport.waitFor("mine tab") { main.supportFragmentManager.findFragmentByTag("tag4")?.view != null }
        // Throws if the fragment has no binding.
        return (main.supportFragmentManager.findFragmentByTag("tag4") as MineFragment).viewBinding!!
    }

    /** The menu rows by their label, each bound by the tab's own adapter. */
    private fun rows(mine: FragmentMineBinding): Map<String, ItemMineMainBinding> {
        val rv: RecyclerView = mine.rvList
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).map {
            // Creating and binding a holder for each position returns every row, whatever the
            // screen height, without needing a layout pass. associateBy keeps the last row when
            // two labels are equal.
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            ItemMineMainBinding.bind(holder.itemView)
        }.associateBy { it.tvName.text.toString() }
    }

    /**
     * Consumes the next started intent, and gives null when nothing was started.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    @Test
    fun headerAndBadgesShowTheUserAndCopyTheId() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // Credits 12.5 to the balance, which the header shows with two decimals as "¥12.50".
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "12.5"))
        // Takes the first coupon that still has stock. first throws if none does, which fails the
        // test.
        val coupon = TestSupport.call("GET", "app/couponLogApi/findCouponListByPage",
            mapOf("pageNum" to "0", "pageSize" to "20"), token).getAsJsonObject("data").getAsJsonArray("list")
            .map { it.asJsonObject }.first { it.get("stock").asInt > 0 }
        // Claiming a coupon makes couponNum non-zero, so its badge is shown.
        TestSupport.call("POST", "app/couponLogApi/getCoupon", mapOf("couponId" to coupon.get("id").asString), token)
        // The server's own view of the Mine page supplies the expected nickname, number and badge
        // counts.
        val my = TestSupport.call("GET", "app/userApi/getUserMy", token = token).getAsJsonObject("data")

        val mine = openMine()
        TestSupport.waitFor("header") { mine.tvName.text.toString() == my.get("nickname").asString }
        assertEquals("¥12.50", mine.tvBalance.text.toString())
        assertEquals("ID:" + my.get("number").asString, mine.tvID.text.toString())
        val rows = rows(mine)
        // Logged in, the menu has 15 rows.
        assertEquals(15, rows.size)
        assertEquals(my.get("messageNum").asString, rows.getValue("我的消息").tvMsgNum.text.toString())
        assertEquals(my.get("couponNum").asString, rows.getValue("我的优惠券").tvMsgNum.text.toString())
        assertEquals(View.VISIBLE, rows.getValue("我的优惠券").tvMsgNum.visibility)
        // A row with no count hides its badge with GONE.
        assertEquals(View.GONE, rows.getValue("帮助中心").tvMsgNum.visibility)

        mine.tvID.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the bare number, without the "ID:" prefix shown in the header.
        assertEquals(my.get("number").asString, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The personalised-recommendation switch flips and is kept.
        val switch = rows.getValue("个性化推荐")
        assertTrue(switch.cbStatus.isChecked)
        switch.linRoot.performClick()
        assertFalse(switch.cbStatus.isChecked)
        // The setting is stored under "isOpenNotice". The default passed here is the opposite of
        // the expected value, so the assertion proves a value was written.
        assertEquals(false, SharedPreferencesUtils.getParam("isOpenNotice", true))
        switch.linRoot.performClick()
        assertEquals(true, SharedPreferencesUtils.getParam("isOpenNotice", false))
    }

    @Test
    fun eachMenuEntryOpensItsScreen() {
        TestSupport.login()
        val mine = openMine()
        // 15 rows means the logged-in menu has been loaded.
        TestSupport.waitFor("logged-in menu") { rows(mine).size == 15 }
        val rows = rows(mine)
        val screens = mapOf(
            "我的消息" to MyMessageActivity::class.java, "我的优惠券" to MyCouponActivity::class.java,
            "地址管理" to AddressActivity::class.java, "申请加盟" to ApplyJoiningActivity::class.java,
            "客服中心" to CustomerServiceActivity::class.java, "帮助中心" to HelpActivity::class.java,
            "意见反馈" to FeedBackActivity::class.java, "社群福利" to WelfareActivity::class.java,
            "邀请奖励" to InvitationRewardActivity::class.java, "注销账号" to LogoutActivity::class.java,
        )
        screens.forEach { (name, screen) ->
            rows.getValue(name).linRoot.performClick()
            // The row name is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(name, screen.name, started().component?.className)
        }
        // These three rows all open WebActivity and differ only in the title and key extras.
        mapOf("关于我们" to "4", "用户协议" to "2", "隐私政策" to "3").forEach { (name, key) ->
            rows.getValue(name).linRoot.performClick()
            val web = started()
            assertEquals(WebActivity::class.java.name, web.component?.className)
            assertEquals(name, web.getStringExtra("title"))
            assertEquals(key, web.getStringExtra("key"))
        }
    }

    @Test
    fun welfareShowsTheNearestKitchensGroupCode() {
        TestSupport.login()
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val binding = welfare.viewBinding as ActivityWelfareBinding
        // No location yet: the app sends "null" for both, as the kitchen map does.
        val nearest = TestSupport.call("GET", "app/cookMachineApi/getCookMachineWelfareGroupQr",
            mapOf("lat" to "null", "lon" to "null")).getAsJsonObject("data").get("name").asString
        // Waits for both the name and the QR image, because the image is loaded after the name.
        TestSupport.waitFor("kitchen name and code") { binding.tvName.text.toString() == nearest && binding.imgQR.drawable != null }
        binding.btnSave.performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one row was inserted into the content resolver.
        val saved = shadowOf(welfare.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/png", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun logOutAsksThenClearsTheUserAndShowsTheLoggedOutHeader() {
        val token = TestSupport.login().get("token").asString
        // Claims coupon c1 so that the badge is above zero before logging out.
        TestSupport.call("POST", "app/couponLogApi/getCoupon", mapOf("couponId" to "c1"), token)
        val mine = openMine()
        TestSupport.waitFor("logged-in menu and badge") { rows(mine).size == 15 && main.badgeXttz!!.badgeNumber > 0 }
        rows(mine).getValue("退出登录").linRoot.performClick()
        // Cancelling the dialog leaves the stored token in place.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnCancel).performClick()
        assertTrue(SharedPreferencesUtils.getParam("token", "").toString().isNotEmpty())

        rows(mine).getValue("退出登录").linRoot.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnSubmit).performClick()
        // Confirming clears both the token and the stored user.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""))
        assertEquals("", SharedPreferencesUtils.getParam("user", ""))
        assertEquals("注册/登录", mine.tvName.text.toString())
        assertEquals(View.GONE, mine.tvID.visibility)
        // The badge is reset to zero.
        assertEquals(0, main.badgeXttz!!.badgeNumber)
        val rows = rows(mine)
        // Logged out, the menu has two rows fewer than the 15 shown when logged in.
        assertEquals(13, rows.size)
        assertFalse("退出登录" in rows)
        // Logged out, the header asks for a login before it opens anything.
        mine.tvName.performClick()
        // No screen is started.
        assertEquals(null, started())
    }
}
