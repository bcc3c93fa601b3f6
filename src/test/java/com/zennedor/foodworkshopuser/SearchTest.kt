/*
 * Drives the search screens under Robolectric. search() opens SearchActivity from the intent that
 * the Home tab's search button records. type() and the search button then send queries. history()
 * reads back the stored queries, and rows() reads the result lists. Each helper reads the
 * activity's viewBinding as its concrete binding class. nextStartedActivity removes the intent it
 * returns, so each read sees only the screen opened since the last one. The @Before hook must run
 * before search(), because both tests count history entries from zero.
 */
package com.zennedor.foodworkshopuser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.business.CommodityDetailActivity
import com.zennedor.foodworkshopuser.activity.search.SearchActivity
import com.zennedor.foodworkshopuser.activity.search.SearchDataActivity
import com.zennedor.foodworkshopuser.databinding.ActivitySearchBinding
import com.zennedor.foodworkshopuser.databinding.ActivitySearchDataBinding
import com.zennedor.foodworkshopuser.databinding.FragmentHomeBinding
import com.zennedor.foodworkshopuser.db.DBHistory
import com.zennedor.foodworkshopuser.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Search from the Home tab: its history (db/DBHistory, ObjectBox; the in-memory stand-in of
 * stubs/objectbox where no native store is served) and the three result tabs.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** The history store outlives a test in this process: start each one without main-search history. */
    @Before
    fun noHistory() = DBHistory.removeAll(1)

    /**
     * MainActivity must be fully set up so that HomeFragment is attached under "tag1". The click
     * only records an intent, which is then built into SearchActivity so that the screen gets the
     * extras the app itself passes.
     */
    private fun search(): ActivityController<SearchActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("tag1") as HomeFragment
        (home.viewBinding as FragmentHomeBinding).btnSearch.performClick()
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    private fun binding(activity: SearchActivity) = activity.viewBinding as ActivitySearchBinding

    /** Types [text] and presses the keyboard's search key; returns the screen it opens, if any. */
    private fun type(activity: SearchActivity, text: String) = binding(activity).editContent.run {
        // The text is set before the editor action so the action's handler reads this query. The
        // result is null when no screen opened, as the second test expects for empty text.
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(activity).nextStartedActivity
    }

    /**
     * The rows are read after a pause and resume of the controller. That is the point at which the
     * test expects linHistory to show entries added since the screen opened. Each row's label is
     * its tvName.
     */
    private fun history(controller: ActivityController<SearchActivity>): List<String> {
        controller.pause().resume()
        val list = binding(controller.get()).linHistory
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    /**
     * A RecyclerView creates child rows only after a layout pass. An exact 1080 by 20000 size
     * gives every result in these tests room to be laid out at once, so childCount covers them
     * all.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aSearchIsKeptInTheHistoryAndItsThreeTabsListGoodsMealsAndKitchens() {
        val controller = search()
        // The query reaches the results screen as the "content" extra. Because history starts
        // empty, this one search is the only entry.
        val results = type(controller.get(), "餐")
        assertEquals("餐", results.getStringExtra("content"))
        assertEquals(listOf("餐"), history(controller))

        val data = Robolectric.buildActivity(SearchDataActivity::class.java, results).setup().get()
        val pager = (data.viewBinding as ActivitySearchDataBinding).vPager
        // Switches the pager to a tab and finds the fragment whose "param1" argument is that tab's
        // title. Index 0 is goods, 1 is meals and 2 is kitchens. Rows are read only after the
        // check passed to TestSupport.waitFor sees the adapter hold an item.
        fun tab(index: Int): List<View> {
            pager.currentItem = index
            val page = data.supportFragmentManager.fragments.first { it.arguments?.getString("param1") == listOf("商品", "套餐", "智能厨房")[index] }
            val list = page.requireView().findViewById<RecyclerView>(R.id.list)
            TestSupport.waitFor("tab $index") { (list.adapter?.itemCount ?: 0) > 0 }
            return rows(list)
        }
        val goods = tab(0).map { it.findViewById<TextView>(R.id.tvName).text.toString() }
        // The names are compared as sets, so the order of the rows does not matter.
        assertEquals(setOf("环保餐具套装"), goods.toSet())
        assertEquals(setOf("双人超值套餐", "单人工作餐"), tab(1).map { it.findViewById<TextView>(R.id.tvName).text.toString() }.toSet())
        assertEquals(2, tab(2).size)

        // Tapping the first good's btnRoot is expected to open its detail screen.
        tab(0)[0].findViewById<View>(R.id.btnRoot).performClick()
        assertEquals(CommodityDetailActivity::class.java.name, shadowOf(data).nextStartedActivity.component?.className)

        // A discounted good in stock shows its discount, readable on its tag.
        val tofu = Robolectric.buildActivity(SearchDataActivity::class.java, type(controller.get(), "豆腐")).setup().get()
        // Goods is tab 0, the pager's first page, so its fragment is found without switching tabs.
        val list = tofu.supportFragmentManager.fragments.first { it.arguments?.getString("param1") == "商品" }
            .requireView().findViewById<RecyclerView>(R.id.list)
        TestSupport.waitFor("the discounted good") { (list.adapter?.itemCount ?: 0) > 0 }
        // single() fails unless exactly one row shows its discount tag.
        val tag = rows(list).map { it.findViewById<TextView>(R.id.tvDiscount) }.single { it.visibility == View.VISIBLE }
        assertEquals("8.0折", tag.text.toString())
        // 4.5:1 is the WCAG AA contrast ratio for normal-size text.
        assertTrue(TestSupport.contrast(tag) >= 4.5)
    }

    @Test
    fun historyKeepsTheTenNewestOnceEachAndDeletesOneOrAll() {
        val controller = search()
        val activity = controller.get()
        // An empty query opens no screen and shows a toast instead.
        assertNull(type(activity, ""))
        // Idling the main looper lets any posted toast appear before it is read.
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast()
        // The text comes from ShadowToast. When that is null, it is read from a custom toast
        // view's message TextView.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        (1..11).forEach { type(activity, "q$it") }
        // q1 to q11 give eleven queries. The view shows the ten newest, q11 down to q2. Repeating
        // q5 adds no duplicate and does not move it to the front.
        type(activity, "q5")
        assertEquals((11 downTo 2).map { "q$it" }, history(controller))

        // The button path is expected to strip the spaces (" q 12 " is sent as "q12"). The
        // history's first entry stays q11, so this search adds no visible entry.
        binding(activity).editContent.setText(" q 12 ")
        binding(activity).btnSearch.performClick()
        assertEquals("q12", shadowOf(activity).nextStartedActivity.getStringExtra("content"))
        assertEquals("q11", history(controller)[0])

        // Deleting q11 brings q1 back into view. The store therefore still held q1 while the
        // screen showed only ten entries.
        binding(activity).linHistory.getChildAt(0).findViewById<View>(R.id.imgDel).performClick()
        assertEquals((10 downTo 1).map { "q$it" }, history(controller))

        // Clearing everything first opens a confirmation dialog. Its btnSubmit confirms the clear.
        binding(activity).btnHistoryDel.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(emptyList<String>(), history(controller))
    }
}
