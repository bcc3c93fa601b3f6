/*
 * Walks the start path and writes a PNG of each screen. It goes from consent to both ends of the
 * guide, then to MainActivity and each of its four tabs. follow() builds whatever activity the
 * previous screen started, so the tour takes the app's own path rather than naming each screen.
 * NATIVE graphics mode makes drawing on a Canvas produce real pixels, which the screenshots need.
 * shot() first runs settle(), so each picture is taken after pending work has had time to run.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zennedor.foodworkshopuser.activity.AgreementActivity
import com.zennedor.foodworkshopuser.activity.GuideActivity
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.databinding.ActivityGuideBinding
import com.zennedor.foodworkshopuser.databinding.ActivityLayoutAgreementBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The README's start (start.sh runs it with -Dtest=StartTour; `mvn test` leaves it out): launches
 * the app from its launcher, goes on through the screens the start reaches and writes a screenshot
 * of each to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTour {

    /**
     * The directory is created relative to the working directory when the test class is
     * instantiated.
     */
    private val dir = File("target/screens").apply { mkdirs() }

    /**
     * Twenty rounds give 2 s of looper time and about 1 s of real time. That lets posted work and
     * work on other threads run before a screenshot.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun shot(activity: Activity, name: String) {
        settle()
        val root = activity.window.decorView
        // Bitmap.createBitmap refuses a zero width or height. coerceAtLeast(1) keeps an unlaid-out
        // window from failing the tour.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${File(dir, "$name.png").absolutePath}")
    }

    /** Starts what [from] started, as the host would. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity {
        // With the type declared as Intent, a missing started screen fails here.
        val intent: Intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun tour() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launcher.setClassName(app, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        // The consent screen is built with the resolved launcher intent, so it gets the same
        // intent the launcher would give it.
        val consent = Robolectric.buildActivity(AgreementActivity::class.java, launcher).setup().get()
        shot(consent, "1-consent")
        (consent.viewBinding as ActivityLayoutAgreementBinding).btnAgree.performClick()

        val guide = follow(consent)
        shot(guide, "2-guide-first-page")
        val guideBinding = (guide as GuideActivity).viewBinding as ActivityGuideBinding
        // Index 3 is the guide page on which btnNow is visible.
        guideBinding.banGuide.setCurrentItem(3, true)
        shot(guide, "3-guide-last-page")
        guideBinding.btnNow.performClick()

        val main = follow(guide)
        val tabs = (main as MainActivity).viewBinding as ActivityMainBinding
        shot(main, "4-main-home")
        // Checking a radio button in rbGroup switches the main screen's tab.
        tabs.rbGroup.check(R.id.rb2)
        shot(main, "5-main-points-mall")
        tabs.rbGroup.check(R.id.rb3)
        shot(main, "6-main-orders")
        tabs.rbGroup.check(R.id.rb4)
        shot(main, "7-main-mine")
    }
}
