/*
 * Starts the app the way the launcher does and checks the first-run flow: the consent screen, its
 * two links, agreeing or cancelling, and then the guide. launch() resolves whichever activity the
 * manifest registers for MAIN/LAUNCHER, so the tests follow the real entry point. Consent is read
 * back from the "yctx" preferences under "isFirst", whose default is true. Agreeing writes false,
 * and a later launch then forwards straight to MainActivity. Cancelling leaves the flag unset, so
 * the next launch asks again.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.zennedor.foodworkshopuser.activity.AgreementActivity
import com.zennedor.foodworkshopuser.activity.GuideActivity
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.databinding.ActivityGuideBinding
import com.zennedor.foodworkshopuser.databinding.ActivityLayoutAgreementBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The start: consent on the first launch, then the guide, as the launcher starts the app. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The flag is read directly from the preferences file that the test expects the consent screen
     * to write.
     */
    private val prefs get() = app.getSharedPreferences("yctx", Context.MODE_PRIVATE)

    /** Starts the manifest's launcher activity the way the host does. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(): Activity {
        // setPackage limits resolution to this app's own activities.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The !! fails when the manifest registers no launcher activity.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(app, info.name)
        val type = Class.forName(info.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Removes and returns the class name of the next started screen, or null when nothing was
     * started.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun consentAgreeStoresItAndOpensTheGuideThenLaterLaunchesSkipIt() {
        // The cast fails unless the first launch lands on the consent screen.
        val first = launch() as AgreementActivity
        val binding = first.viewBinding as ActivityLayoutAgreementBinding
        val text = binding.tvInfo.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The agreement text holds exactly two clickable spans. The first opens WebActivity with
        // key "2", and the second with key "3".
        assertEquals(2, links.size)
        links[0].onClick(binding.tvInfo)
        val web = shadowOf(first).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("2", web.getStringExtra("key"))
        links[1].onClick(binding.tvInfo)
        assertEquals("3", shadowOf(first).nextStartedActivity.getStringExtra("key"))

        // Agreeing stores isFirst as false, leaves MyApp.api set, opens the guide and finishes the
        // consent screen.
        binding.btnAgree.performClick()
        assertFalse(prefs.getBoolean("isFirst", true))
        assertNotNull(MyApp.api)
        assertEquals(GuideActivity::class.java.name, nextStarted(first))
        assertTrue(first.isFinishing)

        // A second launch in the same test sees the stored consent, so it forwards to MainActivity
        // and finishes itself.
        val again = launch()
        assertEquals(MainActivity::class.java.name, nextStarted(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun consentCancelFinishesAndTheNextLaunchAsksAgain() {
        val first = launch() as AgreementActivity
        (first.viewBinding as ActivityLayoutAgreementBinding).btnCancel.performClick()
        assertTrue(first.isFinishing)
        assertTrue(prefs.getBoolean("isFirst", true))

        val again = launch()
        // The consent screen stays open and starts nothing, because isFirst is still unset.
        assertFalse(again.isFinishing)
        assertEquals(null, nextStarted(again))
    }

    @Test
    fun guideShowsTheButtonOnlyOnTheLastPageAndOpensMain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val binding = guide.viewBinding as ActivityGuideBinding
        // The back key is consumed, with onKeyDown returning true.
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        binding.banGuide.setCurrentItem(2, true)
        // One second of looper time lets the smooth scroll and its page-change handling finish
        // before visibility is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.INVISIBLE, binding.btnNow.visibility)
        // Page index 3 is expected to be the last page, the only one on which btnNow is visible.
        binding.banGuide.setCurrentItem(3, true)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, binding.btnNow.visibility)
        binding.btnNow.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(guide))
    }
}
