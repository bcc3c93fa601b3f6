/*
 * Tests the order tab's kitchen and points-mall order lists and the two order detail screens
 * against the backend. setUp logs in and credits a balance and points so that orders can be paid.
 * Helpers create paid orders, open the third tab of MainActivity, find ViewPager pages by their
 * fragment tag, and bind list rows through the adapter. Each MainActivity is kept in screens so
 * that tearDown can destroy it, and tearDown also resets PAGE_SIZE, a static one test changes. The
 * tests move orders between states with TestSupport hooks, then wait for the tab titles with
 * counts and the row contents to match.
 */
package com.zennedor.foodworkshopuser

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.business.FaultReportActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.activity.order.OrderMallInfoActivity
import com.zennedor.foodworkshopuser.activity.order.OrderPaySuccessActivity
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityOrderKitchenInfoBinding
import com.zennedor.foodworkshopuser.databinding.ActivityOrderMallInfoBinding
import com.zennedor.foodworkshopuser.databinding.ItemOrderKitchenListBinding
import com.zennedor.foodworkshopuser.fragment.OrderFragment
import com.zennedor.foodworkshopuser.fragment.order.KitchenOrderFragment
import com.zennedor.foodworkshopuser.fragment.order.MallOrderFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zennedor.library.BaseFrament
import com.zennedor.library.databinding.LayoutListviewBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The orders tab (kitchen orders and points-mall orders) and the two order detail screens. */
@RunWith(RobolectricTestRunner::class)
class OrderTabTest {

    /**
     * Set in setUp before each test.
     */
    private lateinit var user: JsonObject
    private val token get() = user.get("token").asString
    /**
     * Cached after the first goods order in a test. JUnit makes a new instance for each test, so
     * every test creates its own address.
     */
    private var addressId: String? = null
    /**
     * Every MainActivity built here, kept so it can be destroyed after the test.
     */
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        user = TestSupport.login()
        // Gives a balance of 200 and 2000 points, enough to pay every order the tests create.
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "200", "integral" to "2000"))
    }

    /** Destroying the screens unregisters their fragments from EventBus before the next test. */
    @After
    fun tearDown() {
        // Put back to 20 because one test sets it to 2. An @After method runs even when that test
        // fails.
        PageBean.PAGE_SIZE = 20
        screens.forEach { it.pause().stop().destroy() }
    }

    /**
     * Fails with the whole response as the message unless the body's code is 200.
     */
    private fun api(method: String, path: String, params: Map<String, String>) =
        TestSupport.call(method, path, params, token).also { assertEquals(it.toString(), 200, it.get("code").asInt) }

    /** A kitchen order of one dish at m1, paid from the balance (state 0, waiting for pickup). */
    private fun kitchenOrder() = TestSupport.kitchenOrderPaidByBalance(token, "l107", "g7", type = "2")

    /** A paid points-mall order: goods ig2 (type 0, posted, postage from the balance) or coupon ig3 (type 1). */
    private fun pointsOrder(coupon: Boolean = false): String {
        // A mutable map, so a goods order can add its address and pay type below.
        val params = hashMapOf("type" to if (coupon) "1" else "0", "goodId" to if (coupon) "ig3" else "ig2", "num" to "1")
        if (!coupon) {
            if (addressId == null) {
                // The address is added and then read back, because the id used for the order comes
                // from the address list.
                api("POST", "app/userAddressApi/changeUserAddress",
                    mapOf("name" to "张三", "phone" to "13900000000", "area" to "四川省成都市", "address" to "春熙路1号"))
                addressId = api("GET", "app/userAddressApi/getUserAddressList", mapOf("limit" to "0", "offset" to "0"))
                    .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("id").asString
            }
            params["userAddressId"] = addressId!!
            params["payType"] = "2"
        }
        // Returns the id of the new order.
        return api("POST", "app/integralIndentApi/saveIntegralIndent", params).getAsJsonObject("data").get("id").asString
    }

    private fun openOrderTab(): Pair<MainActivity, OrderFragment> {
        // Added to screens so that tearDown destroys it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        // rb3 selects the third tab, whose fragment carries the tag "tag3".
        main.findViewById<View>(R.id.rb3)!!.performClick()
        TestSupport.waitFor("the order tab") { main.supportFragmentManager.findFragmentByTag("tag3")?.view != null }
        return main to main.supportFragmentManager.findFragmentByTag("tag3") as OrderFragment
    }

    private fun titles(indicator: MagicIndicator): List<String> {
        // Every child of the title container is read as a TextView, which gives the tab titles
        // together with their counts.
        val c = (indicator.navigator as CommonNavigator).titleContainer
        return (0 until c.childCount).map { (c.getChildAt(it) as TextView).text.toString() }
    }

    private fun page(parent: Fragment, pagerId: Int, i: Int): BaseFrament<*> {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager view id>:<position>", so
        // the lookup depends on the pager's id.
        val tag = "android:switcher:$pagerId:$i"
        TestSupport.waitFor("page $i") { parent.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return parent.childFragmentManager.findFragmentByTag(tag) as BaseFrament<*>
    }

    private fun listView(page: BaseFrament<*>) = (page.viewBinding as LayoutListviewBinding)

    /** Waits until [page]'s list holds [count] rows and returns them as its adapter binds them. */
    private fun rows(page: BaseFrament<*>, count: Int): List<ItemOrderKitchenListBinding> {
        val list: RecyclerView = listView(page).list
        // Waits on the adapter's item count rather than on laid-out children, so rows off screen
        // count too.
        TestSupport.waitFor("$count rows") { list.adapter?.itemCount == count }
        // The cast lets generic holders be created and bound for any row type.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until count).map {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            ItemOrderKitchenListBinding.bind(holder.itemView)
        }
    }

    /**
     * The declared type is non-null, so if nothing was started the call throws instead of
     * returning null.
     */
    private fun started(from: android.app.Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun kitchenOrdersShowCountsPerStateAndEachTabListsItsState() {
        // Three waiting orders are made. One is then picked up and one refunded, which leaves one
        // in each state.
        val done = kitchenOrder()
        val refunded = kitchenOrder()
        val waiting = kitchenOrder()
        TestSupport.hook("pickUp", mapOf("id" to done))
        TestSupport.hook("refund", mapOf("id" to refunded))
        val (main, order) = openOrderTab()
        val kitchen = order.childFragmentManager.fragments.filterIsInstance<KitchenOrderFragment>().single()
        val pager = kitchen.viewBinding.viewPager
        TestSupport.waitFor("the counts") {
            // "All" counts 3 and each state counts 1.
            titles(kitchen.viewBinding.magicIndicator) == listOf("全部(3)", "待取货(1)", "已完成(1)", "已退单(1)")
        }
        assertEquals(3, rows(page(kitchen, pager.id, 0), 3).size)

        val wait = rows(page(kitchen, pager.id, 1), 1).single()
        assertEquals("待取货", wait.tvStatus.text.toString())
        assertEquals("春熙路智慧厨房", wait.tvName.text.toString())
        assertEquals("共1件", wait.tvTotal.text.toString())
        // Only a waiting order shows the pickup-code button.
        assertEquals(View.VISIBLE, wait.btnOutCode.visibility)
        wait.layout.performClick()
        val detail = started(main)
        assertEquals(OrderKitchenInfoActivity::class.java.name, detail.component?.className)
        assertEquals(waiting, detail.getStringExtra("id"))
        // The pickup-code button opens the pay-success screen, which takes the order id as
        // "orderId" rather than "id".
        wait.btnOutCode.performClick()
        val pickup = started(main)
        assertEquals(OrderPaySuccessActivity::class.java.name, pickup.component?.className)
        assertEquals(waiting, pickup.getStringExtra("orderId"))

        // A completed order keeps the bottom bar for feedback but hides the pickup code.
        val complete = rows(page(kitchen, pager.id, 2), 1).single()
        assertEquals("已完成", complete.tvStatus.text.toString())
        assertEquals(View.VISIBLE, complete.linBottom.visibility)
        assertEquals(View.GONE, complete.btnOutCode.visibility)
        complete.btnFeedback.performClick()
        val report = started(main)
        assertEquals(FaultReportActivity::class.java.name, report.component?.className)
        // Feedback passes the machine the order was placed at.
        assertEquals("m1", report.getStringExtra("machineId"))

        val back = rows(page(kitchen, pager.id, 3), 1).single()
        assertEquals("已退单", back.tvStatus.text.toString())
        // A refunded order hides the whole bottom bar.
        assertEquals(View.GONE, back.linBottom.visibility)
    }

    @Test
    fun kitchenListLoadsMorePageByPageAndRefreshReplacesRowsAndCounts() {
        // A page size of 2 spreads three orders over two pages.
        PageBean.PAGE_SIZE = 2
        val first = kitchenOrder()
        kitchenOrder()
        kitchenOrder()
        val (_, order) = openOrderTab()
        val kitchen = order.childFragmentManager.fragments.filterIsInstance<KitchenOrderFragment>().single()
        val all = page(kitchen, kitchen.viewBinding.viewPager.id, 0)
        val refresh = listView(all).refreshLayout
        rows(all, 2)
        // autoLoadMore returns true when a load starts, and the looper is then advanced 2 seconds
        // so the load can run.
        assertTrue(refresh.autoLoadMore())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        rows(all, 3)
        // Each poll advances the looper 100 ms until the layout is idle again.
        TestSupport.waitFor("the load to end") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            refresh.state == RefreshState.None
        }
        // After the last page a further load-more is refused.
        assertFalse("all orders are loaded", refresh.autoLoadMore())

        // Completing the first order and adding a fourth changes every count.
        TestSupport.hook("pickUp", mapOf("id" to first))
        kitchenOrder()
        assertTrue(refresh.autoRefresh())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        TestSupport.waitFor("the counts after the refresh") {
            // 4 in all and 3 waiting (the two left plus the new one). The kitchen tabs show a zero
            // count as "(0)", unlike the mall tabs below.
            titles(kitchen.viewBinding.magicIndicator) == listOf("全部(4)", "待取货(3)", "已完成(1)", "已退单(0)")
        }
        // A refresh replaces the list with its first page of 2 rows instead of appending.
        assertEquals(2, rows(all, 2).size)
    }

    private fun kitchenInfo(id: String, fromType: String? = null): ActivityOrderKitchenInfoBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderKitchenInfoActivity::class.java).putExtra("id", id)
        // fromType is put only when given, so the default opening carries no such extra.
        fromType?.let { intent.putExtra("fromType", it) }
        val activity = Robolectric.buildActivity(OrderKitchenInfoActivity::class.java, intent).setup().get()
        val binding = activity.viewBinding as ActivityOrderKitchenInfoBinding
        // A non-empty kitchen name marks the detail as loaded.
        TestSupport.waitFor("the detail") { binding.tvName.text.isNotEmpty() }
        return binding
    }

    @Test
    fun kitchenOrderDetailShowsThePickupCodeAndGoods() {
        val id = kitchenOrder()
        // The server detail supplies the pickup code and the paid price to compare with.
        val server = api("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail", mapOf("id" to id)).getAsJsonObject("data")
        val b = kitchenInfo(id)
        assertEquals(server.get("outCode").asString, b.etCode.text.toString())
        assertEquals(View.VISIBLE, b.linOutCode.visibility)
        assertEquals("春熙路智慧厨房", b.tvName.text.toString())
        assertEquals(1, b.rcList.adapter!!.itemCount)
        assertEquals("共1件", b.tvTotal.text.toString())
        assertEquals("实付支付:¥" + server.get("payPrice").asString, b.tvPayMoney.text.toString())
        assertEquals("支付方式：余额支付", b.tvPayWay.text.toString())
        assertEquals(View.VISIBLE, b.linBottom.visibility)
        b.btnFeedback.performClick()
        // The activity is taken from the binding's root context, so its started intent can be
        // read.
        val report = started(b.root.context as android.app.Activity)
        assertEquals(FaultReportActivity::class.java.name, report.component?.className)
        assertEquals("m1", report.getStringExtra("machineId"))
    }

    @Test
    fun refundedOrdersAndTheRefundMessageHideThePickupCode() {
        val auto = kitchenOrder()
        val system = kitchenOrder()
        val waiting = kitchenOrder()
        // Refund kinds "2" and "3" give the two titles checked below.
        TestSupport.hook("refund", mapOf("id" to auto, "kind" to "2"))
        TestSupport.hook("refund", mapOf("id" to system, "kind" to "3"))
        val price = api("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail", mapOf("id" to auto))
            .getAsJsonObject("data").get("payPrice").asString

        val a = kitchenInfo(auto)
        assertEquals(View.GONE, a.linOutCode.visibility)
        assertEquals(View.VISIBLE, a.linRefundOrder.visibility)
        assertEquals("自动退单", a.tvOrderTitle.text.toString())
        // The refund shown equals the price paid, taken from the server.
        assertEquals("退还金额：¥$price", a.tvRefundPrice.text.toString())
        assertEquals(View.GONE, a.linBottom.visibility)
        assertEquals("系统退单", kitchenInfo(system).tvOrderTitle.text.toString())

        // fromType "1" turns the screen into a reason view. It hides both the pickup code and the
        // refund section, even for a waiting order.
        val reason = kitchenInfo(waiting, "1")
        assertEquals("查看原因", reason.titleBar.title)
        assertEquals(View.GONE, reason.linOutCode.visibility)
        assertEquals(View.GONE, reason.linRefundOrder.visibility)
    }

    private fun mallTab(order: OrderFragment): MallOrderFragment {
        val tabs = (order.viewBinding.magicIndicator.navigator as CommonNavigator).titleContainer
        // The second title of the outer indicator switches to the mall orders.
        tabs.getChildAt(1).performClick()
        TestSupport.waitFor("the mall orders") {
            // singleOrNull keeps the poll from throwing while the fragment is not yet added.
            order.childFragmentManager.fragments.filterIsInstance<MallOrderFragment>().singleOrNull()?.view != null
        }
        return order.childFragmentManager.fragments.filterIsInstance<MallOrderFragment>().single()
    }

    @Test
    fun mallOrdersShowCountsAndConfirmingReceiptCompletesTheOrder() {
        // Two goods orders are made and only the second is shipped, so one awaits shipping and one
        // awaits receipt.
        pointsOrder()
        val shipped = pointsOrder()
        TestSupport.hook("shipPointsOrder", mapOf("id" to shipped))
        val (main, order) = openOrderTab()
        val mall = mallTab(order)
        val pager = mall.viewBinding.viewPager
        TestSupport.waitFor("the counts") {
            // Mall titles drop the count when it is zero, so "已完成" shows no number.
            titles(mall.viewBinding.magicIndicator) == listOf("全部(2)", "待发货(1)", "待收货(1)", "已完成")
        }
        // An order awaiting shipping has no bottom bar.
        assertEquals(View.GONE, rows(page(mall, pager.id, 1), 1).single().linBottom.visibility)
        (mall.viewBinding.magicIndicator.navigator as CommonNavigator).titleContainer.getChildAt(2).performClick()
        val row = rows(page(mall, pager.id, 2), 1).single()
        assertEquals("待收货", row.tvStatus.text.toString())
        // The price joins points and postage: 50 points plus ¥8.00.
        assertEquals("实付:50积分+¥8.00", row.tvTotalPrice.text.toString())
        assertEquals(View.VISIBLE, row.btnOutCode.visibility)
        // For an order awaiting receipt, the pickup-code button is reused for confirming receipt,
        // and feedback is hidden.
        assertEquals("确认收货", row.btnOutCode.text.toString())
        assertEquals(View.GONE, row.btnFeedback.visibility)

        row.layout.performClick()
        val detail = started(main)
        assertEquals(OrderMallInfoActivity::class.java.name, detail.component?.className)
        assertEquals(shipped, detail.getStringExtra("id"))
        // Goods orders pass "商品" as the type.
        assertEquals("商品", detail.getStringExtra("type"))

        row.btnOutCode.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        TestSupport.waitFor("the counts after confirming") {
            // The waiting-for-receipt tab now counts zero, so it loses its number, and the
            // completed tab shows 1.
            titles(mall.viewBinding.magicIndicator) == listOf("全部(2)", "待发货(1)", "待收货", "已完成(1)")
        }
        val state = api("GET", "app/integralIndentApi/getIntegralIndentDetail", mapOf("id" to shipped))
            .getAsJsonObject("data").getAsJsonObject("integralIndentVO").get("state").asString
        // On the server the confirmed order is in state "2".
        assertEquals("2", state)
        // Waits until the waiting-for-receipt page is empty.
        rows(page(mall, pager.id, 2), 0)
        assertEquals("已完成", rows(page(mall, pager.id, 3), 1).single().tvStatus.text.toString())
    }

    @Test
    fun theCouponSwitchListsCouponOrdersWithoutStatesOrConfirm() {
        pointsOrder()
        val coupon = pointsOrder(coupon = true)
        val (main, order) = openOrderTab()
        val mall = mallTab(order)
        val all = page(mall, mall.viewBinding.viewPager.id, 0)
        // The "all" page lists one row before the switch, the goods order only.
        rows(all, 1)
        // Chosen from another state's tab, the coupon orders are all listed.
        (mall.viewBinding.magicIndicator.navigator as CommonNavigator).titleContainer.getChildAt(1).performClick()
        mall.viewBinding.rbCoupon.performClick()
        // In coupon mode the state tabs are hidden and the pager goes back to the first page.
        assertEquals(View.GONE, mall.viewBinding.magicIndicator.visibility)
        assertEquals(0, mall.viewBinding.viewPager.currentItem)
        // The wait ends once the single row is the coupon order, which is recognised by its hidden
        // status.
        TestSupport.waitFor("the coupon order") {
            listView(all).list.adapter?.itemCount == 1 && rows(all, 1).single().tvStatus.visibility == View.GONE
        }
        val row = rows(all, 1).single()
        // A coupon order costs points only, with no money part.
        assertEquals("实付:80积分", row.tvTotalPrice.text.toString())
        assertEquals(View.GONE, row.linBottom.visibility)
        row.layout.performClick()
        val detail = started(main)
        assertEquals(coupon, detail.getStringExtra("id"))
        // Coupon orders pass "优惠券" as the type.
        assertEquals("优惠券", detail.getStringExtra("type"))
    }

    private fun mallInfo(id: String, type: String): ActivityOrderMallInfoBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderMallInfoActivity::class.java)
            .putExtra("id", id).putExtra("type", type)
        val b = Robolectric.buildActivity(OrderMallInfoActivity::class.java, intent).setup().get().viewBinding
            as ActivityOrderMallInfoBinding
        // A non-empty order number marks the detail as loaded.
        TestSupport.waitFor("the detail") { b.tvOrderNum.text.isNotEmpty() }
        return b
    }

    @Test
    fun mallOrderDetailShowsAddressPostageAndCopiesTheCourierNumber() {
        val id = pointsOrder()
        // The ship hook returns the courier number it set.
        val mailNum = TestSupport.hook("shipPointsOrder", mapOf("id" to id))!!.asString
        val b = mallInfo(id, "商品")
        assertEquals("张三", b.tvName.text.toString())
        // The address line joins the area and the street address.
        assertEquals("四川省成都市春熙路1号", b.tvAddress.text.toString())
        assertEquals("¥8.00", b.tvCouponMoney.text.toString())
        assertEquals("支付方式：余额", b.tvPayWay.text.toString())
        assertEquals(1, b.rcList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.layoutMailNum.visibility)
        assertEquals("快递单号：$mailNum", b.tvCourierNum.text.toString())
        // Copying puts the bare courier number on the clipboard.
        b.btnCopy.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(mailNum, clip.primaryClip!!.getItemAt(0).text.toString())

        // A coupon order hides the address, the payment method and the courier number, and shows
        // "包邮" in the postage field.
        val c = mallInfo(pointsOrder(coupon = true), "优惠券")
        assertEquals(View.GONE, c.layoutAddress.visibility)
        assertEquals("包邮", c.tvCouponMoney.text.toString())
        assertEquals(View.GONE, c.tvPayWay.visibility)
        assertEquals(View.GONE, c.layoutMailNum.visibility)
    }
}
