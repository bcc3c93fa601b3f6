/*
 * Exercises the group order screen, SplicingOrdersActivity, end to end: creating a group from a
 * kitchen and paying for it, the sponsor's own controls, refreshes and closures driven by MQTT,
 * and the invite share. Users, carts, groups and credit are set up through TestSupport.call and
 * hook, then screens are built with Robolectric and polled with waitFor. MQTT messages reach the
 * app as EventBean events on the default EventBus; Received records each MqttBean so tests can
 * assert on message types in arrival order. Every controller built is kept in services or screens
 * so that stop() can tear them down after each test, unregister Received and clear MyApp.api, all
 * of which live for the whole process.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zennedor.foodworkshopuser.TestSupport.call
import com.zennedor.foodworkshopuser.TestSupport.hook
import com.zennedor.foodworkshopuser.TestSupport.login
import com.zennedor.foodworkshopuser.TestSupport.waitFor
import com.zennedor.foodworkshopuser.activity.business.BusinessDetailActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.activity.order.OrderPaySuccessActivity
import com.zennedor.foodworkshopuser.activity.order.SplicingOrdersActivity
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.MqttBean
import com.zennedor.foodworkshopuser.databinding.ActivityBusinessDetailBinding
import com.zennedor.foodworkshopuser.databinding.ActivitySplicingOrdersBinding
import com.zennedor.foodworkshopuser.databinding.ItemSplicingOrdersListBinding
import com.zennedor.foodworkshopuser.service.MqttService
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/** Group ("splicing") orders (job 50), the MQTT service that drives them (job 51) and the invite share. */
@RunWith(RobolectricTestRunner::class)
class GroupOrderTest {

    /**
     * Service controllers started by startMqtt, destroyed in stop().
     */
    private val services = ArrayList<ServiceController<MqttService>>()
    /**
     * Every activity controller opened by a test, kept so stop() can pause, stop and destroy each
     * one.
     */
    private val screens = ArrayList<ActivityController<*>>()
    private val received = Received()

    /**
     * Subscribed to the default EventBus once MQTT runs. It keeps only events whose data is an
     * MqttBean, in arrival order, and ignores all other events.
     */
    class Received {
        val messages = ArrayList<MqttBean>()

        @Subscribe
        fun on(event: EventBean) {
            (event.data as? MqttBean)?.let { messages.add(it) }
        }
    }

    @After
    fun stop() {
        // The registration check covers tests that never called startMqtt.
        if (EventBus.getDefault().isRegistered(received)) EventBus.getDefault().unregister(received)
        services.forEach { it.destroy() }
        // EventBus outlives a test: no screen of this test may react to a later test's messages.
        screens.forEach { it.pause().stop().destroy() }
        // Undoes the IWXAPI proxy that the invite test puts into MyApp.api.
        MyApp.api = null
    }

    private val JsonObject.id get() = get("id").asString
    private val JsonObject.token get() = get("token").asString

    /**
     * Adds one unit of goods g7 at kitchen m2 to the user's cart. The totals asserted later follow
     * from it: each cart entry, and each shopping bag, adds ¥1.00. For example, two carts give
     * "¥2.00", and one cart plus a bag also gives "¥2.00".
     */
    private fun addToCart(user: JsonObject) = call(
        "POST", "app/shoppingCarUserApi/saveShoppingCarUser",
        mapOf("operType" to "1", "num" to "1", "cookMachineId" to "m2", "goodsId" to "g7", "objId" to "l203", "type" to "3"),
        user.token
    )

    private fun group(sponsor: JsonObject, vararg members: JsonObject): String {
        // The sponsor creates the group over the API, and the response's data is the new group's
        // id.
        val gid = call("POST", "app/friendGroupIndentApi/create", mapOf("cookMachineId" to "m2"), sponsor.token)
            .get("data").asString
        // Members are joined through the test hook, not through the app.
        members.forEach { hook("joinGroup", mapOf("friendGroupIndentId" to gid, "userId" to it.id)) }
        return gid
    }

    /**
     * Calls one of the sponsor's group endpoints for kitchen m2 and group gid. Kotlin map plus
     * lets entries in extra replace any with the same key.
     */
    private fun sponsorCall(sponsor: JsonObject, gid: String, path: String, extra: Map<String, String> = emptyMap()) =
        call("POST", "app/friendGroupIndentApi/$path", mapOf("cookMachineId" to "m2", "friendGroupIndentId" to gid) + extra, sponsor.token)

    private fun open(intent: Intent): SplicingOrdersActivity {
        // The controller is added to screens before the wait, so stop() still tears it down if the
        // wait fails.
        val activity = Robolectric.buildActivity(SplicingOrdersActivity::class.java, intent).setup().also { screens.add(it) }.get()
        // The wait ends either when the member count shows or when the screen closes itself, so
        // the not-found test can use the same helper.
        waitFor("the group loaded") { binding(activity).tvUserNum.text.isNotEmpty() || activity.isFinishing }
        return activity
    }

    private fun open(gid: String) = open(
        Intent().putExtra("splicingId", gid).putExtra("machineId", "m2")
    )

    /**
     * viewBinding is cast to this screen's generated binding to reach its views.
     */
    private fun binding(activity: SplicingOrdersActivity) = activity.viewBinding as ActivitySplicingOrdersBinding

    /** Starts the service the screen asked for, as the host would, and waits until [probe] reaches it over the broker. */
    private fun startMqtt(activity: Activity, probe: () -> Unit) {
        // nextStartedService takes the service intent the screen started. Robolectric does not run
        // services on its own, so the test builds MqttService with that intent.
        val intent = shadowOf(activity).nextStartedService
        assertEquals(MqttService::class.java.name, intent.component?.className)
        // create() followed by startCommand with flags 0 and start id 1 mirrors how the system
        // starts the service.
        services.add(Robolectric.buildService(MqttService::class.java, intent).create().startCommand(0, 1))
        EventBus.getDefault().register(received)
        // The service may not be subscribed yet when the first probe is sent. Up to 20 probes are
        // sent, each followed by a one-second wait, and the first message ends the loop. A failed
        // wait surfaces as AssertionError and is swallowed; after 20 misses the test fails.
        repeat(20) {
            probe()
            try {
                waitFor("an MQTT message", 1_000) { received.messages.isNotEmpty() }
                return
            } catch (e: AssertionError) {
                // not subscribed yet: send the probe again
            }
        }
        throw AssertionError("no MQTT message arrived")
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a wait can poll it and a later
     * nextStartedActivity still receives it.
     */
    private fun started(activity: Activity) = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun createFromTheKitchenFriendJoinsAndTheSponsorPaysByBalance() {
        val friend = login()
        val me = login()
        addToCart(friend)
        addToCart(me)
        // 10 in credit covers the ¥2.00 total, leaving "8.00" as checked below.
        hook("credit", mapOf("userId" to me.id, "money" to "10"))
        val detailController = Robolectric.buildActivity(
            BusinessDetailActivity::class.java, Intent().putExtra("id", "m2")
        ).setup()
        screens.add(detailController)
        val detail = detailController.get()
        val detailBinding = detail.viewBinding as ActivityBusinessDetailBinding
        // Tapping btnFriendOrder creates a group and starts the group screen; the new group's id
        // and the kitchen come back as extras.
        detailBinding.btnFriendOrder.performClick()
        waitFor("the group screen") { started(detail) != null }
        val intent = shadowOf(detail).nextStartedActivity
        val gid = intent.getStringExtra("splicingId")!!
        assertEquals("m2", intent.getStringExtra("machineId"))
        // After a pause and resume, the kitchen screen shows btnSplicing for the open group; the
        // screen is kept alive to check later that the button hides again.
        detailController.pause().resume()
        assertEquals(View.VISIBLE, detailBinding.btnSplicing.visibility)
        // The friend joins only after the group exists, so the screen opened next shows two
        // participants.
        hook("joinGroup", mapOf("friendGroupIndentId" to gid, "userId" to friend.id))

        val screen = open(intent)
        val b = binding(screen)
        assertEquals("当前2人参与拼单", b.tvUserNum.text.toString())
        waitFor("the total") { b.tvTotalPrice.text.toString() == "¥2.00" }
        waitFor("the balance") { b.rbBalance.text.toString() == "余额支付(¥10.00)" }
        b.rbBalance.performClick()
        b.btnBuy.performClick()
        waitFor("the paid order") { started(screen) != null }
        val success = shadowOf(screen).nextStartedActivity
        assertEquals(OrderPaySuccessActivity::class.java.name, success.component?.className)
        // The order is fetched by the orderId extra. State 0 and totalNum 2 cover both members'
        // items, and the balance drops from 10 to 8.00.
        val order = call("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail", mapOf("id" to success.getStringExtra("orderId")!!), me.token)
            .getAsJsonObject("data")
        assertEquals(0, order.get("state").asInt)
        assertEquals(2, order.get("totalNum").asInt)
        assertEquals("8.00", call("GET", "app/userApi/getUserInfo", token = me.token).getAsJsonObject("data").get("balance").asString)
        assertTrue(screen.isFinishing)
        // The kitchen screen, still alive, hides btnSplicing once the group is paid.
        waitFor("the kitchen forgets the group") { detailBinding.btnSplicing.visibility == View.GONE }
    }

    @Test
    fun mqttMessagesForTheUserRefreshTheGroupScreen() {
        val sponsor = login()
        val me = login()
        val gid = group(sponsor, me)
        val screen = open(gid)
        val b = binding(screen)
        // Neither user has a cart, so the first total is ¥0.00.
        waitFor("the first total") { b.tvTotalPrice.text.toString() == "¥0.00" }
        // The probe asks for a shopping bag. That sends a type "0" message for this group and
        // kitchen, and the screen's refresh adds the bag's ¥1.00 to the total.
        startMqtt(screen) { sponsorCall(sponsor, gid, "needShoppingBag", mapOf("hasShoppingBag" to "1")) }
        val message = received.messages.first()
        assertEquals("0", message.type)
        assertEquals(gid, message.friendGroupIndentId)
        assertEquals("m2", message.cookMachineId)
        waitFor("the refreshed total with the sponsor's bag") { b.tvTotalPrice.text.toString() == "¥1.00" }
    }

    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun row(list: RecyclerView, position: Int): ItemSplicingOrdersListBinding {
        // Rows fill in asynchronously, so the helper waits until the holder at position exists.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return ItemSplicingOrdersListBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * The group as the given user sees it. When the user has left the group or the group is gone,
     * msg carries the reason.
     */
    private fun found(user: JsonObject, gid: String) =
        call("GET", "app/friendGroupIndentApi/find", mapOf("cookMachineId" to "m2", "friendGroupIndentId" to gid), user.token)

    @Test
    fun theSponsorsOwnControlsBagRemoveMemberBalanceCheckAndCancel() {
        val friend = login()
        val me = login()
        addToCart(me)
        val gid = group(me, friend)
        val screen = open(gid)
        val b = binding(screen)
        waitFor("the first total") { b.tvTotalPrice.text.toString() == "¥1.00" }

        // btnBag on the sponsor's own row opens a dialog; choosing rbNeed and saving sets
        // hasShoppingBag to "1", and the total goes from ¥1.00 to ¥2.00.
        row(b.rvMyList, 0).btnBag.performClick()
        dialog().findViewById<RadioButton>(R.id.rbNeed)!!.performClick()
        dialog().findViewById<View>(R.id.btnSave)!!.performClick()
        waitFor("the total with the bag") { b.tvTotalPrice.text.toString() == "¥2.00" }
        assertEquals("1", found(me, gid).getAsJsonObject("data").getAsJsonObject("myOrder").get("hasShoppingBag").asString)

        val friendRow = row(b.rvFriendList, 0)
        // Only after the confirmation dialog's btnSubmit does the removal happen; then the count
        // drops to one and find reports to the friend that they are no longer in the group.
        assertEquals(View.VISIBLE, friendRow.btnDel.visibility)
        friendRow.btnDel.performClick()
        dialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        waitFor("the member removed") { b.tvUserNum.text.toString() == "当前1人参与拼单" }
        assertEquals("您已不在该拼单中", found(friend, gid).get("msg").asString)

        // The sponsor has no credit, so paying by balance shows a toast and the screen stays open.
        b.rbBalance.performClick()
        b.btnBuy.performClick()
        assertEquals("余额不足,请用其他支付方式", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // Cancelling from the sponsor's own row asks for confirmation first, then dissolves the
        // group and closes the screen.
        row(b.rvMyList, 0).btnCancel.performClick()
        assertEquals("确定取消拼单?", dialog().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        dialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        waitFor("the screen closed") { screen.isFinishing }
        assertEquals("拼单已解散", found(me, gid).get("msg").asString)
    }

    @Test
    fun aGroupThatCannotBeLoadedClosesTheScreen() {
        login()
        // An unknown id makes the load fail, and the screen closes itself with a toast.
        val screen = open("no-such-group")
        assertTrue(screen.isFinishing)
        assertEquals("拼单不存在", ShadowToast.getTextOfLatestToast())
    }

    /** A member's screen with the MQTT service subscribed; the sponsor acts over the API. */
    private fun memberScreen(sponsor: JsonObject, gid: String): SplicingOrdersActivity {
        val screen = open(gid)
        // The probe is a bag request, so each member screen's message list begins with type "0"
        // messages.
        startMqtt(screen) { sponsorCall(sponsor, gid, "needShoppingBag", mapOf("hasShoppingBag" to "1")) }
        return screen
    }

    @Test
    fun settlingBlocksTheMemberUntilPaymentIsCancelledAndDissolvingClosesOnConfirm() {
        val sponsor = login()
        val me = login()
        addToCart(sponsor)
        val gid = group(sponsor, me)
        val screen = memberScreen(sponsor, gid)

        // The sponsor starting settlement sends a type "4" message, and the member's screen shows
        // a blocking dialog.
        sponsorCall(sponsor, gid, "settlement", mapOf("payType" to "1", "platform" to "0"))
        waitFor("the settling dialog") { dialog()?.isShowing == true && received.messages.any { it.type == "4" } }
        val settling = dialog()
        // onKeyDown returns true for back while settling, so the key is consumed and the screen
        // stays open.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(screen.isFinishing)
        // A second settling message replaces the dialog rather than stacking another.
        screen.eventListener(EventBean("action_update_splicing_orders", MqttBean().apply { type = "4" }))
        val again = dialog()

        sponsorCall(sponsor, gid, "cancelPayment")
        // Cancelling payment must dismiss both the first dialog and its replacement, and it shows
        // a toast.
        waitFor("the cancelled payment") { !settling.isShowing && !again.isShowing }
        assertEquals("发起人取消支付", ShadowToast.getTextOfLatestToast())

        sponsorCall(sponsor, gid, "cancel")
        // Comparing with !== ensures the dialog waited for is a new one and not the settling
        // dialog.
        waitFor("the dissolve dialog") { dialog() !== settling && dialog()?.isShowing == true }
        assertEquals("解散订单", dialog().findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // The dissolve dialog does not close the screen on its own; only its btnSubmit finishes
        // it.
        assertFalse(screen.isFinishing)
        dialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun membersOpenTheGroupsKitchenOrderWhenItIsPaid() {
        val sponsor = login()
        val me = login()
        addToCart(sponsor)
        // 5 in credit covers the sponsor's ¥1.00 cart when the balance pays.
        hook("credit", mapOf("userId" to sponsor.id, "money" to "5"))
        val gid = group(sponsor, me)
        val paidScreen = memberScreen(sponsor, gid)
        // A WeChat payment given up first, then the balance pays.
        sponsorCall(sponsor, gid, "settlement", mapOf("payType" to "1", "platform" to "0"))
        sponsorCall(sponsor, gid, "cancelPayment")
        // payType "2" settles from the balance, after the earlier payType "1" attempt was
        // cancelled.
        sponsorCall(sponsor, gid, "settlement", mapOf("payType" to "2", "platform" to "0"))
        // On the paid message, the member screen opens OrderKitchenInfoActivity with the group id
        // as "id" and finishes.
        waitFor("the kitchen order") { started(paidScreen) != null }
        val next = shadowOf(paidScreen).nextStartedActivity
        assertEquals(OrderKitchenInfoActivity::class.java.name, next.component?.className)
        assertEquals(gid, next.getStringExtra("id"))
        assertTrue(paidScreen.isFinishing)
        // Type "0" bag messages from the probes are dropped. What is left follows the calls:
        // settle "4", cancel "2", settle "4", paid "1".
        assertEquals(listOf("4", "2", "4", "1"), received.messages.map { it.type }.filter { it != "0" })
        // The group id also serves as the order id. The order records payType "2" and has a
        // non-empty outCode.
        val order = call("GET", "app/franchiseeGoodsIndentApi/getCookIndentDetail", mapOf("id" to gid), me.token)
            .getAsJsonObject("data")
        assertEquals("2", order.get("payType").asString)
        assertTrue(order.get("outCode").asString.isNotEmpty())
    }

    @Test
    fun aRemovedMemberLeavesTheGroupScreen() {
        val sponsor = login()
        val me = login()
        val gid = group(sponsor, me)
        val removedScreen = memberScreen(sponsor, gid)
        // The sponsor removes this user over the API. The member screen closes without starting
        // any other screen.
        call("DELETE", "app/friendGroupIndentApi/delete",
            mapOf("cookMachineId" to "m2", "friendGroupIndentId" to gid, "userId" to me.id), sponsor.token)
        waitFor("the screen closed") { removedScreen.isFinishing }
        assertEquals(null, started(removedScreen))
    }

    @Test
    fun invitingSharesTheGroupAsAMiniProgramFromTheButtonAndTheAddSlot() {
        val sponsor = login()
        val me = login()
        val gid = group(sponsor, me)
        val sent = ArrayList<BaseReq>()
        // MyApp.api is set to a java.lang.reflect.Proxy implementing IWXAPI. The proxy records
        // each sendReq request and returns false for it, answers hashCode, equals and registerApp
        // with fixed values, and returns null for every other method.
        MyApp.api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            when (method.name) {
                "sendReq" -> sent.add(args!![0] as BaseReq).let { false }
                "hashCode" -> 0
                "equals", "registerApp" -> false
                else -> null
            }
        } as IWXAPI
        val screen = open(gid)
        val b = binding(screen)
        b.btnInvite.performClick()
        // btnInvite fills rvPics with avatars; the taps on positions 0 and 2 each send one share,
        // giving two requests.
        waitFor("the avatars") { b.rvPics.findViewHolderForAdapterPosition(2) != null }
        b.rvPics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgItemHead)!!.performClick()
        b.rvPics.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgItemHead)!!.performClick()
        assertEquals(2, sent.size)
        for (req in sent) {
            req as SendMessageToWX.Req
            // Each request goes to a chat session and carries a mini program object. The object's
            // path holds the group id and kitchen, its type is release, and its thumbnail is
            // non-empty. checkArgs is the SDK's own check of the request.
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
            val mini = req.message.mediaObject as WXMiniProgramObject
            assertEquals("/pages/detail/splitOrder?friendGroupIndentId=$gid&cookMachineId=m2", mini.path)
            assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, mini.miniprogramType)
            assertTrue(req.message.thumbData.isNotEmpty())
            assertTrue(req.checkArgs())
        }
    }
}
