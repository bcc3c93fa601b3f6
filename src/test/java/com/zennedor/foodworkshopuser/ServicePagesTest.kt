/*
 * Drives five Mine-menu service screens under Robolectric. It checks each form's validation
 * toasts, the screens and dialogs each one opens, and what TestSupport.hook and TestSupport.call
 * report on the server afterwards. all() collects a view and every descendant. laidOut() runs a
 * layout pass first so that list rows exist before they are collected, and withText() picks a row
 * by its label. Most submissions go through tap(), which advances the main looper past the
 * repeat-tap window before clicking. Tests that need a user call TestSupport.login() before
 * building their activity.
 */
package com.zennedor.foodworkshopuser

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.activity.mine.ApplyJoiningActivity
import com.zennedor.foodworkshopuser.activity.mine.CustomerServiceActivity
import com.zennedor.foodworkshopuser.activity.mine.FeedBackActivity
import com.zennedor.foodworkshopuser.activity.mine.HelpActivity
import com.zennedor.foodworkshopuser.activity.mine.LogoutActivity
import com.zennedor.foodworkshopuser.activity.mine.WantJionActivity
import com.zennedor.foodworkshopuser.databinding.ActivityMineApplyJoiningBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineFeedbackBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineHelpBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineWantJoinBinding
import com.blankj.utilcode.util.Utils
import com.zennedor.library.selectimage.SelectedImgAdapter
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The Mine menu's service pages: feedback (35), help (41), customer service (42), joining (36), cancelling (39). */
@RunWith(RobolectricTestRunner::class)
class ServicePagesTest {

    /**
     * This is a getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Preorder walk: the view comes first, then each child's subtree in child order. A layout
     * holding two TextViews gives [layout, first, second].
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Lays [list] out and returns every view inside it. */
    private fun laidOut(list: View): List<View> {
        // Sized exactly like SearchTest's rows(), so that every row of the expandable lists is
        // laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return all(list)
    }

    /**
     * Non-TextViews are skipped. first() throws when no view has that text, so a call on its own
     * also asserts that the text is present.
     */
    private fun withText(views: List<View>, text: String) = views.first { it is TextView && it.text.toString() == text }

    /**
     * This is null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** A tap after the half second in which the app ignores a repeat tap on the same view. */
    private fun tap(view: View) {
        // Advancing the looper by 600 ms clears the half-second window with 100 ms to spare.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /**
     * This acts on the most recent dialog only, so it must directly follow the tap that opened the
     * dialog.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()

    @Test
    fun feedbackNeedsContentAndIsSentWithItsUploadedImages() {
        val user = TestSupport.login()
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val b = activity.viewBinding as ActivityMineFeedbackBinding
        // Submitting with no text is expected to be refused with a toast.
        tap(b.btnSubmit)
        assertEquals("请输入反馈内容", toast())

        // A small temp file is written so that its path exists. "gone.jpg" in the same directory
        // is never created, which makes it the upload that fails.
        val image = File.createTempFile("feedback", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // One picture uploads and one fails; the user removes both and sends the text alone.
        val images = b.rcList.adapter as SelectedImgAdapter
        images.addImages(listOf(image.path, File(image.parent, "gone.jpg").path))
        b.etInput.setText("取餐屏幕反应慢")
        tap(b.btnSubmit)
        // The latest dialog right after the tap is the one shown during the uploads. Its isShowing
        // going false marks their end.
        val loading = ShadowDialog.getLatestDialog()
        // The activity's private imgsList is read once by reflection. The wait below therefore
        // sees it grow only if the activity adds to that same list object.
        val uploaded = FeedBackActivity::class.java.getDeclaredField("imgsList").apply { isAccessible = true }.get(activity) as List<*>
        TestSupport.waitFor("one upload done, one failed") { uploaded.size == 1 && !loading.isShowing }
        // Index 1 is removed before index 0. Removing 0 first would shift the second image to
        // index 0, and removeImage(1) would then miss it.
        images.removeImage(1); images.removeImage(0)
        tap(b.btnSubmit)
        TestSupport.waitFor("the feedback saved") { toast() == "提交成功" }
        assertTrue(activity.isFinishing)
        // For feedback sent as text alone, the hook's answer for this user is an empty string. The
        // second run below, which keeps its picture, expects a non-empty answer.
        assertEquals("", TestSupport.hook("feedback", mapOf("userId" to user.get("id").asString))!!.asString)

        // A fresh screen with one existing picture uploads it and saves the feedback in a single
        // tap.
        val again = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val a = again.viewBinding as ActivityMineFeedbackBinding
        (a.rcList.adapter as SelectedImgAdapter).addImages(listOf(image.path))
        a.etInput.setText("取餐屏幕反应慢")
        tap(a.btnSubmit)
        TestSupport.waitFor("the feedback with its picture saved") { again.isFinishing }
        assertTrue(TestSupport.hook("feedback", mapOf("userId" to user.get("id").asString))!!.asString.isNotEmpty())
    }

    @Test
    fun helpListsItsGroupsAndOpensAnAnswerInTheWebScreen() {
        TestSupport.login()
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val b = activity.viewBinding as ActivityMineHelpBinding
        // The wait checks for one specific item. withText() on the next line then fails if that
        // group's title is missing.
        TestSupport.waitFor("the help items") { laidOut(b.exList).any { it is TextView && it.text == "超时未取餐怎么办？" } }
        withText(laidOut(b.exList), "下单与取餐")
        (withText(laidOut(b.exList), "如何取餐？").parent.parent as View).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)

        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        // The answer is read from the data the WebView was given through loadDataWithBaseURL.
        TestSupport.waitFor("the answer") {
            all(page.window.decorView).filterIsInstance<WebView>()
                .any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("6 位取餐码") == true }
        }
    }

    @Test
    fun customerServiceChecksPhoneNumbersAndCopiesTheOthers() {
        TestSupport.login()
        val activity = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        // Customer service uses the same layout as help, so its binding class is
        // ActivityMineHelpBinding.
        val b = activity.viewBinding as ActivityMineHelpBinding
        TestSupport.waitFor("the service numbers") { laidOut(b.exList).any { it is TextView && it.text == "kitchen_service" } }
        val views = laidOut(b.exList)
        withText(views, "客服电话"); withText(views, "微信号"); withText(views, "QQ号")
        // autoRefresh() returns true when a refresh starts. The looper then runs two seconds
        // ahead, and the test waits for the refresh to end before the rows are used.
        assertTrue(b.refreshLayout.autoRefresh())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        TestSupport.waitFor("the refresh to end") { !b.refreshLayout.isRefreshing }

        // Finds an entry's row by its number text, then that row's btnCall.
        fun button(number: String) = (withText(laidOut(b.exList), number).parent.parent as View).findViewById<View>(R.id.btnCall)
        val call = button("18980550001") as TextView
        // The code draws the phone button's text yellow and the others' dark: one background gives
        // both at most about 3:1 (the text is bold).
        assertTrue(TestSupport.contrast(call) >= 2.9)
        Utils.init(app)   // utilcode's permission check reads the Application it was first given
        // CALL_PHONE is granted so that the confirmed call goes ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        call.performClick()
        // A confirmation dialog comes before the call. The !! fails here if the dialog has no
        // btnSubmit.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        // The call intent is read from the application's shadow, not the activity's, because that
        // is where the test expects it to be recorded.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:18980550001", dial.dataString)
        // A non-phone entry's button copies its text to the clipboard instead of calling.
        button("kitchen_service").performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("kitchen_service", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun applyingToJoinChecksTheFormAndSendsTheChosenType() {
        TestSupport.login()
        val intro = Robolectric.buildActivity(ApplyJoiningActivity::class.java).setup().get()
        (intro.viewBinding as ActivityMineApplyJoiningBinding).btnJoin.performClick()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(WantJionActivity::class.java.name, next.component?.className)

        val form = Robolectric.buildActivity(WantJionActivity::class.java, next).setup().get()
        val b = form.viewBinding as ActivityMineWantJoinBinding
        // The checks run in order: name, contact, address, then type. Each step fills one field
        // and expects the next message. "12345" is refused as a contact, and "13912345678" passes.
        fun submitShows(message: String) { tap(b.btnSubmit); assertEquals(message, toast()) }
        submitShows("请输入姓名")
        b.etInputName.setText("王五")
        b.etInputTel.setText("12345")
        submitShows("请输入合法的联系方式")
        b.etInputTel.setText("13912345678")
        submitShows("请输入所在地址")
        b.etInputAddress.setText("成都市武侯区")
        submitShows("请选择加盟类型")

        tap(b.tvType)
        val picker = all(ShadowDialog.getLatestDialog().window!!.decorView)
        // single() requires the dialog to hold exactly one NumberPicker. Value 1 is expected to
        // show "区域代理" once the dialog is confirmed.
        picker.filterIsInstance<NumberPicker>().single().value = 1
        // The dialog's confirm button is found by its text.
        picker.filterIsInstance<Button>().first { it.text == "确定" }.performClick()
        assertEquals("区域代理", b.tvType.text.toString())
        tap(b.btnSubmit)
        TestSupport.waitFor("the application saved") { toast() == "提交成功" }
        assertTrue(form.isFinishing)
    }

    @Test
    fun cancellingTheAccountAsksFirstThenEndsTheLogin() {
        val user = TestSupport.login()
        // The token is kept before cancelling so that the server can be asked about it afterwards.
        val token = user.get("token").asString
        val activity = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        // The cancel screen reuses the joining layout, with btnJoin labelled for confirmation.
        val b = activity.viewBinding as ActivityMineApplyJoiningBinding
        assertEquals("确认注销", b.btnJoin.text.toString())

        tap(b.btnJoin)
        // Cancelling in the dialog leaves the screen open, and the account still answers code 200.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(activity.isFinishing)
        assertEquals(200, TestSupport.call("GET", "app/userApi/getUserInfo", token = token).get("code").asInt)

        tap(b.btnJoin)
        // Confirming ends with the toast and the screen finishing. The stored token is reset to
        // "", and the old token then gets code 401.
        confirmDialog()
        TestSupport.waitFor("the account cancelled") { toast() == "注销成功" }
        assertTrue(activity.isFinishing)
        assertEquals("", SharedPreferencesUtils.getParam("token", ""))
        assertEquals(401, TestSupport.call("GET", "app/userApi/getUserInfo", token = token).get("code").asInt)
    }
}
