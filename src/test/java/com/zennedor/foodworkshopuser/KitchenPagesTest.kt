/*
 * Drives a kitchen's detail page under Robolectric, and the pages it opens, against the backend
 * reached through TestSupport. kitchen opens BusinessDetailActivity for a machine id and waits
 * until its name shows. follow then takes the intent that page started, checks its target and
 * builds that screen from the very same intent, so its extras arrive as the app sent them. Server
 * state is seeded through TestSupport.hook and TestSupport.call, and list rows become reachable
 * only after layOut gives the RecyclerView a size.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.activity.business.FaultReportActivity
import com.zennedor.foodworkshopuser.activity.business.MonthRankingActivity
import com.zennedor.foodworkshopuser.activity.msg.GroupNoticeActivity
import com.zennedor.foodworkshopuser.activity.redPacket.RedPacketRecordActivity
import com.zennedor.foodworkshopuser.databinding.ActivityBusinessDetailBinding
import com.zennedor.foodworkshopuser.databinding.ActivityFaultReportBinding
import com.zennedor.foodworkshopuser.databinding.ActivityGroupNoticeBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMonthRankingBinding
import com.zennedor.foodworkshopuser.databinding.ActivityRedPacketRecordBinding
import com.zennedor.library.selectimage.SelectedImgAdapter
import org.junit.Assert.assertEquals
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

/** The kitchen's own pages: group notices and red packets, the month ranking, the fault report. */
@RunWith(RobolectricTestRunner::class)
class KitchenPagesTest {

    /**
     * Application context, used to address the kitchen's Intent.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A tap after the 500 ms in which IClickListener ignores a repeat tap on the same view. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /** The kitchen's page, loaded. */
    private fun kitchen(machineId: String): Pair<BusinessDetailActivity, ActivityBusinessDetailBinding> {
        // The machine id travels in the extra id.
        val intent = Intent(app, BusinessDetailActivity::class.java).putExtra("id", machineId)
        val activity = Robolectric.buildActivity(BusinessDetailActivity::class.java, intent).setup().get()
        val b = activity.viewBinding as ActivityBusinessDetailBinding
        // A non-empty name shows that the kitchen's detail has loaded.
        TestSupport.waitFor("the kitchen") { b.tvMachineName.text.isNotEmpty() }
        return activity to b
    }

    /** Starts the screen [from] asked for, as the host would. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Takes the earliest started intent not yet read; this fails when nothing was started.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // Built from the captured intent, so the started screen sees the extras the app put in.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun layOut(list: RecyclerView) {
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    @Test
    fun takingARedPacketShowsItsAmountAndTheRecord() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // One red packet of 1.25 for kitchen m3 with a single share, so the user who opens it
        // takes the whole amount.
        TestSupport.hook("redPacket", mapOf("cookMachineId" to "m3", "amount" to "1.25", "totalNum" to "1"))
        val (kitchen, k) = kitchen("m3")
        tap(k.linNotice)
        val notices = follow(kitchen, GroupNoticeActivity::class.java)
        val n = notices.viewBinding as ActivityGroupNoticeBinding
        TestSupport.waitFor("the notices") { (n.list.adapter?.itemCount ?: 0) > 0 }
        layOut(n.list)
        // the newest notice (ours) comes first
        val packet = n.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgMoney)
        assertEquals(View.VISIBLE, packet.visibility)
        tap(packet)
        // The dialog's btnOpen takes the packet; the record screen is started only after that
        // request returns.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen))
        // peek leaves the intent in place for follow to take.
        TestSupport.waitFor("the red packet to open") { shadowOf(notices).peekNextStartedActivity() != null }

        val record = follow(notices, RedPacketRecordActivity::class.java)
        val r = record.viewBinding as ActivityRedPacketRecordBinding
        assertEquals(View.VISIBLE, r.linMyInfo.visibility)
        assertEquals("¥1.25", r.tvBalance.text.toString())
        TestSupport.waitFor("the record") { r.tvNum.text.toString() == "领取1/1" }
        // No money was credited in this test, so the balance equals the 1.25 taken.
        assertEquals("1.25", TestSupport.call("GET", "app/userApi/getUserInfo", token = token)
            .getAsJsonObject("data").get("balance").asString)
    }

    @Test
    fun monthRankingListsTheUsersSpendAtTheKitchen() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // Credits 10 to the balance before the next line places an order at the kitchen, so the
        // user has spend to rank on.
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "10"))
        TestSupport.kitchenOrderPaidByBalance(token, "l108", "g8")

        val (kitchen, k) = kitchen("m1")
        // The rank icon shows on this kitchen's page.
        assertEquals(View.VISIBLE, k.imgRank.visibility)
        tap(k.imgRank)
        val ranking = follow(kitchen, MonthRankingActivity::class.java)
        val b = ranking.viewBinding as ActivityMonthRankingBinding
        TestSupport.waitFor("my ranking") { b.rlMyRank.visibility == View.VISIBLE }
        assertEquals(user.get("number").asString, b.tvMyId.text.toString())
        // NO.3, for example, gives 3; ranks start at 1, so that row sits at list position 2.
        val rank = b.tvMyRank.text.toString().removePrefix("NO.").toInt()
        layOut(b.rvList)
        val mine = b.rvList.findViewHolderForAdapterPosition(rank - 1)!!.itemView
        assertEquals(user.get("number").asString, mine.findViewById<TextView>(R.id.tvUserId).text.toString())
    }

    @Test
    fun faultReportNeedsTypeTextAndPhotoThenUploadsAndSubmits() {
        TestSupport.login()
        val (kitchen, k) = kitchen("m1")
        // The title's second right button opens the fault report.
        tap(k.titleBar.findViewById(R.id.titleRightLayout2))
        val report = follow(kitchen, FaultReportActivity::class.java)
        val b = report.viewBinding as ActivityFaultReportBinding
        // The report screen shows the name of the kitchen it was started from.
        assertEquals("春熙路智慧厨房", b.tvName.text.toString())

        // The checks run in this order: type, then description, then photo; each missing one stops
        // the submit with its own toast.
        tap(b.btnSubmit)
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast())
        // Collects every view of the given class under v, depth first.
        fun <V : View> views(v: View, type: Class<V>): List<V> = when {
            type.isInstance(v) -> listOf(type.cast(v)!!)
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it), type) }
            else -> emptyList()
        }
        lateinit var picker: android.app.Dialog
        // The fault types load in the background, so the picker is dismissed and opened again
        // until its first NumberPicker has a maxValue above 0.
        TestSupport.waitFor("the fault types in the picker") {
            tap(b.btnType)
            picker = ShadowDialog.getLatestDialog()
            val loaded = views(picker.window!!.decorView, android.widget.NumberPicker::class.java)[0].maxValue > 0
            if (!loaded) picker.dismiss()
            loaded
        }
        // 确定 keeps the first type, 无法扫码取餐.
        tap(views(picker.window!!.decorView, Button::class.java).first { it.text == "确定" })
        assertEquals("无法扫码取餐", b.btnType.text.toString())

        tap(b.btnSubmit)
        assertEquals("请输入详情描述", ShadowToast.getTextOfLatestToast())
        b.editContent.setText("柜门 卡住")
        tap(b.btnSubmit)
        assertEquals("请选择相关图片", ShadowToast.getTextOfLatestToast())

        // A small temp file, added by path straight into the image adapter, so no gallery is
        // involved.
        val photo = File.createTempFile("fault", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        (b.rvPics.adapter as SelectedImgAdapter).addImages(listOf(photo.path))
        tap(b.btnSubmit)
        // 30 s allows for the image upload followed by the submit; the screen finishes on success.
        TestSupport.waitFor("the report to be sent", 30_000) { report.isFinishing }
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast())
        // Deletes the temp file, which must still exist for the assertion to pass.
        assertTrue(photo.delete())
    }
}
