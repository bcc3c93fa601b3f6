/*
 * Drives the Home tab of MainActivity and the screens it opens under Robolectric: the kitchen feed
 * and banner, the expiring-coupon reminder, the city and district picker, the kitchens map with
 * navigation, scanning, the coupon center, the floating service button and web pages. home()
 * builds the main activity, finds the Home fragment by its tag and waits for the list to reach the
 * expected row count. rows() lays a RecyclerView out on a tall canvas so that each row is a child
 * view. Screens the tab starts are built from the intent the shadow recorded, and their results
 * are fed back with receiveResult.
 */
package com.zennedor.foodworkshopuser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.activity.home.CityActivity
import com.zennedor.foodworkshopuser.activity.home.KitchenMapActivity
import com.zennedor.foodworkshopuser.activity.home.ScanActivity
import com.zennedor.foodworkshopuser.activity.mine.CouponCenterActivity
import com.zennedor.foodworkshopuser.databinding.ActivityCityBinding
import com.zennedor.foodworkshopuser.databinding.ActivityCouponCenterBinding
import com.zennedor.foodworkshopuser.databinding.ActivityKitchenMapBinding
import com.zennedor.foodworkshopuser.databinding.FragmentHomeBinding
import com.zennedor.foodworkshopuser.databinding.PopMapNavigationBinding
import com.zennedor.foodworkshopuser.fragment.HomeFragment
import com.zennedor.foodworkshopuser.popup.PopupMarker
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The Home tab: feed, coupon reminder, city, kitchens map, scan, coupon center, web pages. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Both location permissions are granted on the shadow application before any screen checks
     * them.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** The main screen as the guide opens it, with the Home tab's list loaded. */
    private fun home(rows: Int = 3): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast fails if a fragment other than HomeFragment holds tag "tag1".
        val fragment = main.supportFragmentManager.findFragmentByTag("tag1") as HomeFragment
        // An adapter that is not attached yet counts as 0 rows; three rows is the default wait.
        TestSupport.waitFor("the kitchens") { (binding(fragment).rvList.adapter?.itemCount ?: 0) == rows }
        return main to fragment
    }

    private fun binding(fragment: HomeFragment) = fragment.viewBinding as FragmentHomeBinding

    /** Lays [list] out on a tall screen so that all its rows are there, and returns them. */
    private fun rows(list: RecyclerView): List<View> {
        // A 20000-pixel height leaves room for every row in the lists used here. The views are
        // returned in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the intent it returns and gives null when none is queued.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Reads a private field by reflection. The unchecked cast only fails where the value is used
     * as the wrong type.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    @Test
    fun homeFeedListsTheNearestKitchensFirstAndOpensKitchensAndBanners() {
        grantLocation()
        val (main, fragment) = home()
        val b = binding(fragment)
        assertEquals("成都市", b.btnCity.text.toString())
        val rows = rows(b.rvList)
        assertEquals("春熙路智慧厨房", text(rows[0], R.id.tvName))
        // The nearest kitchen comes first, with its distance: "距您1.4km".
        assertEquals("距您1.4km", text(rows[0], R.id.tvDistance))
        assertEquals(listOf("春熙路智慧厨房", "宽窄巷子智慧厨房", "武侯祠智慧厨房"), rows.map { text(it, R.id.tvName) })

        // The second row is kitchen m3, and its btnRoot opens BusinessDetailActivity for that id.
        rows[1].findViewById<View>(R.id.btnRoot).performClick()
        val detail = started(main)
        assertEquals(BusinessDetailActivity::class.java.name, detail.component?.className)
        assertEquals("m3", detail.getStringExtra("id"))

        // ViewPager2 holds its pages in an internal RecyclerView at child 0. Laying that out lets
        // the current page's holder be found and clicked.
        val pager = b.bannerHome.viewPager2.getChildAt(0) as RecyclerView
        rows(pager)
        pager.findViewHolderForAdapterPosition(b.bannerHome.viewPager2.currentItem)!!.itemView.performClick()
        val web = started(main)
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The banner opens WebActivity with content "1" and webType "1".
        assertEquals("1", web.getStringExtra("content"))
        assertEquals("1", web.getStringExtra("webType"))
    }

    @Test
    fun theExpiringCouponReminderListsOnlyTheCouponsAboutToExpire() {
        val token = TestSupport.login().get("token").asString
        // Two coupons are claimed before Home opens, yet the reminder dialog lists only one of
        // them, the one about to expire.
        for (coupon in listOf("c1", "c4")) {
            TestSupport.call("POST", "app/couponLogApi/getCoupon", mapOf("couponId" to coupon), token)
        }
        home()
        TestSupport.waitFor("the reminder") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("到期提醒", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        val coupons = rows(dialog.findViewById(R.id.rvList))
        assertEquals(listOf("单品免单券"), coupons.map { text(it, R.id.tvName) })
    }

    @Test
    fun aDistrictChosenInTheCityPickerFiltersTheListUntilNearbyIsTapped() {
        grantLocation()
        val (main, fragment) = home()
        val b = binding(fragment)
        b.cbArea.performClick()
        // cbArea opens the picker for a result, passing the current city's id as cityId.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("510100", request.getStringExtra("cityId"))

        val picker = Robolectric.buildActivity(CityActivity::class.java, request).setup().get()
        val pb = picker.viewBinding as ActivityCityBinding
        // The picker shows one group row, and its inner rvData holds the five districts.
        TestSupport.waitFor("the districts") { (pb.rvList.adapter?.itemCount ?: 0) == 1 }
        assertEquals("锦江区", pb.tvCity.text.toString())
        val districts = rows(rows(pb.rvList)[0].findViewById(R.id.rvData))
        assertEquals(5, districts.size)
        districts.first { text(it, R.id.tvProvince) == "武侯区" }.findViewById<View>(R.id.tvProvince).performClick()
        // Tapping a district finishes the picker with that choice.
        assertTrue(picker.isFinishing)

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Home reloads filtered to the district: one kitchen, and cbArea is checked and labelled
        // with the district's name.
        TestSupport.waitFor("the district's kitchens") { b.rvList.adapter?.itemCount == 1 }
        assertEquals("武侯祠智慧厨房", text(rows(b.rvList)[0], R.id.tvName))
        assertTrue(b.cbArea.isChecked)
        assertEquals("武侯区", b.cbArea.text.toString())

        // cbNearby brings back all three kitchens and unchecks cbArea.
        b.cbNearby.performClick()
        TestSupport.waitFor("all kitchens again") { b.rvList.adapter?.itemCount == 3 }
        assertFalse(b.cbArea.isChecked)
    }

    @Test
    fun aCityChosenInTheCityPickerIsShownAndItsDistrictsAreOffered() {
        grantLocation()
        val (main, fragment) = home()
        val b = binding(fragment)
        b.btnCity.performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CityActivity::class.java, request).setup().get()
        val pb = picker.viewBinding as ActivityCityBinding
        // Opened from btnCity, the picker lists cities (two here) rather than districts.
        TestSupport.waitFor("the cities") { (pb.rvList.adapter?.itemCount ?: 0) == 2 }
        rows(pb.rvList).first { text(it, R.id.tvProvince) == "重庆市" }.findViewById<View>(R.id.tvProvince).performClick()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        TestSupport.waitFor("the chosen city") { b.btnCity.text.toString() == "重庆市" }
        b.cbArea.performClick()
        // After the city changes, cbArea asks for districts of the new city's id, "500100" instead
        // of "510100".
        assertEquals("500100", shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("cityId"))
    }

    @Test
    fun theKitchensMapMarksEachKitchenAndNavigatesWithAnInstalledMapApp() {
        grantLocation()
        // Installs a map app package so the navigation popup lists it as installed, while the
        // other map option keeps its not-installed label.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        val (main, fragment) = home()
        binding(fragment).btnKitchenMap.performClick()
        val intent = started(main)
        val map = Robolectric.buildActivity(KitchenMapActivity::class.java, intent).setup().get()
        val mb = map.viewBinding as ActivityKitchenMapBinding
        // The card starts on the nearest kitchen, with its distance in tvDiscount.
        TestSupport.waitFor("the first kitchen's card") { mb.tvName.text.toString() == "春熙路智慧厨房" }
        assertEquals("1.4km", mb.tvDiscount.text.toString())
        val aMap: AMap = mb.mapView.map
        // The map has one marker per kitchen, three in all.
        assertEquals(3, aMap.mapScreenMarkers.size)

        // Clicking marker 2 shows popupMarker for that kitchen, and its btnLook opens the detail
        // for kitchen m2.
        aMap.performMarkerClick(aMap.mapScreenMarkers[2])
        val marker = field<PopupMarker>(map, "popupMarker")
        assertTrue(marker.isShowing)
        assertEquals("武侯祠智慧厨房", marker.bindingView.tvName.text.toString())
        marker.bindingView.btnLook.performClick()
        assertEquals("m2", started(map).getStringExtra("id"))

        mb.btnNav.performClick()
        // popupNavigation is read as Any because only its bindingView is needed, and that too is
        // read by reflection.
        val nav = field<Any>(map, "popupNavigation")
        val navView = field<PopMapNavigationBinding>(nav, "bindingView")
        assertEquals("高德地图", navView.tvGDMap.text.toString())
        assertEquals("腾讯地图(未安装)", navView.tvTEMap.text.toString())
        navView.tvGDMap.performClick()
        val open = started(map)
        assertEquals("com.autonavi.minimap", open.`package`)
        // The navigation intent is addressed to the installed package, and its data carries the
        // destination's coordinates.
        assertTrue(open.dataString!!, open.dataString!!.contains("dlat=30.6574&dlon=104.0805"))
    }

    @Test
    fun aScannedKitchenCodeOpensThatKitchenAndAnyOtherCodeIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (main, fragment) = home()
        // Two rounds: code "cgf,m2" opens kitchen m2, and any other code is refused with a toast
        // and no new screen.
        for ((code, kitchen) in listOf("cgf,m2" to "m2", "http://example.invalid/x" to null)) {
            // Advancing the looper a second before each round puts the two btnScan taps a second
            // apart on its clock.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            binding(fragment).btnScan.performClick()
            val request = shadowOf(main).nextStartedActivityForResult.intent
            // Clears what is still queued so that, after the result, started(main) sees only what
            // the scan result caused; for the refused code it must be null.
            shadowOf(main).clearNextStartedActivities()
            val scan = Robolectric.buildActivity(ScanActivity::class.java, request).setup().get()
            // The scan result is fed in directly as a QR Result. The scan screen finishes in both
            // rounds and hands back its result code and intent.
            scan.onScanResultCallback(Result(code, null, null, BarcodeFormat.QR_CODE))
            assertTrue(scan.isFinishing)
            shadowOf(main).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
            if (kitchen != null) {
                assertEquals(kitchen, started(main).getStringExtra("id"))
            } else {
                assertNull(started(main))
                assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun theCouponCenterTakesACouponAndShowsItTaken() {
        val token = TestSupport.login().get("token").asString
        val (main, fragment) = home()
        binding(fragment).btnCoupon.performClick()
        val intent = started(main)
        assertEquals(CouponCenterActivity::class.java.name, intent.component?.className)
        val center = Robolectric.buildActivity(CouponCenterActivity::class.java, intent).setup().get()
        val cb = center.viewBinding as ActivityCouponCenterBinding
        // More than one coupon must be listed before the wanted one is looked up.
        TestSupport.waitFor("the coupons") { (cb.rvCoupons.adapter?.itemCount ?: 0) > 1 }
        val row = rows(cb.rvCoupons).first { text(it, R.id.tvName) == "满20减5" }
        assertEquals("立即领取", text(row, R.id.btnReceiver))
        // Claiming rewrites the row's button text, shows a toast, and adds the coupon to the
        // user's list on the server.
        row.findViewById<View>(R.id.btnReceiver).performClick()
        TestSupport.waitFor("the taken coupon") {
            rows(cb.rvCoupons).any { text(it, R.id.tvName) == "满20减5" && text(it, R.id.btnReceiver) == "已领取" }
        }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        val mine = TestSupport.call("GET", "app/couponLogApi/getUserCouponLogList", mapOf("pageSize" to "0"), token)
            .getAsJsonObject("data").getAsJsonArray("list")
        assertTrue(mine.any { it.asJsonObject.get("name").asString == "满20减5" })
    }

    @Test
    fun aTapButNotADragOnTheFloatingServiceButtonAsksForTheChatWhichThisWeChatLacks() {
        val (_, fragment) = home()
        val button = binding(fragment).btnCustomer
        // Dispatches a DOWN and an UP at the same point, both stamped with one event time.
        // Thread.sleep lets real time pass between them.
        fun press(ms: Long) {
            val now = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            Thread.sleep(ms)
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        // A 300 ms hold is not treated as a tap, so no toast appears. An immediate release is a
        // tap, and it brings the unsupported-chat toast.
        press(300)
        assertNull(ShadowToast.getTextOfLatestToast())
        press(0)
        assertEquals("当前版本不支持客服", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPagesShowTheTextOfTheirKeyBannerOrHelpEntryAndTheServersError() {
        // Builds WebActivity with the given string extras and waits for layoutWeb to gain a child
        // beyond its first. It then searches the last child depth-first for a WebView and returns
        // the HTML loaded through loadDataWithBaseURL.
        fun page(vararg extras: Pair<String, String>): String {
            val intent = Intent(app, WebActivity::class.java)
            extras.forEach { intent.putExtra(it.first, it.second) }
            val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            val parent = web.findViewById<ViewGroup>(R.id.layoutWeb)
            TestSupport.waitFor("the page") { parent.childCount > 1 }
            fun find(v: View): WebView? = v as? WebView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return shadowOf(find(parent.getChildAt(parent.childCount - 1))!!).lastLoadDataWithBaseURL.data
        }
        // Three sources are checked: an agreement page by key "2", a banner by content with
        // webType "1", and a help entry by content with webType "2".
        assertTrue(page("title" to "用户协议", "key" to "2").contains("<h3>用户协议</h3>"))
        assertTrue(page("content" to "2", "webType" to "1").contains("成都地区拼单满减活动进行中"))
        assertTrue(page("content" to "h1", "webType" to "2").contains("取餐码"))

        // An unknown banner id makes the server's error show as a toast.
        Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("content", "404").putExtra("webType", "1")).setup()
        TestSupport.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "广告不存在" }
    }
}
