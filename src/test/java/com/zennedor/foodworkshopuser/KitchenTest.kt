/*
 * Drives the kitchen screens in Robolectric against the server that TestSupport calls, checking
 * what the views show against what the API returns. Each test logs a user in through TestSupport
 * and sets up server state over the API or TestSupport.hook. It then builds an activity with
 * setup() and polls with TestSupport.waitFor until the views, which load asynchronously, reach the
 * expected text. Views are reached through each activity's viewBinding or by walking a fully
 * laid-out RecyclerView with row, and taps go through tap so the click guard's interval has
 * passed. Cart contents are checked on the server with cart, not only on screen.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.activity.business.CommodityDetailActivity
import com.zennedor.foodworkshopuser.activity.order.CreateOrderActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.activity.order.OrderPaySuccessActivity
import com.zennedor.foodworkshopuser.databinding.ActivityBusinessDetailBinding
import com.zennedor.foodworkshopuser.databinding.ActivityCommodityDetailBinding
import com.zennedor.foodworkshopuser.databinding.ActivityCreateOrderBinding
import com.zennedor.foodworkshopuser.databinding.ActivityOrderPaySuccessBinding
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

/** The kitchen: its detail, the kitchen cart, goods detail, the order and its payment. */
@RunWith(RobolectricTestRunner::class)
class KitchenTest {

    /**
     * This is a getter, so each test reads the Application that Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Opens the kitchen detail for a machine and returns only once the list holds the water row,
     * which the tests take as the sign that the goods have loaded.
     */
    private fun detail(machineId: String = "m1"): BusinessDetailActivity {
        val intent = Intent(app, BusinessDetailActivity::class.java).putExtra("id", machineId)
        val activity = Robolectric.buildActivity(BusinessDetailActivity::class.java, intent).setup().get()
        TestSupport.waitFor("the kitchen's goods") { row(binding(activity).rvList, "矿泉水 550ml") != null }
        return activity
    }

    /**
     * Tests reach the kitchen detail's views only through this cast binding.
     */
    private fun binding(activity: BusinessDetailActivity) = activity.viewBinding as ActivityBusinessDetailBinding

    /** Lays [list] out in full and returns the row (btnRoot) whose tvName reads [name]. */
    private fun row(list: RecyclerView, name: String): View? {
        // Depth-first search: a view matches only if it has the btnRoot id and its tvName reads
        // the name; otherwise its children are searched in order, and the first match is returned.
        fun find(v: View): View? {
            if (v.id == R.id.btnRoot && v.findViewById<TextView>(R.id.tvName)?.text?.toString() == name) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // An unmeasured RecyclerView has no row views. Measuring it 1080 wide and 20000 tall and
        // laying it out makes the adapter bind every row that fits, so rows far down the list can
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return find(list)
    }

    /** A tap after the 500 ms in which IClickListener ignores a repeat tap on the same view. */
    private fun tap(view: View) {
        // Advancing the main looper's clock by 600 ms also runs any work queued on it before the
        // click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    /**
     * The !! makes a missing row fail the test at once with an exception.
     */
    private fun click(list: RecyclerView, name: String, button: Int) = tap(row(list, name)!!.findViewById(button))

    /**
     * Returns data.pageInfo.list from the server's kitchen cart listing for the machine, one
     * element per cart line, with fields such as objId, num, type and goodsId that the tests read.
     */
    private fun cart(token: String, machineId: String = "m1"): JsonArray =
        TestSupport.call("GET", "app/shoppingCarUserApi/getShoppingCarUserList",
            mapOf("type" to "2", "limit" to "0", "offset" to "0", "cookMachineId" to machineId), token)
            .getAsJsonObject("data").getAsJsonObject("pageInfo").getAsJsonArray("list")

    /** Puts [num] of lane [objId] (goods [goodsId]) into the user's kitchen cart at m1 over the API. */
    private fun putInCart(token: String, objId: String, goodsId: String, num: Int) =
        TestSupport.call("POST", "app/shoppingCarUserApi/saveShoppingCarUser", mapOf("operType" to "1",
            "num" to "$num", "cookMachineId" to "m1", "goodsId" to goodsId, "objId" to objId, "type" to "3"), token)

    /**
     * The balance is read as a string such as "95.98", so it is compared as text.
     */
    private fun balance(token: String) =
        TestSupport.call("GET", "app/userApi/getUserInfo", token = token).getAsJsonObject("data").get("balance").asString

    /**
     * Builds and sets up any activity with String extras and returns it without waiting for its
     * data.
     */
    private fun <T : Activity> open(type: Class<T>, extras: Map<String, String>): T {
        val intent = Intent(app, type)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Returns once the cabinet name is filled and the balance button shows an amount, which the
     * tests take as the order and the user's balance having both loaded.
     */
    private fun createOrder(): Pair<CreateOrderActivity, ActivityCreateOrderBinding> {
        val activity = open(CreateOrderActivity::class.java, mapOf("machineId" to "m1"))
        val b = activity.viewBinding as ActivityCreateOrderBinding
        TestSupport.waitFor("the order page") { b.tvCabinetName.text.isNotEmpty() && b.rbBalance.text.contains("¥") }
        return activity to b
    }

    /** Taps the shown CusDialog's confirm button. */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit))

    private fun takeCoupon(token: String, id: String) {
        val r = TestSupport.call("POST", "app/couponLogApi/getCoupon", mapOf("couponId" to id), token)
        // The failure message is the whole response, so a refused coupon shows the server's reply.
        assertEquals(r.toString(), 200, r.get("code").asInt)
    }

    @Test
    fun kitchenDetailShowsTheKitchenItsCategoriesAndGoods() {
        TestSupport.login()
        val activity = detail()
        val b = binding(activity)
        assertEquals("春熙路智慧厨房", b.tvMachineName.text.toString())
        assertEquals(View.VISIBLE, b.imgRank.visibility)
        val cates = b.rvCate.adapter!!
        // The goods list adapter must hold as many items as the category list.
        assertEquals(b.rvList.adapter!!.itemCount, cates.itemCount)
        // A promoted item shows its promotion price in tvPrice and its regular price in
        // tvOldPrice.
        val hot = row(b.rvList, "宫保鸡丁盖饭")!!
        assertEquals("¥19.90", hot.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("¥22.00", hot.findViewById<TextView>(R.id.tvOldPrice).text.toString())

        // A click on the row itself, not on its buttons, starts the goods detail with the machine
        // id and the water's lane id l108.
        row(b.rvList, "矿泉水 550ml")!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommodityDetailActivity::class.java.name, started.component?.className)
        assertEquals("m1", started.getStringExtra("machineId"))
        assertEquals("l108", started.getStringExtra("id"))
    }

    @Test
    fun listAndCartPopupButtonsChangeTheCartAndItsTotal() {
        val token = TestSupport.login().get("token").asString
        val activity = detail()
        val b = binding(activity)
        // Totals are worked out from the cart: the water alone is 2.00, and adding the rice at its
        // 19.90 promotion price gives 21.90.
        click(b.rvList, "矿泉水 550ml", R.id.btnAdd)
        TestSupport.waitFor("the water in the cart") { b.tvTotalPrice.text.toString() == "总计：¥2.00" }
        click(b.rvList, "宫保鸡丁盖饭", R.id.btnAdd)
        // the promotion price counts where there is one
        TestSupport.waitFor("the rice in the cart") { b.tvTotalPrice.text.toString() == "总计：¥21.90" }

        // The popup's rows change the same cart: a second water makes 2 × 2.00 + 19.90 = 23.90.
        // Reducing the single rice removes it, leaving 4.00 and one line on the server.
        tap(b.btnCar)
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvList)
        click(popup, "矿泉水 550ml", R.id.btnAdd)
        TestSupport.waitFor("two waters") { b.tvTotalPrice.text.toString() == "总计：¥23.90" }
        click(popup, "宫保鸡丁盖饭", R.id.btnReduce)
        TestSupport.waitFor("the rice gone") { b.tvTotalPrice.text.toString() == "总计：¥4.00" }
        assertEquals(1, cart(token).size())

        // The list's reduce button takes the waters from 2 to 1 (2.00) and then to 0, which
        // removes the line from the server.
        click(b.rvList, "矿泉水 550ml", R.id.btnReduce)
        TestSupport.waitFor("one water") { b.tvTotalPrice.text.toString() == "总计：¥2.00" }
        click(b.rvList, "矿泉水 550ml", R.id.btnReduce)
        TestSupport.waitFor("an empty cart") { b.tvTotalPrice.text.toString() == "总计：¥0.00" }
        assertEquals(0, cart(token).size())
        // With an empty cart the order button only shows a toast.
        tap(b.btnOrder)
        assertEquals("请先添加购买商品", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingStopsAtTheLaneStockInTheListAndInThePopup() {
        val token = TestSupport.login().get("token").asString
        val activity = detail()
        val b = binding(activity)
        val name = "麻婆豆腐饭"
        // The stock is read from the row's tvBusinessName after stripping its prefix, so the loop
        // fills the lane exactly.
        val stock = row(b.rvList, name)!!.findViewById<TextView>(R.id.tvBusinessName).text.toString()
            .removePrefix("剩余库存：").toInt()
        // Each add waits for the row's count to reach i before the next tap, so taps do not
        // overlap a pending request.
        for (i in 1..stock) {
            click(b.rvList, name, R.id.btnAdd)
            TestSupport.waitFor("$i in the cart") {
                row(b.rvList, name)!!.findViewById<TextView>(R.id.tvNum).text.toString() == "$i"
            }
        }
        // One more than the stock is refused in the list with a toast, and the server cart still
        // sums to the stock.
        click(b.rvList, name, R.id.btnAdd)
        assertEquals("当前商品库存不足", ShadowToast.getTextOfLatestToast())
        TestSupport.waitFor("the loading to end") { true }
        assertEquals(stock, cart(token).sumOf { it.asJsonObject.get("num").asInt })

        // At stock 0 nothing was added, so the popup would have no row for these goods.
        if (stock > 0) {
            tap(b.btnCar)
            val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvList)
            click(popup, name, R.id.btnAdd)
            assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aCartChangeTheServerRefusesIsUndoneInThePopup() {
        // Two users: the first only buys stock away from the lane, and the second owns the cart
        // under test.
        val other = TestSupport.login()
        val token = TestSupport.login().get("token").asString
        putInCart(token, "l106", "g6", 1)
        val b = binding(detail())
        tap(b.btnCar)
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvList)
        // Meanwhile another customer buys all the lane's packs but one.
        val stock = cart(token)[0].asJsonObject.get("laneGoodsNum").asInt
        TestSupport.hook("credit", mapOf("userId" to other.get("id").asString, "money" to "1000"))
        TestSupport.kitchenOrderPaidByBalance(other.get("token").asString, "l106", "g6", stock - 1)
        // Raising the count to 2 now exceeds the one pack left, so the server refuses.
        click(popup, "鱼香肉丝料理包", R.id.btnAdd)
        TestSupport.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "库存不足" }
        // Had the popup kept the refused count of 2, one reduce would leave a line of 1. The cart
        // becoming empty shows the count went back to 1.
        click(popup, "鱼香肉丝料理包", R.id.btnReduce)
        TestSupport.waitFor("the pack taken out") { cart(token).size() == 0 }
    }

    @Test
    fun goodsDetailAddsOneAndCloses() {
        val token = TestSupport.login().get("token").asString
        val b = binding(detail())
        // The goods detail is built from the very intent the list row started, so it gets the
        // list's machine id and lane id.
        row(b.rvList, "矿泉水 550ml")!!.performClick()
        val intent = shadowOf(b.root.context as Activity).nextStartedActivity
        val goods = Robolectric.buildActivity(CommodityDetailActivity::class.java, intent).setup().get()
        val g = goods.viewBinding as ActivityCommodityDetailBinding
        TestSupport.waitFor("the goods") { g.tvCommodityName.text.toString() == "矿泉水 550ml" }
        // Scrolled past 80% of the screen width, the title bar stays opaque.
        NestedScrollView::class.java.getDeclaredMethod("onScrollChanged", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(g.nestScroll, 0, 5000, 0, 0)
        // onScrollChanged is protected, so it is invoked by reflection with a scroll y of 5000. An
        // alpha of 255 is full opacity.
        assertEquals(255, g.clTitle.background.alpha)
        // The detail's stock text must equal the list row's, since both show the same lane.
        assertEquals("剩余库存：" + row(b.rvList, "矿泉水 550ml")!!.findViewById<TextView>(R.id.tvBusinessName)
            .text.toString().removePrefix("剩余库存："), g.tvStock.text.toString())
        // Adding from the detail puts one of lane l108 in the cart and finishes the page, after
        // which the kitchen detail shows 2.00.
        tap(g.btnAdd)
        TestSupport.waitFor("the goods page to close") { goods.isFinishing }
        val line = cart(token)[0].asJsonObject
        assertEquals("l108", line.get("objId").asString)
        assertEquals(1, line.get("num").asInt)
        TestSupport.waitFor("the kitchen's total") { b.tvTotalPrice.text.toString() == "总计：¥2.00" }
    }

    @Test
    fun detailPagesOfMealsAndTablewareAddToWhatTheCartHolds() {
        val token = TestSupport.login().get("token").asString
        // The meal page, opened with type 5, shows a price, an old price and a discount label.
        val meal = open(CommodityDetailActivity::class.java, mapOf("machineId" to "m1", "id" to "l109", "type" to "5"))
            .viewBinding as ActivityCommodityDetailBinding
        TestSupport.waitFor("the meal") { meal.tvCommodityName.text.toString() == "双人超值套餐" }
        assertEquals(listOf("¥39.90", "¥45.00"), listOf(meal.tvPrice.text.toString(), meal.tvOldPrice.text.toString()))
        assertEquals(View.VISIBLE, meal.tvDiscount.visibility)
        assertEquals("折扣", meal.tvDiscount.text.toString())
        // Each call opens a new detail page, waits for its cart total to show the expected amount,
        // adds once and waits for the page to finish. Each total therefore also checks what the
        // earlier calls put in the cart.
        fun addFromDetail(id: String, type: String, total: String) {
            val page = open(CommodityDetailActivity::class.java, mapOf("machineId" to "m1", "id" to id, "type" to type))
            val g = page.viewBinding as ActivityCommodityDetailBinding
            TestSupport.waitFor("the detail and its cart") { g.tvTotalPrice.text.toString() == "总计：¥$total" }
            tap(g.btnAdd)
            TestSupport.waitFor("the detail to close") { page.isFinishing }
        }
        // The totals trace the cart: empty is 0.00, one meal is 39.90 and two meals are 79.80,
        // seen before the lane l107 item is added.
        addFromDetail("l109", "5", "0.00")
        addFromDetail("l109", "5", "39.90")
        addFromDetail("l107", "1", "79.80")
        // Lines are keyed by objId, so the two meal adds must have merged into a single line with
        // num 2.
        val lines = cart(token).map { it.asJsonObject }.associateBy { it.get("objId").asString }
        assertEquals(2, lines["l109"]!!.get("num").asInt)
        // The cart line's type differs from the page's: the type 5 page stored type 4 and the type
        // 1 page stored type 3.
        assertEquals("4", lines["l109"]!!.get("type").asString)
        assertEquals("p1", lines["l109"]!!.get("goodsId").asString)
        assertEquals("3", lines["l107"]!!.get("type").asString)
    }

    @Test
    fun orderWithABagAndACouponPaidByBalanceOpensThePickupPage() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // Credit of 100 lets the balance payment succeed, and the balance button then reads
        // ¥100.00.
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "100"))
        takeCoupon(token, "c2")   // rate 8.8: 0.48 off 4.00
        putInCart(token, "l108", "g8", 2)
        val (activity, b) = createOrder()
        // Two waters at 2.00 come to 4.00, and the 8.8 rate coupon brings that to 3.52.
        assertEquals("¥3.52", b.tvTotalPrice.text.toString())
        assertEquals("余额支付(¥100.00)", b.rbBalance.text.toString())

        // Opens the bag dialog, checks need or not, and saves. The total updates without waiting.
        fun bag(need: Boolean) {
            tap(b.btnBags)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RadioButton>(if (need) R.id.rbNeed else R.id.rbNot).isChecked = true
            dialog.findViewById<View>(R.id.btnSave).performClick()
        }
        // A bag adds 0.50, taking 3.52 to 4.02, and dropping it goes back, so repeated choices do
        // not stack.
        bag(true)
        assertEquals("¥4.02", b.tvTotalPrice.text.toString())
        bag(false)
        assertEquals("¥3.52", b.tvTotalPrice.text.toString())
        bag(true)
        assertEquals("¥4.02", b.tvTotalPrice.text.toString())

        b.rbBalance.isChecked = true
        tap(b.btnBuy)
        confirm()
        // Payment finishes asynchronously, so the test waits for the next activity before taking
        // it.
        TestSupport.waitFor("the pay success page") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderPaySuccessActivity::class.java.name, next.component?.className)
        // 100.00 − 4.02 = 95.98. The cart is emptied, and the order's payPrice includes the bag.
        assertEquals("95.98", balance(token))
        assertEquals(0, cart(token).size())
        val order = TestSupport.call("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail",
            mapOf("id" to next.getStringExtra("orderId")!!), token).getAsJsonObject("data")
        assertEquals("4.02", order.get("payPrice").asString)
    }

    @Test
    fun couponsOfferedFollowTheirConditionsAndThePopupChoiceSetsTheTotal() {
        val token = TestSupport.login().get("token").asString
        takeCoupon(token, "c1")   // 20 off 5
        takeCoupon(token, "c2")   // rate 8.8, no threshold
        takeCoupon(token, "c5")   // group coupon (way 4): 40 off 10

        // 2 × 5.50 = 11.00 is under the 20 and 40 thresholds, so only the rate coupon applies:
        // 11.00 × 0.88 = 9.68, and the discount button shows −1.32.
        putInCart(token, "l104", "g4", 2)   // 11.00: only the rate coupon reaches its threshold
        var b = createOrder().second
        assertEquals("¥9.68", b.tvTotalPrice.text.toString())
        assertEquals("-¥1.32", b.btnDiscount.text.toString())

        putInCart(token, "l104", "g4", 4)   // 22.00: 5 off beats 2.64 off
        // Each createOrder opens a new order page that reads the current cart. ¥17.00 is 22.00 −
        // 5, with the larger discount chosen.
        b = createOrder().second
        assertEquals("¥17.00", b.tvTotalPrice.text.toString())
        tap(b.btnDiscount)
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvList)
        // The popup lists the two coupons that apply. Picking the rate coupon sets the total to
        // 22.00 × 0.88 = 19.36, even though it saves less.
        assertEquals(2, popup.adapter!!.itemCount)
        row(popup, "全场8.8折")!!.performClick()
        assertEquals("¥19.36", b.tvTotalPrice.text.toString())

        putInCart(token, "l101", "g1", 1)   // a hot item: only the group coupon may be used
        b = createOrder().second
        assertEquals("¥31.90", b.tvTotalPrice.text.toString())
    }

    @Test
    fun unpaidOrdersStayOnTheOrderPage() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        // No credit is given, so the balance cannot cover the order.
        putInCart(token, "l108", "g8", 1)
        val (activity, b) = createOrder()

        b.rbBalance.isChecked = true
        // Balance payment with too little balance stops at a toast before any confirm dialog is
        // shown.
        tap(b.btnBuy)
        assertEquals("余额不足,请用其他支付方式", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

        // The two other pay methods go through the confirm dialog and fail in the test environment
        // with the same toast. The page neither starts another activity nor finishes.
        for (pay in listOf(b.rbWechatPay, b.rbAliPay)) {
            val toasts = ShadowToast.shownToastCount()
            pay.isChecked = true
            tap(b.btnBuy)
            confirm()
            // Waiting on the toast count rather than the text avoids passing on the previous
            // method's identical toast.
            TestSupport.waitFor("the payment to fail") { ShadowToast.shownToastCount() > toasts }
            assertEquals("支付异常", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)
        }
        // After the failures the cart line is still there, and the order list with an empty state
        // filter returns nothing.
        assertEquals(1, cart(token).size())
        val paid = TestSupport.call("GET", "app/franchiseeGoodsIndentApi/getCookIndentList",
            mapOf("limit" to "10", "offset" to "0", "state" to ""), token).getAsJsonObject("data")
        assertEquals(0, paid.getAsJsonArray("list").size())
    }

    @Test
    fun paySuccessShowsThePickupCodeAndOpensTheOrder() {
        val user = TestSupport.login()
        val token = user.get("token").asString
        TestSupport.hook("credit", mapOf("userId" to user.get("id").asString, "money" to "10"))
        // A credit of 10 covers one water. The helper pays by balance and returns the order id.
        val id = TestSupport.kitchenOrderPaidByBalance(token, "l108", "g8")
        val code = TestSupport.call("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail", mapOf("id" to id), token)
            .getAsJsonObject("data").get("outCode").asString
        assertTrue(code.isNotEmpty())

        // The pay success page loads the order by id and shows its outCode as the pickup code. Its
        // order button opens the kitchen order page with the same id.
        val page = open(OrderPaySuccessActivity::class.java, mapOf("orderId" to id))
        val b = page.viewBinding as ActivityOrderPaySuccessBinding
        TestSupport.waitFor("the pickup code") { b.etCode.text.toString() == code }
        tap(b.btnOrder)
        val next = shadowOf(page).nextStartedActivity
        assertEquals(OrderKitchenInfoActivity::class.java.name, next.component?.className)
        assertEquals(id, next.getStringExtra("id"))
    }
}
