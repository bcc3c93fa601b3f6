/*
 * Drives the message list, the message detail, the questionnaire list and the answer screen under
 * Robolectric against the backend reached through TestSupport. Each test checks what the screens
 * show and also what the server records afterwards. Helpers set up server state: a questionnaire
 * that is submitted and then rejected, which yields a message. They also lay out RecyclerViews so
 * that their rows exist, and count unread messages over the API. Each test logs in first, builds
 * activities with Robolectric and polls with TestSupport.waitFor, because network results arrive
 * asynchronously. Started activities are read from Robolectric shadows and then built from the
 * captured intents to carry the flow on.
 */
package com.zennedor.foodworkshopuser

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.mine.MyMessageActivity
import com.zennedor.foodworkshopuser.activity.msg.AnswerListActivity
import com.zennedor.foodworkshopuser.activity.msg.MsgDetailActivity
import com.zennedor.foodworkshopuser.activity.msg.QuestionnaireListActivity
import com.zennedor.foodworkshopuser.databinding.ActivityAnswerListBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineMymessageBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMsgDetailBinding
import com.zennedor.foodworkshopuser.databinding.ActivityQuestionnaireListBinding
import com.blankj.utilcode.util.Utils
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Messages (job 31), questionnaires (job 49) and the push that opens them (job 52). */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * A getter, so each use returns the Application of the test that is running now rather than
     * one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lays the list out and returns its row views. */
    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates child views only after measure and layout. Sizing it at exactly
        // 1080 by 20000 pixels lays out every row of these short lists, so childCount is the
        // number of rows bound. Rows below 20000 pixels would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws if the row has no view with this id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Submits questionnaire [id] over the API and has the platform reject it: a type-13 message. */
    private fun rejectedQuestionnaire(user: JsonObject, id: String = "q2") {
        val token = user.get("token").asString
        // The subjects of the questionnaire are fetched first, because the saved answer must list
        // each of them.
        val subjects = TestSupport.call("GET", "app/questionnaireApi/findSubjectList", mapOf("questionnaireId" to id), token)
        val body = JsonObject().apply {
            addProperty("questionnaireId", id)
            add("subjectList", JsonArray().apply {
                // Each subject is copied and answered with its first option. Options come as one
                // string joined by "@#@", so "a@#@b" gives "a".
                subjects.getAsJsonArray("data").forEach { s ->
                    add(s.asJsonObject.deepCopy().apply {
                        addProperty("selectedOptions", get("options").asString.split("@#@")[0])
                    })
                }
            })
        }
        // The answers go as a JSON body with the token in a header. The response is closed unread,
        // so a failed save shows only through later assertions.
        val request = Request.Builder().url("${TestSupport.host}/app/questionnaireApi/save").header("token", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
        // The hook with pass "0" rejects the submission, and the tests below expect this to leave
        // a message for the user.
        TestSupport.hook("reviewQuestionnaire", mapOf("questionnaireId" to id, "userId" to user.get("id").asString, "pass" to "0"))
    }

    /**
     * Counts entries whose isRead is "0", reading only the first page of 20, so more than 20
     * messages would be undercounted.
     */
    private fun unread(token: String) = TestSupport.call("GET", "app/messageApi/getUserMessageList",
        mapOf("limit" to "20", "offset" to "0"), token).getAsJsonObject("data").getAsJsonArray("list")
        .count { it.asJsonObject.get("isRead").asString == "0" }

    @Test
    fun messagesListOpenOneMarksItReadAndMarkAllRead() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // Both calls use the default id "q2", so the same questionnaire is submitted and rejected
        // twice, which gives the two messages waited for below.
        rejectedQuestionnaire(user)
        rejectedQuestionnaire(user)
        val activity = Robolectric.buildActivity(MyMessageActivity::class.java).setup().get()
        val b = activity.viewBinding as ActivityMineMymessageBinding
        TestSupport.waitFor("two messages") { rows(b.include.list).size == 2 }
        val first = rows(b.include.list)[0]
        assertEquals("问卷审核失败", text(first, R.id.tvTitle))
        val content = text(first, R.id.tvContent)
        assertTrue(content.contains("新品口味投票"))
        // The red dot marks a row as unread.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ivRed).visibility)

        // Opening the row both starts the detail screen and asks the server to mark the message
        // read.
        first.findViewById<View>(R.id.layout).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(MsgDetailActivity::class.java.name, detail.component?.className)
        // The unread count on the server falls from 2 to 1 once the opened message is marked.
        TestSupport.waitFor("the server marks it read") { unread(token) == 1 }
        // A read message hides its dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rows(b.include.list)[0].findViewById<View>(R.id.ivRed).visibility)
        // The detail screen is built from the captured intent, so it shows whatever the list
        // handed over.
        val shown = Robolectric.buildActivity(MsgDetailActivity::class.java, detail).setup().get()
        assertEquals(content, (shown.viewBinding as ActivityMsgDetailBinding).tvContent.text.toString())

        (b.titleBar.textView.parent as View).performClick()
        TestSupport.waitFor("all read") { unread(token) == 0 }
        TestSupport.waitFor("the dots redrawn") {
            rows(b.include.list).all { it.findViewById<View>(R.id.ivRed).visibility == View.INVISIBLE }
        }
    }

    @Test
    fun aQuestionnairePushOpensTheListAndAnAnswerIsSubmitted() {
        // utilcode keeps the first test's Application in a static field; the push is routed through
        // its list of running activities, so point it at this test's Application first.
        Utils.init(app)
        val user = TestSupport.login()
        // A var captured by push(), so reassigning it changes what the next push carries.
        var extras = """{"alert":"新问卷"}"""
        fun push(): Intent? {
            // setPackage limits delivery to this app's receiver. Idling the main looper runs the
            // receiver before the started activity is read.
            app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName)
                .putExtra("cn.jpush.android.EXTRA", extras))
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            return shadowOf(app).nextStartedActivity
        }
        // Extras without a message open nothing and clear the badge.
        JPushInterface.setBadgeNumber(app, 3)
        assertNull(push())
        assertEquals(0, JPushInterface.getBadgeNumber())
        // The msg field is a JSON string nested inside the JSON extras, carrying type "14" and the
        // questionnaire id.
        extras = """{"msg":"{\"type\":\"14\",\"objId\":\"q1\"}"}"""
        // The app is not running: the main screen is started with the list, beneath it.
        assertEquals(setOf(MainActivity::class.java.name, QuestionnaireListActivity::class.java.name),
            setOf(push()?.component?.className, shadowOf(app).nextStartedActivity?.component?.className))
        // The app is running: the push opens the list on top of it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Fails the test if the push started nothing.
        val opened = push()!!
        assertEquals(QuestionnaireListActivity::class.java.name, opened.component?.className)

        val list = Robolectric.buildActivity(QuestionnaireListActivity::class.java, opened).setup().get()
        val lb = list.viewBinding as ActivityQuestionnaireListBinding
        TestSupport.waitFor("the questionnaires") { rows(lb.included.list).size == 2 }
        // Rows are picked by title, because the test does not rely on the order of the two
        // questionnaires.
        val row = rows(lb.included.list).first { text(it, R.id.tvTitle) == "新品口味投票" }
        assertEquals("完成获得：¥1.00", text(row, R.id.tvPrice))
        row.findViewById<View>(R.id.linItem).performClick()
        val answer = shadowOf(list).nextStartedActivity
        // The answer screen receives the questionnaire id through the "id" extra.
        assertEquals("q2", answer.getStringExtra("id"))

        val screen = Robolectric.buildActivity(AnswerListActivity::class.java, answer).setup().get()
        val ab = screen.viewBinding as ActivityAnswerListBinding
        TestSupport.waitFor("the question") { rows(ab.rvList).size == 1 }
        // Each question row holds its own RecyclerView of options, which has to be laid out as
        // well before its rows exist.
        val options = rows(rows(ab.rvList)[0].findViewById(R.id.rvNext))
        options[1].findViewById<View>(R.id.cbContent).performClick()
        ab.btnSubmit.performClick()
        // The dialog title is polled, because the submit result arrives asynchronously.
        TestSupport.waitFor("the success dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "提交成功"
        }
        val left = TestSupport.call("GET", "app/questionnaireApi/findList", mapOf("offset" to "0", "limit" to "20"),
            user.get("token").asString).getAsJsonObject("data").getAsJsonArray("list")
        // An answered questionnaire no longer appears in the user's list.
        assertFalse(left.any { it.asJsonObject.get("id").asString == "q2" })
        // Approving returns "1", which shows the server holds a submission for this user.
        assertEquals("1", TestSupport.hook("reviewQuestionnaire",
            mapOf("questionnaireId" to "q2", "userId" to user.get("id").asString, "pass" to "1"))!!.asString)
    }

    @Test
    fun requiredQuestionsAreCheckedAndASingleChoiceKeepsOneOption() {
        val user = TestSupport.login()
        // The answer screen is opened directly with the id extra, without a push.
        val intent = Intent(app, AnswerListActivity::class.java).putExtra("id", "q1")
        val screen = Robolectric.buildActivity(AnswerListActivity::class.java, intent).setup().get()
        val ab = screen.viewBinding as ActivityAnswerListBinding
        TestSupport.waitFor("the questions") { rows(ab.rvList).size == 3 }

        // Nothing is answered yet, so submitting stops at the first required question and names it
        // in a toast.
        ab.btnSubmit.performClick()
        assertEquals("请回答您多久使用一次智慧厨房？", ShadowToast.getTextOfLatestToast())
        // Re-runs the layout on each call, so every lookup reads freshly bound rows.
        fun option(question: Int, i: Int) =
            rows(rows(ab.rvList)[question].findViewById(R.id.rvNext))[i].findViewById<CheckedTextView>(R.id.cbContent)
        option(0, 0).performClick()
        option(0, 1).performClick()
        // The first question is single choice: clicking the second option unchecks the first,
        // leaving only index 1 checked.
        assertEquals(listOf(false, true, false), (0..2).map { option(0, it).isChecked })
        ab.btnSubmit.performClick()
        // With the first question answered, validation moves on to the second.
        assertEquals("请回答您最常购买哪些商品？", ShadowToast.getTextOfLatestToast())
        // The second question accepts several options, so both clicks stay checked.
        option(1, 0).performClick()
        option(1, 2).performClick()
        rows(ab.rvList)[2].findViewById<TextView>(R.id.editContent).text = "多一些素菜"
        ab.btnSubmit.performClick()
        TestSupport.waitFor("the success dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "提交成功"
        }
        val left = TestSupport.call("GET", "app/questionnaireApi/findList", mapOf("offset" to "0", "limit" to "20"),
            user.get("token").asString).getAsJsonObject("data").getAsJsonArray("list")
        assertFalse(left.any { it.asJsonObject.get("id").asString == "q1" })
        // The hook returns the stored answers keyed by subject id. Single choice gives one value,
        // multiple choice gives the picked options in list order, and text gives what was typed.
        val answers = TestSupport.hook("submission", mapOf("questionnaireId" to "q1", "userId" to user.get("id").asString))!!
        assertEquals("""{"s1":["每周几次"],"s2":["成品菜","蔬菜"],"s3":["多一些素菜"]}""", answers.toString())
    }
}
