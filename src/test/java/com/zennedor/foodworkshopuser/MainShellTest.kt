/*
 * Drives MainActivity in Robolectric: tab switching through the radio buttons, the login gate on
 * the orders tab, the unread badge, the back-twice exit and the update offer. Tabs are switched by
 * clicking the radio buttons, and shown counts the fragments of a type that are not hidden, which
 * tells which page is visible. Tests that need a user log in through TestSupport part way, and the
 * update test changes the server's offer through a hook and resets it afterwards.
 */
package com.zennedor.foodworkshopuser

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.widget.RadioButton
import com.zennedor.foodworkshopuser.activity.LoginActivity
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import com.zennedor.foodworkshopuser.fragment.IntegralMallFragment
import com.zennedor.foodworkshopuser.fragment.MineFragment
import com.zennedor.foodworkshopuser.fragment.OrderFragment
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The main shell (job 3): its tabs, the badge the Mine tab posts, back twice to exit; the update check (53). */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * Builds and sets up MainActivity and pairs it with its cast binding.
     */
    private fun main(): Pair<MainActivity, ActivityMainBinding> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.viewBinding as ActivityMainBinding
    }

    private fun tab(b: ActivityMainBinding, id: Int) = b.root.findViewById<RadioButton>(id).performClick()

    /**
     * Keeps only the fragments of type F that are not hidden, so a size of 1 means exactly one
     * visible page of that type.
     */
    private inline fun <reified F> MainActivity.shown() = supportFragmentManager.fragments.filter { it is F && !it.isHidden }

    @Test
    fun tabsSwitchPagesTheOrdersTabNeedsALoginAndTheMineTabSetsTheBadge() {
        // Clearing stored data removes any token, so the orders tab is opened as a guest.
        SharedPreferencesUtils.clearData()
        val (activity, b) = main()
        tab(b, R.id.rb2)
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.shown<IntegralMallFragment>().size)

        // As a guest the orders tab starts the login screen, leaves rb2 checked and shows no
        // orders page.
        tab(b, R.id.rb3)
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(R.id.rb2, b.rbGroup.checkedRadioButtonId)
        assertTrue(activity.shown<OrderFragment>().isEmpty())

        // unread is the sum of messageNum and couponNum that the Mine tab is expected to show on
        // the badge.
        val user = TestSupport.login()
        val unread = TestSupport.call("GET", "app/userApi/getUserMy", token = user.get("token").asString)
            .getAsJsonObject("data").let { it.get("messageNum").asInt + it.get("couponNum").asInt }
        tab(b, R.id.rb3)
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.shown<OrderFragment>().size)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Setting the badge to −1 first means the wait passes only once the Mine tab has set it.
        activity.badgeXttz!!.setBadgeNumber(-1)
        tab(b, R.id.rb4)
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.shown<MineFragment>().size)
        TestSupport.waitFor("the badge") { activity.badgeXttz!!.badgeNumber == unread }
    }

    @Test
    fun thePointsPageEventOpensTheMallOnceBackOnceWarnsAndReturnsHomeBackTwiceExits() {
        val (activity, b) = main()
        // The event opens the mall, and exactly one mall fragment exists and is shown.
        activity.onMessageEvent(EventBean("action_update_page", null))
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<IntegralMallFragment>().size)
        assertEquals(1, activity.shown<IntegralMallFragment>().size)
        tab(b, R.id.rb4)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // Real time must pass before the first back press so that it counts as a first press. It
        // warns with a toast, returns to the first tab and keeps the activity, and a second press
        // straight after finishes it.
        Thread.sleep(2100)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertFalse(activity.isFinishing)
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.rb1, b.rbGroup.checkedRadioButtonId)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewerVersionIsOfferedAtStartAndOpensItsDownload() {
        // The hook makes the server offer version 1.1.0. The finally block turns the offer off
        // again even when an assertion fails, so later tests see no offer.
        TestSupport.hook("setUpdate", mapOf("offer" to "1"))
        try {
            val (activity, _) = main()
            TestSupport.waitFor("the update dialog") {
                ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() } == "发现新版本 1.1.0"
            }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The positive button starts an ACTION_VIEW intent for the APK's download address.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            val download = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, download.action)
            assertTrue(download.dataString!!.endsWith("/oss/apk/foodworkshop-1.1.0.apk"))
        } finally {
            TestSupport.hook("setUpdate", mapOf("offer" to "0"))
        }
    }
}
