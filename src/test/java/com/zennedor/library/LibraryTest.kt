/*
 * Robolectric tests that pin down how the shared HTTP observer, request sender, list adapter,
 * click throttle, badge and update check behave inside the app's screens. Network cases go through
 * HttpRequest.send against the backend replacement, with a Recorder as observer, and
 * TestSupport.waitFor idles the main looper until the recorder holds an answer. Other cases feed
 * envelopes straight into onNext or onError. State shared between tests (the stored token,
 * EventBus sticky events, the backend's update offer) is either set fresh in the test or restored
 * in a finally block.
 */
package com.zennedor.library

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.TestSupport
import com.zennedor.foodworkshopuser.activity.LoginActivity
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.adapter.CommodityListAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityLoginBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import com.zennedor.foodworkshopuser.databinding.ItemCommodityListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.badgeview.QBadgeView
import com.zennedor.library.http.HttpResult
import com.zennedor.library.http.MyObserver
import com.zennedor.library.update.UpdataAPP
import com.zennedor.library.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.time.Duration

/** The rules of the maker's library that the app's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * A getter, so every use reads the application of the test that is running; it serves as the
     * context and, through shadowOf, as the record of sent broadcasts and started activities.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What an observer was handed: ("success", data) or ("failure", message, exception). */
    private class Recorder<T> : MyObserver<T>() {
        // Stays null until a callback fires, which is what the waitFor conditions poll; keeping
        // the tag first lets one assertion check both the branch and the message.
        var result: List<Any?>? = null
        override fun onSuccess(data: T) {
            result = listOf("success", data)
        }

        // Nullable parameters let the recorder keep whatever arrives, unlike the non-null
        // overrides further down that check what MyObserver substitutes for null.
        override fun onFailure(e: Throwable?, errorMsg: String?) {
            result = listOf("failure", errorMsg, e)
        }
    }

    /**
     * Builds the server's envelope in memory, so onNext can be driven with no network and no
     * looper.
     */
    private fun <T> envelope(code: Int, msg: String?, data: T?) =
        HttpResult<T>().apply { this.code = code; this.msg = msg; this.data = data }

    @Test
    fun observerSplitsTheServersAnswerIntoSuccessAndFailure() {
        val ok = Recorder<SystemCodeBean>()
        // A key and type the backend replacement answers, so the expected branch is success with a
        // non-null codeValue.
        HttpRequest.send(app, RetrofitUtils.getApiServer().getSysCode(hashMapOf("key" to "8", "type" to "8")), ok)
        // send returns before the answer arrives; without this wait the assertions would see a
        // null result.
        TestSupport.waitFor("the postage answer") { ok.result != null }
        assertEquals("success", ok.result!![0])
        assertNotNull((ok.result!![1] as SystemCodeBean).codeValue)

        val bad = Recorder<SystemCodeBean>()
        HttpRequest.send(app, RetrofitUtils.getApiServer().getSysCode(hashMapOf("key" to "999", "type" to "999")), bad)
        TestSupport.waitFor("the unknown key's answer") { bad.result != null }
        // take(2) drops the exception, so only the tag and the backend's msg text are compared.
        assertEquals(listOf("failure", "配置不存在"), bad.result!!.take(2))
    }

    @Test
    fun failuresAndEmptyDataNeverReachANonNullParameterAsNull() {
        // A failure envelope without a message, and an error without one, still give a message.
        val noMsg = Recorder<String>().apply { onNext(envelope(500, null, null)) }
        assertEquals("failure", noMsg.result!![0])
        assertFalse((noMsg.result!![1] as String?).isNullOrEmpty())
        // An IOException carries no message, yet the recorder must get a non-empty text and the
        // exception itself as the third element.
        val error = Recorder<String>().apply { onError(IOException()) }
        assertFalse((error.result!![1] as String?).isNullOrEmpty())
        assertNotNull(error.result!![2])

        // Null data on success: a non-null String override gets "", a non-null bean override a failure.
        var text: String? = null
        // Kotlin checks non-null parameters on entry, so if MyObserver passed null here the call
        // would throw instead of setting text.
        object : MyObserver<String>() {
            override fun onSuccess(data: String) {
                text = data
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                throw AssertionError(errorMsg)
            }
        }.onNext(envelope(200, "ok", null))
        assertEquals("", text)
        var failed: String? = null
        object : MyObserver<LoginInfoBean>() {
            override fun onSuccess(data: LoginInfoBean) {
                throw AssertionError("no user")
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                failed = errorMsg
            }
        }.onNext(envelope(200, "ok", null))
        assertFalse(failed.isNullOrEmpty())
    }

    @Test
    fun aRejectedTokenBroadcastsTheLogoutThatMainActivitysReceiverHandles() {
        // setup() takes MainActivity through create, start and resume, and the request below uses
        // it as its context.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Counts every broadcast so far whose action is the package name, so the first check
        // expects 0 and the later one exactly 1.
        fun logouts() = shadowOf(app).broadcastIntents.count { it.action == app.packageName }

        // Another failure code broadcasts nothing.
        SharedPreferencesUtils.setParam("token", "bad-token")
        val other = Recorder<SystemCodeBean>()
        HttpRequest.send(main, RetrofitUtils.getApiServer().getSysCode(hashMapOf("key" to "999", "type" to "999")), other)
        TestSupport.waitFor("the unknown key's answer") { other.result != null }
        assertEquals(0, logouts())
        assertEquals("bad-token", SharedPreferencesUtils.getParam("token", ""))

        val rejected = Recorder<LoginInfoBean>()
        HttpRequest.send(main, RetrofitUtils.getApiServer().getUserMy(), rejected)
        // The condition needs both the callback and the emptied token, so the checks below run
        // only after both have happened.
        TestSupport.waitFor("the rejection") { rejected.result != null && SharedPreferencesUtils.getParam("token", "") == "" }
        assertEquals("failure", rejected.result!![0])
        assertEquals(1, logouts())
        // Drains the queue of started activities until null, so LoginActivity is found wherever it
        // sits in that queue.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun listAdapterKeepsTheCallersListAndMakesRowsFromItsBinding() {
        val list = mutableListOf(CommodityBean().apply { name = "A" })
        // The app passes another row layout (item_business_list); rows still come from the binding.
        val adapter = CommodityListAdapter(app, list, "1")
        assertSame(list, adapter.data)
        // Setting data writes into the caller's list, as the next check shows: list now holds B
        // and C.
        adapter.data = listOf(CommodityBean().apply { name = "B" }, CommodityBean().apply { name = "C" })
        assertEquals(listOf("B", "C"), list.map { it.name })

        // A RecyclerView with a layout manager serves as the parent; view type 0.
        val holder = adapter.createViewHolder(RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }, 0)
        // Position 1 of the replaced data is "C", which the row's name view must show.
        adapter.bindViewHolder(holder, 1)
        val row = ItemCommodityListBinding.bind(holder.itemView)
        assertEquals("C", row.tvName.text.toString())
    }

    @Test
    fun aRepeatTapWithin500msIsIgnored() {
        // The controller is kept so the finally block can destroy the activity even if an
        // assertion fails.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        try {
            val send = (controller.get().viewBinding as ActivityLoginBinding).btnSend
            send.performClick()
            // 499 ms after the first tap the second is dropped (still one toast); one more
            // millisecond makes 500 ms and the third tap goes through.
            ShadowSystemClock.advanceBy(Duration.ofMillis(499))
            send.performClick()
            assertEquals(1, ShadowToast.shownToastCount())
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            send.performClick()
            assertEquals(2, ShadowToast.shownToastCount())
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun mainActivitysBadgeShowsTheMessageCountCappedAt99() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = (main.viewBinding as ActivityMainBinding).rbGroup
        // single() fails if the tab group's parent holds no QBadgeView or more than one.
        val badge = (tabs.parent as FrameLayout).let { box ->
            (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<QBadgeView>().single()
        }
        fun shown(): List<String> {
            val texts = mutableListOf<String>()
            // A Canvas that records drawText calls reads the badge text without rendering; an
            // empty list means the badge drew no text.
            badge.draw(object : Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                    texts += text
                }
            })
            return texts
        }
        try {
            assertEquals(emptyList<String>(), shown())
            // Counts 5, 120 and 0 should give "5", "99+" and no text.
            EventBus.getDefault().postSticky(EventBean("action_update_msg", 5))
            assertEquals(listOf("5"), shown())
            EventBus.getDefault().postSticky(EventBean("action_update_msg", 120))
            assertEquals(listOf("99+"), shown())
            EventBus.getDefault().postSticky(EventBean("action_update_msg", 0))
            assertEquals(emptyList<String>(), shown())
        } finally {
            // Sticky events are handed to each new subscriber on registration, so a leftover count
            // would reach MainActivity in later tests.
            EventBus.getDefault().removeStickyEvent(EventBean::class.java)
        }
    }

    @Test
    fun mainActivityOffersOnlyANewerVersion() {
        // Makes the backend offer a newer build; the finally block turns the offer off for the
        // checks below and for other tests.
        TestSupport.hook("setUpdate", mapOf("offer" to "1"))
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            TestSupport.waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertTrue(shadowOf(dialog).title.contains("1.1.0"))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work posted by the button before reading the started activity.
            ShadowLooper.idleMainLooper()
            val open = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertTrue(open.dataString!!.endsWith("foodworkshop-1.1.0.apk"))
        } finally {
            TestSupport.hook("setUpdate", mapOf("offer" to "0"))
        }
        // The current version (versionCode 1, as installed) and a failure envelope offer nothing.
        val current = TestSupport.call("GET", "distribution/common/checkUpdate")
        // With the offer off, the answer for the installed versionCode 1 must not count as newer.
        assertFalse(UpdataAPP.isNewer(UpdataAPP.parse(current.toString()), 1))
        // A failure envelope parses to null even though its data names versionCode 9, so the code
        // is looked at before the data.
        assertNull(UpdataAPP.parse("""{"code":500,"msg":"x","data":{"versionCode":9,"url":"u"}}"""))
    }
}
