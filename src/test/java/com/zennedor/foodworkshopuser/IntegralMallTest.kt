/*
 * Drives the points-mall screens under Robolectric against the backend reached through
 * TestSupport, checking both what each screen shows and what the server then holds. Each test logs
 * in first and seeds server state with call and hook (cart rows, addresses, credited money or
 * points). It then opens a screen with open or order, taps it like a user and waits for
 * asynchronous loads with waitFor. Screens started by a tap are read back in order through
 * started, and list rows become reachable once row lays the RecyclerView out at a fixed size. The
 * points search history and PageBean.PAGE_SIZE outlive a single test, so the history is cleared
 * before each test and the page size is restored in a finally block.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.TestSupport.call
import com.zennedor.foodworkshopuser.TestSupport.hook
import com.zennedor.foodworkshopuser.TestSupport.login
import com.zennedor.foodworkshopuser.TestSupport.waitFor
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.activity.integral.IntegralCommodityDetailActivity
import com.zennedor.foodworkshopuser.activity.mine.MyIntegralActivity
import com.zennedor.foodworkshopuser.activity.order.IntegralOrderActivity
import com.zennedor.foodworkshopuser.activity.order.IntegralShopCarActivity
import com.zennedor.foodworkshopuser.activity.search.SearchIntegralCommodityActivity
import com.zennedor.foodworkshopuser.adapter.IntegralCommodityAdapter
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.db.DBHistory
import com.zennedor.foodworkshopuser.databinding.ActivityIntegralOrderBinding
import com.zennedor.foodworkshopuser.databinding.ActivityIntegralShopCarBinding
import com.zennedor.foodworkshopuser.databinding.ActivitySearchIntegralCommodityBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMineMyintegralBinding
import com.zennedor.foodworkshopuser.databinding.FragmentIntegralMallBinding
import com.zennedor.foodworkshopuser.databinding.ItemIntegralCommodityListBinding
import com.zennedor.foodworkshopuser.databinding.ItemIntegralShopcarListBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineMyintegralBinding
import com.zennedor.foodworkshopuser.fragment.IntegralMallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The points mall: its tab, goods detail, points cart, exchange order and the user's points. */
@RunWith(RobolectricTestRunner::class)
class IntegralMallTest {

    /** Taps like a user: later than the 500 ms in which IClickListener drops a repeated tap. */
    private fun View.tap() {
        // Moving the clock also runs every main-looper task that falls due within those 600 ms, so
        // UI updates posted by earlier steps land before this click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        performClick()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * its first loads have begun when it returns; extras go into the Intent only when given.
     */
    private fun <T : Activity> open(type: Class<T>, extras: Bundle? = null): T =
        Robolectric.buildActivity(type, Intent().apply { extras?.let { putExtras(it) } }).setup().get()

    /**
     * Removes and returns the earliest intent not yet read, so each call after a tap returns the
     * screen that tap started; when nothing was started it returns null.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Robolectric does not lay views out by itself, so the list is measured and placed at 1080 x
     * 4000 to bind holders for the rows that fit; the !! fails for a position that is not bound.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the user's cart from the server rather than from the screen, returning the objects
     * under data.pageInfo.list; the tests compare their goodsId, num and id strings.
     */
    private fun cart(token: String) = call("GET", "app/shoppingCarUserApi/getShoppingCarUserList",
        mapOf("limit" to "0", "offset" to "0", "type" to "0"), token).getAsJsonObject("data")
        .getAsJsonObject("pageInfo").getAsJsonArray("list").map { it.asJsonObject }

    /**
     * Puts goods into the cart on the server directly, passing the same id as goodsId and objId,
     * so a cart screen opened afterwards has rows to load.
     */
    private fun addToCart(token: String, goodsId: String, num: Int) =
        call("POST", "app/shoppingCarUserApi/saveShoppingCarUser",
            mapOf("goodsId" to goodsId, "objId" to goodsId, "num" to "$num", "operType" to "1"), token)

    /**
     * The user's data block from getUserMy; the tests read its integral (points) and balance
     * strings.
     */
    private fun my(token: String) = call("GET", "app/userApi/getUserMy", token = token).getAsJsonObject("data")

    /**
     * Builds one order line in the form IntegralOrderActivity receives in its list extra; id stays
     * empty unless a cart row id is passed, and only the test that passes one finds the cart
     * emptied after exchanging.
     */
    private fun item(goodsId: String, price: String, num: String, type: String, id: String = "") = ShopCarBean().apply {
        this.id = id; this.goodsId = goodsId; this.price = price; this.num = num; this.type = type; name = goodsId
    }

    /**
     * The list goes in as an ArrayList so it can be put as a Serializable; from is added only when
     * given, and the tests pass ljdh, the value the detail screen sends from its btnBuy.
     */
    private fun order(list: List<ShopCarBean>, from: String? = null) = open(IntegralOrderActivity::class.java,
        Bundle().apply { putSerializable("list", ArrayList(list)); from?.let { putString("from", it) } })

    @Test
    fun mallTabListsPointsGoodsAndLeadsToSearchCartAndDetail() {
        // Logs in before the screen opens, so the tab's requests run for a signed-in user.
        login()
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.rb2).tap()
        // The tab's fragment is added after the tap under the tag tag2, so it is looked up only
        // once it exists.
        waitFor("the mall tab") { main.supportFragmentManager.findFragmentByTag("tag2") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("tag2") as IntegralMallFragment
        val binding = fragment.viewBinding as FragmentIntegralMallBinding
        waitFor("the points goods") { (binding.rvList.adapter?.itemCount ?: 0) >= 3 }
        val row = ItemIntegralCommodityListBinding.bind(binding.rvList.row(0))
        // Row 0 is the seeded goods ig1, 保温饭盒 at 300 points, the price the cart test's totals rest
        // on.
        assertEquals("保温饭盒", row.tvName.text.toString())
        assertEquals("300积分", row.tvIntegralNum.text.toString())

        // Each tap starts exactly one screen, and started reads them back in the same order.
        binding.btnSearch.tap()
        assertEquals(SearchIntegralCommodityActivity::class.java.name, started(main).component?.className)
        binding.btnCar.tap()
        assertEquals(IntegralShopCarActivity::class.java.name, started(main).component?.className)
        row.btnRoot.tap()
        val detail = started(main)
        assertEquals(IntegralCommodityDetailActivity::class.java.name, detail.component?.className)
        // The detail screen gets the goods id under the extra id, the key the detail test also
        // uses.
        assertEquals("ig1", detail.getStringExtra("id"))
    }

    /** The history store outlives a test in this process: start each one without points-search history. */
    @Before
    fun noHistory() = DBHistory.removeAll(2)

    @Test
    fun searchFindsGoodsByNameKeepsTheWordInItsHistoryAndClearsIt() {
        // The controller is kept so that history() can pause and resume the screen.
        val controller = Robolectric.buildActivity(SearchIntegralCommodityActivity::class.java).setup()
        val binding = controller.get().viewBinding as ActivitySearchIntegralCommodityBinding
        val results = binding.include.list
        fun history(): List<String> {
            // Pausing and resuming makes the screen redraw linHistory, whose rows are then read
            // from each child's tvName.
            controller.pause().resume()
            return (0 until binding.linHistory.childCount)
                .map { binding.linHistory.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
        }
        // Input of spaces only counts as empty and raises just a toast.
        binding.editContent.setText("  ")
        binding.btnSearch.tap()
        assertEquals("请输入搜索内容", toast())

        binding.editContent.setText("饭盒")
        // The keyboard's search action searches as the button does, and the history panel hides at
        // once, before any results arrive.
        binding.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.GONE, binding.linRecord.visibility)
        waitFor("the found goods") { results.adapter?.itemCount == 1 }
        assertEquals("保温饭盒", ItemIntegralCommodityListBinding.bind(results.row(0)).tvName.text.toString())
        binding.editContent.setText("购物袋")
        binding.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the other goods") { (results.adapter as IntegralCommodityAdapter).data.singleOrNull()?.id == "ig2" }
        // The newest word comes first: 购物袋 was searched after 饭盒.
        assertEquals(listOf("购物袋", "饭盒"), history())

        // Child 1 is the older word 饭盒; tapping it searches again and brings back ig1.
        binding.linHistory.getChildAt(1).findViewById<View>(R.id.tvName).tap()
        waitFor("the goods of the history word") { (results.adapter as IntegralCommodityAdapter).data.singleOrNull()?.id == "ig1" }
        binding.btnHistoryDel.tap()
        // Clearing the history asks first; btnSubmit in the dialog confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).tap()
        assertEquals(emptyList<String>(), history())
    }

    @Test
    fun detailAddsTheChosenQuantityToTheCartAndExchangeNowOpensTheOrder() {
        val token = login().get("token").asString
        val detail = open(IntegralCommodityDetailActivity::class.java, Bundle().apply { putString("id", "ig2") })
        // bean is filled once the detail request returns; the popup below already exists before
        // any tap.
        waitFor("the goods detail") { detail.bean != null }
        val popup = detail.popupExchange!!.bindingView!!
        // btnAdd and btnBuy open the same popup, and the button that opened it decides what
        // btnComplete does: here it adds to the cart, after btnBuy it opens the order.
        detail.viewBinding!!.btnAdd.tap()
        popup.numView.setCurrentNum(2)
        popup.btnComplete.tap()
        waitFor("the cart row") { toast() == "加入成功" }
        assertEquals(listOf("ig2" to "2"), cart(token).map { it.get("goodsId").asString to it.get("num").asString })

        // The quantity reports each change once, within 1 and the stock (a lone 0 becomes 1).
        val reported = ArrayList<Int?>()
        popup.numView.setOnNumberChangeListener { reported.add(it) }
        val stock = detail.bean!!.num!!.toInt()
        // Worked example with a stock of 5: setting 4 reports 4, the first add reports 5, the
        // second add stays at 5 and reports 5 again, and typing 0 reports 1.
        popup.numView.setCurrentNum(stock - 1)
        popup.numView.findViewById<View>(R.id.btnAdd).performClick()
        popup.numView.findViewById<View>(R.id.btnAdd).performClick()
        popup.numView.findViewById<EditText>(R.id.editNum).setText("0")
        assertEquals(listOf(stock - 1, stock, stock, 1), reported)

        detail.viewBinding!!.btnBuy.tap()
        popup.numView.setCurrentNum(3)
        popup.btnComplete.tap()
        // After btnBuy, btnComplete starts the order screen directly, with from set to ljdh and
        // one line of the chosen quantity.
        val next = started(detail)
        assertEquals(IntegralOrderActivity::class.java.name, next.component?.className)
        assertEquals("ljdh", next.getStringExtra("from"))
        val line = (next.getSerializableExtra("list") as ArrayList<*>).single() as ShopCarBean
        assertEquals(listOf("ig2", "3", "0"), listOf(line.goodsId, line.num, line.type))
    }

    @Test
    fun cartSumsTheSelectionChangesQuantitiesExchangesAndDeletes() {
        val token = login().get("token").asString
        // ig1 and ig2 are type 0 and ig3 type 1, as the order tests build them, so ig3 cannot join
        // the other two in one selection.
        addToCart(token, "ig1", 1)
        addToCart(token, "ig2", 2)
        addToCart(token, "ig3", 1)
        val car = open(IntegralShopCarActivity::class.java)
        val binding = car.viewBinding as ActivityIntegralShopCarBinding
        waitFor("the cart") { car.integralShopcarAdapter.data.size == 3 }
        // A fresh test account starts with 200 points.
        assertEquals("我的积分:200", binding.tvMyIntegral.text.toString())
        fun row(goodsId: String) = ItemIntegralShopcarListBinding.bind(binding.rvList
            .row(car.integralShopcarAdapter.data.indexOfFirst { it.goodsId == goodsId }))

        row("ig1").btnCb.tap()
        row("ig2").btnCb.tap()
        // ig1 costs 300 and ig2 costs 50, so 300 x 1 + 50 x 2 = 400.
        assertEquals("合计:400.0积分", binding.tvTotalPrice.text.toString())
        row("ig3").btnCb.tap()
        // ig3 is of another type, so this tap is refused with a toast and ig3 stays out of the
        // total.
        assertEquals("请选择同一类型", toast())
        row("ig2").btnAdd.tap()
        // One more ig2 gives 300 + 50 x 3 = 450, and the new count is also saved on the server.
        assertEquals("合计:450.0积分", binding.tvTotalPrice.text.toString())
        waitFor("the new quantity") { cart(token).any { it.get("goodsId").asString == "ig2" && it.get("num").asString == "3" } }

        binding.btnBuy.tap()
        val next = started(car)
        assertEquals(IntegralOrderActivity::class.java.name, next.component?.className)
        val lines = (next.getSerializableExtra("list") as ArrayList<*>).map { it as ShopCarBean }
        // The lines are compared as a set, so their order does not matter.
        assertEquals(setOf("ig1" to "1", "ig2" to "3"), lines.map { it.goodsId to it.num }.toSet())
        // 101 is the result the order screen sets when it completes, as the postage test shows; on
        // it the cart clears its selection and the total drops to 0.0.
        shadowOf(car).receiveResult(next, 101, null)
        assertEquals("合计:0.0积分", binding.tvTotalPrice.text.toString())

        // The title's second right button turns the cart into edit mode, where btnBuy deletes
        // instead of buying.
        binding.titleBar.findViewById<View>(R.id.titleRightLayout2).tap()
        assertEquals("删除", binding.btnBuy.text.toString())
        // cbAll selects every row for deletion, ig3 included.
        binding.cbAll.tap()
        binding.btnBuy.tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).tap()
        waitFor("the emptied cart") { car.integralShopcarAdapter.data.isEmpty() }
        assertTrue(cart(token).isEmpty())
    }

    @Test
    fun cartQuantityNeverDropsBelowOne() {
        val token = login().get("token").asString
        addToCart(token, "ig2", 1)
        val car = open(IntegralShopCarActivity::class.java)
        val binding = car.viewBinding as ActivityIntegralShopCarBinding
        waitFor("the cart") { car.integralShopcarAdapter.data.size == 1 }
        val row = ItemIntegralShopcarListBinding.bind(binding.rvList.row(0))
        row.btnCb.tap()
        // Reduce at a count of 1 leaves the count at 1, both on screen and on the server, and the
        // total stays at 1 x 50.
        row.btnReduce.tap()
        assertEquals("合计:50.0积分", binding.tvTotalPrice.text.toString())
        assertEquals("1", row.tvNum.text.toString())
        assertEquals("1", cart(token).single().get("num").asString)
    }

    @Test
    fun exchangeWithPostagePaidFromTheBalanceTakesPointsAndMoney() {
        val user = login()
        val token = user.get("token").asString
        // Gives the user a balance of 10 through the test hook, enough for the postage.
        hook("credit", mapOf("userId" to user.get("id").asString, "money" to "10"))
        // A default address (isDefault 1) is filled into the order screen by itself; the last
        // order test shows that a non-default one is not.
        call("POST", "app/userAddressApi/changeUserAddress", mapOf("name" to "张三", "phone" to "13912345678",
            "area" to "四川省成都市武侯区", "address" to "天府大道1号", "isDefault" to "1"), token)
        val screen = order(listOf(item("ig2", "50", "1", "0")), "ljdh")
        val binding = screen.viewBinding as ActivityIntegralOrderBinding
        // Address, balance and points total arrive from separate loads, so the wait covers all of
        // them; the pay-way block shows because this goods has postage.
        waitFor("address, postage and points") {
            binding.tvName.text.toString() == "张三" && binding.layoutPayWay.visibility == View.VISIBLE &&
                binding.rbBalance.text.toString() == "余额支付(10.00)" && binding.tvTotalPrice.text.toString() == "50.0积分"
        }
        binding.rbBalance.tap()
        binding.btnBuy.tap()
        waitFor("the paid order") { screen.isFinishing }
        assertEquals(101, shadowOf(screen).resultCode)
        val after = my(token)
        // 200 - 50 = 150 points, and 10.00 - 8.00 postage = 2.00 balance; 8.00 is the postage the
        // other tests see as ¥8.00.
        assertEquals("150", after.get("integral").asString)
        assertEquals("2.00", after.get("balance").asString)
    }

    @Test
    fun aCancelledPostagePaymentClosesTheOrderAndGivesThePointsBack() {
        val token = login().get("token").asString
        call("POST", "app/userAddressApi/changeUserAddress", mapOf("name" to "张三", "phone" to "13912345678",
            "area" to "四川省成都市武侯区", "address" to "天府大道1号", "isDefault" to "1"), token)
        val screen = order(listOf(item("ig2", "50", "1", "0")), "ljdh")
        val binding = screen.viewBinding as ActivityIntegralOrderBinding
        // No money was credited in this test, so the postage has to go by Alipay.
        waitFor("address and postage") { binding.tvName.text.toString() == "张三" && binding.tvPostage.text.toString() == "¥8.00" }
        fun logs() = call("GET", "app/userIntegralLogApi/getUserIntegralLogList", mapOf("limit" to "0", "offset" to "0"), token)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("remark").asString }
        binding.rbAliPay.tap()
        // TestAlipay.cancel makes the payment come back cancelled; the flag outlives the test, so
        // finally resets it even when the wait fails.
        TestAlipay.cancel = true
        try {
            binding.btnBuy.tap()
            // A fresh account has one log entry; the exchange and its refund bring the count to 3.
            waitFor("the points given back") { logs().size == 3 }
        } finally {
            TestAlipay.cancel = false
        }
        // Newest first: the refund comes after the exchange, the points are back at 200 and the
        // screen stays open.
        assertEquals(listOf("取消兑换退回", "积分兑换"), logs().take(2))
        assertEquals("200", my(token).get("integral").asString)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun exchangeWithoutPostageFinishesAndRefusesWhatTheCodeRefuses() {
        val user = login()
        val token = user.get("token").asString
        addToCart(token, "ig3", 2)
        // The row's cart id goes on the order line, so the exchange also removes that row from the
        // cart.
        val row = cart(token).single().get("id").asString
        val coupon = order(listOf(item("ig3", "80", "2", "1", row)))
        val couponBinding = coupon.viewBinding as ActivityIntegralOrderBinding
        // 80 points x 2 = 160.
        waitFor("the total") { couponBinding.tvTotalPrice2.text.toString() == "合计:160.0积分" }
        // No pay way is shown: this goods has no postage, so points alone settle it.
        assertEquals(View.GONE, couponBinding.layoutPayWay.visibility)
        couponBinding.btnBuy.tap()
        waitFor("the exchanged coupons") { coupon.isFinishing }
        // 200 - 160 = 40 points left.
        assertEquals("40", my(token).get("integral").asString)
        assertTrue(cart(token).isEmpty())

        val tooDear = order(listOf(item("ig2", "50", "1", "0")), "ljdh")
        val binding = tooDear.viewBinding as ActivityIntegralOrderBinding
        // 40 points cannot cover 50, so the button reads 积分不足 and is disabled.
        waitFor("the points check") { binding.btnBuy.text.toString() == "积分不足" }
        assertFalse(binding.btnBuy.isEnabled)

        // 100 more points make 140, enough for ig2, but the balance is still 0.00.
        hook("credit", mapOf("userId" to user.get("id").asString, "integral" to "100"))
        val noMoney = order(listOf(item("ig2", "50", "1", "0")), "ljdh")
        val noMoneyBinding = noMoney.viewBinding as ActivityIntegralOrderBinding
        waitFor("the postage and the balance") {
            noMoneyBinding.tvPostage.text.toString() == "¥8.00" && noMoneyBinding.rbBalance.text.toString() == "余额支付(0.00)"
        }
        noMoneyBinding.rbAliPay.tap()
        // No address was added in this test, so paying by Alipay stops at the address check.
        noMoneyBinding.btnBuy.tap()
        assertEquals("请选择收货地址", toast())
        noMoneyBinding.rbBalance.tap()
        noMoneyBinding.btnBuy.tap()
        // Paying from the balance checks the balance first: 0.00 cannot cover the 8.00 postage.
        assertEquals("余额不足", toast())

        hook("credit", mapOf("userId" to user.get("id").asString, "money" to "10"))
        // This address is saved with isDefault 0.
        call("POST", "app/userAddressApi/changeUserAddress", mapOf("name" to "李四", "phone" to "13912345678",
            "area" to "四川省成都市武侯区", "address" to "天府大道2号", "isDefault" to "0"), token)
        val noAddress = order(listOf(item("ig2", "50", "1", "0")), "ljdh")
        val noAddressBinding = noAddress.viewBinding as ActivityIntegralOrderBinding
        waitFor("the balance and the address") {
            // A non-default address is not filled in, so tvNoAddress shows and buying asks for an
            // address even though the balance is enough.
            noAddressBinding.rbBalance.text.toString() == "余额支付(10.00)" && noAddressBinding.tvNoAddress.visibility == View.VISIBLE
        }
        noAddressBinding.btnBuy.tap()
        assertEquals("请选择收货地址", toast())
    }

    @Test
    fun myPointsShowsThePointsAndTheirLogPageByPageAndExchangeOpensTheMallTab() {
        // Crediting 10 points lifts 200 to 210 and adds a second log entry.
        hook("credit", mapOf("userId" to login().get("id").asString, "integral" to "10"))
        // A page size of 1 makes each log entry a page of its own; PAGE_SIZE is shared, so finally
        // restores 20.
        PageBean.PAGE_SIZE = 1
        // MainActivity is opened first so that it exists to show the mall tab when btnExchange is
        // tapped.
        val main = open(MainActivity::class.java)
        val mine = open(MyIntegralActivity::class.java)
        val binding = mine.viewBinding as ActivityMineMyintegralBinding
        try {
            waitFor("the points") { binding.tvJfNum.text.toString() == "210" && (binding.list.adapter?.itemCount ?: 0) == 1 }
            assertTrue(binding.refreshLayout.autoLoadMore())
            // Two seconds let the refresh layout's load-more run before the wait for the second
            // row.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            waitFor("the next page") { binding.list.adapter?.itemCount == 2 }
        } finally {
            PageBean.PAGE_SIZE = 20
        }
        val row = ItemMineMyintegralBinding.bind(binding.list.row(1))
        // Row 1 is the older entry, the account's starting 200 points.
        assertEquals("消费收益", row.tvType.text.toString())
        assertEquals("+200", row.tvJfNum.text.toString())

        // btnExchange closes this screen, and the main screen then shows the mall tab with rb2
        // checked.
        binding.btnExchange.tap()
        assertTrue(mine.isFinishing)
        waitFor("the mall tab") { main.supportFragmentManager.findFragmentByTag("tag2")?.isVisible == true }
        assertTrue(main.findViewById<RadioButton>(R.id.rb2).isChecked)
    }
}
