/*
 * Robolectric tests that drive the account screens against the server reached through TestSupport.
 * Most tests log a user in, seed data with call and hook, build the screen and set fields or tap
 * through its view binding. They wait on named conditions for the screen's asynchronous loads,
 * then assert both on the views and on what the server returns. The private helpers tap after
 * idling the main looper, press the latest dialog's submit button, read the latest toast, start
 * the activity a captured Intent names, and bind single RecyclerView rows.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zennedor.foodworkshopuser.activity.mine.BankEditActivity
import com.zennedor.foodworkshopuser.activity.mine.BindBankActivity
import com.zennedor.foodworkshopuser.activity.mine.InvitationRewardActivity
import com.zennedor.foodworkshopuser.activity.mine.MyBalanceActivity
import com.zennedor.foodworkshopuser.activity.mine.MyCouponActivity
import com.zennedor.foodworkshopuser.activity.mine.MyInvitationActivity
import com.zennedor.foodworkshopuser.activity.mine.UserInfoActivity
import com.zennedor.foodworkshopuser.activity.mine.WithdrawalActivity
import com.zennedor.foodworkshopuser.databinding.ActivityInvitationRewardBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineBankeditBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineBindbankBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineMybalanceBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineMycouponBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineMyinvitationBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineUserInfoBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineWithdrawalBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineBindbankBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMyintegralBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Profile, balance, withdrawal, bank cards, coupons and invitations (jobs 38, 26-28, 30, 44-46). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Set by each test that logs in; reading token before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: JsonObject
    private val token get() = user.get("token").asString

    /**
     * The saved profile as the server holds it, used to check what a screen wrote.
     */
    private fun me() = TestSupport.call("GET", "app/userApi/getUserInfo", token = token).getAsJsonObject("data")

    /** A tap after the click guard's interval, as a person taps. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /**
     * Throws if no dialog has been shown or the latest one has no btnSubmit.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnSubmit).performClick()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Row [position] of [rv], bound by the screen's own adapter. */
    private fun row(rv: RecyclerView, position: Int): View {
        val adapter = rv.adapter!!
        // Creating and binding a holder directly reads rows beyond the visible area without
        // scrolling; the view is not attached to rv.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun profileSavesNameSexAndUploadedAvatarAndUnbindsWechat() {
        user = TestSupport.login()
        // Binding an open id first makes the screen start in the bound state.
        TestSupport.call("POST", "app/userApi/bindWechatOpenId", mapOf("openIdApp" to "wx" + user.get("id").asString), token)
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val b = screen.viewBinding as ActivityMineUserInfoBinding
        TestSupport.waitFor("profile") { b.etInputName.text.toString() == user.get("nickname").asString }
        assertEquals("已绑定", b.tvBindStatus.text.toString())
        // On a bound account the tap opens the unbinding dialog, kept to check later that no
        // second dialog appears.
        tap(b.btnBindWx)
        val unbind = ShadowDialog.getLatestDialog()
        confirm()
        TestSupport.waitFor("unbound") { b.tvBindStatus.text.isEmpty() }
        assertEquals("", me().get("openIdApp").asString)
        // Unbound, the button binds again (through WeChat, which is not here) and asks no unbinding.
        tap(b.btnBindWx)
        assertSame(unbind, ShadowDialog.getLatestDialog())

        // A few fixed bytes, compared byte for byte with the downloaded avatar at the end.
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3, 4)
        val file = File.createTempFile("head", ".png").apply { writeBytes(png); deleteOnExit() }
        val before = screen.headImg
        // A path in the temp folder with no file, so this upload must fail, show the failure toast
        // and close its loading dialog.
        screen.uploadImage(File(file.parent, "gone.png").path)
        val loading = ShadowDialog.getLatestDialog()
        TestSupport.waitFor("the failed upload") { toast() == "上传失败" && !loading.isShowing }
        screen.uploadImage(file.path)
        // headImg changes only after a successful upload; the longer 30-second wait allows for it.
        TestSupport.waitFor("avatar upload", 30_000) { screen.headImg != before }
        b.etInputName.setText("新名字")
        // The sex label is saved as a code: the text 男 set here is read back as 1 below.
        b.tvSex.text = "男"
        // The save action sits in the title bar's second right layout; the screen finishes once
        // the save succeeds.
        tap(b.titleBar.findViewById(R.id.titleRightLayout2))
        TestSupport.waitFor("saved") { screen.isFinishing }
        val saved = me()
        assertEquals("新名字", saved.get("nickname").asString)
        assertEquals("1", saved.get("sex").asString)
        assertEquals(screen.headImg, saved.get("headImg").asString)
        // The uploaded avatar must be served back with the same bytes; the failure message carries
        // the URL and the body text.
        OkHttpClient().newCall(Request.Builder().url(screen.headImg).build()).execute().use {
            val body = it.body!!.bytes()
            assertArrayEquals(screen.headImg + " " + String(body), png, body)
        }
    }

    @Test
    fun balanceListsTheBillsByMonthAndWithdrawalTakesFromIt() {
        user = TestSupport.login()
        // The credit hook puts 30 into the new user's balance.
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "30"))
        // A kitchen order paid from the balance and refunded: its payment bill goes with the refund.
        val order = TestSupport.kitchenOrderPaidByBalance(token, "l105", "g5")
        TestSupport.hook("refund", mapOf("id" to order))
        val balanceScreen = Robolectric.buildActivity(MyBalanceActivity::class.java).setup().get()
        val balance = balanceScreen.viewBinding as ActivityMineMybalanceBinding
        // With the order paid and then refunded, the balance is back at 30.
        TestSupport.waitFor("balance") { balance.tvMoney.text.toString() == "30" }
        // The server's total of bills, asked for with a first page of 20.
        fun bills() = TestSupport.call("GET", "app/flowLogApi/getUserFlowLogList", mapOf("limit" to "20", "offset" to "0"), token)
            .getAsJsonObject("data").get("total").asInt
        val count = bills()
        TestSupport.waitFor("bills") { balance.list.adapter!!.itemCount == count }
        // Comparing with a one-item list makes count exactly 1: only the credit's bill is listed,
        // and the order's payment and refund bills are not.
        assertEquals(listOf("月榜活动"), (0 until count).map { ItemMineMyintegralBinding.bind(row(balance.list, it)).tvType.text.toString() })
        // A month with no bills, reloaded with that filter, empties the list; reset brings every
        // bill back.
        balance.tvType.text = "2000-01"
        balanceScreen.getUserFlowLogList(true)
        TestSupport.waitFor("no bills that month") { balance.list.adapter!!.itemCount == 0 }
        tap(balance.btnReset)
        TestSupport.waitFor("all bills") { balance.list.adapter!!.itemCount == count }

        tap(balance.btnWithdrawal)
        // Started for a result; the request is kept so its result can be fed back to the balance
        // screen below.
        val request = shadowOf(balanceScreen).nextStartedActivityForResult
        val withdrawal = open<WithdrawalActivity>(request.intent)
        val w = withdrawal.viewBinding as ActivityMineWithdrawalBinding
        TestSupport.waitFor("withdrawable") { w.tvMoney.text.contains("30") }
        tap(w.btnSubmit)
        assertEquals("请输入提取金额", toast())
        // Checks come in order: first no amount, then an amount under 1.
        w.etInputMoney.setText("0.5")
        tap(w.btnSubmit)
        assertEquals("提取金额不能小于1元", toast())
        // Amounts above the balance are replaced by the full balance with two decimals.
        w.etInputMoney.setText("999")
        assertEquals("30.00", w.etInputMoney.text.toString())
        w.etInputMoney.setText("1234567890123456789012")   // pasted, longer than the field takes
        assertEquals("30.00", w.etInputMoney.text.toString())
        w.etInputMoney.setText("10")
        // Choosing the card mode makes the bank fields required; the first empty one is reported.
        w.tvMode.text = "银行卡"
        tap(w.btnSubmit)
        assertEquals("请输入开户银行", toast())
        w.etInputBank.setText("工商银行")
        w.etInputBankInfo.setText("高新支行")
        w.etInputUserName.setText("张三")
        // Entered with spaces; the account kept for the next withdrawal holds the digits only.
        w.etInputBankNo.setText("6222 0000 1111")
        tap(w.btnSubmit)
        TestSupport.waitFor("withdrawn") { withdrawal.isFinishing }
        assertEquals("20.00", me().get("balance").asString)

        // Result code 101 makes the balance screen reload, showing 20 and one more bill.
        shadowOf(balanceScreen).receiveResult(request.intent, 101, null)
        TestSupport.waitFor("balance after withdrawal") { balance.tvMoney.text.toString() == "20" }
        TestSupport.waitFor("withdrawal bill") { balance.list.adapter!!.itemCount == count + 1 }
        // Row 0 holds the withdrawal's bill, shown as a negative amount.
        val bill = ItemMineMyintegralBinding.bind(row(balance.list, 0))
        assertEquals("-10.00", bill.tvJfNum.text.toString())

        // The account is kept for the next withdrawal.
        val again = open<WithdrawalActivity>(Intent(balanceScreen, WithdrawalActivity::class.java))
        val w2 = again.viewBinding as ActivityMineWithdrawalBinding
        // The new screen fills in the saved card number and mode by itself.
        TestSupport.waitFor("saved account") { w2.etInputBankNo.text.toString() == "622200001111" }
        assertEquals("银行卡", w2.tvMode.text.toString())
    }

    @Test
    fun bankCardsAddEditAndDelete() {
        // No login here; the list starts with 4 cards.
        val list = Robolectric.buildActivity(BindBankActivity::class.java).setup().get()
        val b = list.viewBinding as ActivityMineBindbankBinding
        val rv = b.include.list
        assertEquals(4, rv.adapter!!.itemCount)
        // Delete asks for confirmation, and only after it are there 3 rows.
        ItemMineBindbankBinding.bind(row(rv, 0)).btnDel.performClick()
        confirm()
        assertEquals(3, rv.adapter!!.itemCount)

        tap(b.btnAdd)
        val add = open<BankEditActivity>(shadowOf(list).nextStartedActivity)
        val e = add.viewBinding as ActivityMineBankeditBinding
        // Submitting empty reports the bank first; with all four fields filled, the submit
        // succeeds and the screen finishes.
        e.btnAdd.performClick()
        assertEquals("请输入开户银行", toast())
        e.etInputBank.setText("工商银行"); e.etInputBankInfo.setText("高新支行")
        e.etInputUser.setText("张三"); e.etInputBankNum.setText("6222")
        e.btnAdd.performClick()
        assertEquals("提交成功", toast())
        assertTrue(add.isFinishing)

        tap(ItemMineBindbankBinding.bind(row(rv, 0)).btnEdit)
        val edit = open<BankEditActivity>(shadowOf(list).nextStartedActivity)
        // Opened from a row, the same screen is titled for editing.
        assertEquals("编辑银行卡", (edit.viewBinding as ActivityMineBankeditBinding).titleBar.title)
    }

    @Test
    fun myCouponsListTheCouponsTaken() {
        user = TestSupport.login()
        // first throws if no listed coupon has stock left.
        val coupon = TestSupport.call("GET", "app/couponLogApi/findCouponListByPage",
            mapOf("pageNum" to "0", "pageSize" to "20"), token).getAsJsonObject("data").getAsJsonArray("list")
            .map { it.asJsonObject }.first { it.get("stock").asInt > 0 }
        TestSupport.call("POST", "app/couponLogApi/getCoupon", mapOf("couponId" to coupon.get("id").asString), token)
        val total = TestSupport.call("GET", "app/couponLogApi/getUserCouponLogList", mapOf("limit" to "20", "offset" to "0"), token)
            .getAsJsonObject("data").get("total").asInt
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val b = screen.viewBinding as ActivityMineMycouponBinding
        // The screen lists as many coupons as the server total, which must include the one just
        // taken.
        TestSupport.waitFor("coupons") { b.include.list.adapter!!.itemCount == total }
        assertTrue(total >= 1)
    }

    @Test
    fun invitationRewardListsTheInvitedAndSharesAndOpensMyInvitations() {
        user = TestSupport.login()
        val phone = TestSupport.newPhone()
        // Registering a new phone with shareUserId set to this user makes it an invitee of this
        // user; the screens below expect exactly one.
        val code = TestSupport.call("GET", "distribution/common/getMsgCode", mapOf("phone" to phone))
            .getAsJsonObject("data").get("code").asString
        TestSupport.call("POST", "distribution/userApi/login",
            mapOf("phone" to phone, "code" to code, "shareUserId" to user.get("id").asString))

        val reward = Robolectric.buildActivity(InvitationRewardActivity::class.java).setup().get()
        val b = reward.viewBinding as ActivityInvitationRewardBinding
        TestSupport.waitFor("invited count") { b.tvPeopleNum.text.toString() == "1人" }
        TestSupport.waitFor("invited list") { b.rvList.adapter!!.itemCount == 1 }
        b.btnWechat.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing)

        // Tapping the invitee count opens the invitation list, which shows the same single
        // invitee.
        b.tvPeopleNum.performClick()
        val mine = open<MyInvitationActivity>(shadowOf(reward).nextStartedActivity)
        val m = mine.viewBinding as ActivityMineMyinvitationBinding
        TestSupport.waitFor("my invitations") { m.tvInvitationNum.text.toString() == "累计邀请1人" }
        TestSupport.waitFor("invited rows") { m.list.adapter!!.itemCount == 1 }
    }
}
