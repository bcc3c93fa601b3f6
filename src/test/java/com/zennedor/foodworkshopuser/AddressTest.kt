/*
 * Drives the address book screens under Robolectric against the backend reached through
 * TestSupport. Each UI step is checked on screen and also by a direct API read of the saved list.
 * Helpers fill and save the edit screen, and lay a RecyclerView out so its rows can be reached.
 * The helper through relays a started-for-result screen back to its caller: it takes the intent
 * the caller last started, builds that activity, runs the given actions, waits for it to finish,
 * then delivers its resultCode and resultIntent with receiveResult. Each test logs in first so the
 * API reads use that user's token.
 */
package com.zennedor.foodworkshopuser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopuser.TestSupport.call
import com.zennedor.foodworkshopuser.TestSupport.login
import com.zennedor.foodworkshopuser.TestSupport.waitFor
import com.zennedor.foodworkshopuser.activity.mine.AddressActivity
import com.zennedor.foodworkshopuser.activity.mine.AddressEditActivity
import com.zennedor.foodworkshopuser.activity.order.IntegralOrderActivity
import com.zennedor.foodworkshopuser.bean.AddressBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.databinding.ItemMineAddressBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The address book: list, add, edit, default, delete, and picking one for a points order. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {

    /** Taps like a user: later than the 500 ms in which IClickListener drops a repeated tap. */
    private fun View.tap() {
        // Idling the main looper for 600 ms advances Robolectric's clock and runs pending posts
        // before the click, so two taps in a row are never inside the drop window.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        performClick()
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views exist, and any loads started in those callbacks have begun, before the test touches
     * it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * A RecyclerView only creates view holders once it is measured and laid out. The exact 1080 by
     * 4000 pixel size gives room for every row used here. findViewHolderForAdapterPosition returns
     * null for a position that is not laid out, so the !! fails loudly on a missing row.
     */
    private fun RecyclerView.row(position: Int): ItemMineAddressBinding {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return ItemMineAddressBinding.bind(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Reads up to 20 addresses from the server and reduces each to a pair of name and isDefault,
     * kept in server order. The assertions can then check both the order and which address is the
     * default, e.g. listOf("张三" to "1", "李四" to "0").
     */
    private fun addresses(token: String) = call("GET", "app/userAddressApi/getUserAddressList",
        mapOf("limit" to "20", "offset" to "0"), token).getAsJsonObject("data").getAsJsonArray("list")
        .map { it.asJsonObject.let { a -> a.get("name").asString to a.get("isDefault").asString } }

    /** Fills the edit screen as the user types and saves it; returns the screen. */
    private fun save(edit: AddressEditActivity, name: String, phone: String, area: String, address: String,
                     default: Boolean = false): AddressEditActivity {
        edit.viewBinding!!.apply {
            etInputName.setText(name)
            etInputTel.setText(phone)
            // The area is written straight into btnCity's text; no picker is opened.
            btnCity.text = area
            etAddress.setText(address)
            // The switch is tapped only when its state differs from default, so a call never turns
            // off a switch that already matches.
            if (switchDef.isChecked != default) switchDef.tap()
            // Saving goes through btnAdd, so the screen's own checks run; the third test relies on
            // this to get one toast per bad field.
            btnAdd.tap()
        }
        return edit
    }

    /** Starts what [from] started for a result, lets it finish, and hands its result back. */
    private fun <T : Activity> through(from: Activity, type: Class<T>, act: (T) -> Unit) {
        // nextStartedActivityForResult removes the intent from the shadow's queue, so each call of
        // through consumes one start. The assert fails fast if the tap opened some other screen.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        val screen = open(type, started.intent)
        act(screen)
        // Waiting for isFinishing before reading resultCode and resultIntent means the values read
        // are those the screen set before it called finish().
        waitFor("${type.simpleName} to finish") { screen.isFinishing }
        // The original request intent is passed back so that the caller's request code matches in
        // its onActivityResult.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun addressBookAddsEditsSetsTheDefaultAndDeletes() {
        val token = login().get("token").asString
        val book = open(AddressActivity::class.java)
        val list = book.viewBinding!!.include.list
        book.viewBinding!!.btnAdd.tap()
        // The first address is saved with the default switch on, the second with it off.
        through(book, AddressEditActivity::class.java) { save(it, "张三", "13912345678", "四川省成都市武侯区", "天府大道1号", true) }
        book.viewBinding!!.btnAdd.tap()
        through(book, AddressEditActivity::class.java) { save(it, "李四", "13912345679", "四川省成都市锦江区", "春熙路2号") }
        // The list reloads asynchronously after each result, so the test waits for both rows
        // before reading them.
        waitFor("two addresses") { book.adapter.data.size == 2 }
        assertEquals(listOf("张三" to "1", "李四" to "0"), addresses(token))
        // layoutDef is visible only on the default row; the API read just above shows the server
        // lists the default first.
        assertEquals(View.VISIBLE, list.row(0).layoutDef.visibility)
        assertEquals(View.GONE, list.row(1).layoutDef.visibility)

        // Tapping ctvDef on row 1 makes 李四 the default. The reloaded list puts the new default at
        // position 0, which the wait checks through the adapter's first item.
        list.row(1).ctvDef.tap()
        waitFor("the new default") { book.adapter.data.firstOrNull()?.name == "李四" }
        assertEquals(listOf("李四" to "1", "张三" to "0"), addresses(token))

        // After the swap, row 1 holds 张三, so the editor opens that record, and its name field is
        // checked as prefilled before it is changed.
        list.row(1).btnEdit.tap()
        through(book, AddressEditActivity::class.java) {
            assertEquals("张三", it.viewBinding!!.etInputName.text.toString())
            save(it, "张三丰", "13912345678", "四川省成都市武侯区", "天府大道1号")
        }
        waitFor("the edited name") { book.adapter.data.any { it?.name == "张三丰" } }
        // The count stays at 2: saving an edited address does not add a new one.
        assertEquals(2, addresses(token).size)

        list.row(1).btnDel.tap()
        // Nothing is removed until the confirmation dialog's btnSubmit is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).tap()
        waitFor("the deleted row") { book.adapter.data.size == 1 }
        assertEquals(listOf("李四" to "1"), addresses(token))
    }

    @Test
    fun theOrderUsesOnlyADefaultAddressAndTakesAPickedOne() {
        val token = login().get("token").asString
        // The address is created over the API with isDefault "0", so the order screen has no
        // default address to fill in.
        call("POST", "app/userAddressApi/changeUserAddress", mapOf("name" to "王五", "phone" to "13912345678",
            "area" to "四川省成都市", "address" to "人民南路3号", "isDefault" to "0"), token)
        // putSerializable needs a Serializable, so the single cart line is wrapped in an
        // ArrayList.
        val goods = ArrayList(listOf(ShopCarBean().apply { goodsId = "ig2"; price = "50"; num = "1"; type = "0"; id = "" }))
        val order = open(IntegralOrderActivity::class.java, Intent().putExtras(Bundle().apply {
            putSerializable("list", goods); putString("from", "ljdh")
        }))
        val binding = order.viewBinding!!
        // With no default address, the screen shows tvNoAddress and leaves tvName empty.
        waitFor("the address check") { binding.tvNoAddress.visibility == View.VISIBLE }
        assertEquals("", binding.tvName.text.toString())

        binding.tvNoAddress.tap()
        through(order, AddressActivity::class.java) {
            // The order screen opens the list with fromType "1". In that mode, tapping a row's
            // btnRoot finishes with RESULT_OK and puts the chosen AddressBean under "data".
            assertEquals("1", it.intent.getStringExtra("fromType"))
            waitFor("the address list") { it.adapter.data.size == 1 }
            it.viewBinding!!.include.list.row(0).btnRoot.tap()
            assertEquals(Activity.RESULT_OK, shadowOf(it).resultCode)
            assertEquals("王五", (shadowOf(it).resultIntent.getSerializableExtra("data") as AddressBean).name)
        }
        assertEquals("王五", binding.tvName.text.toString())
        // tvAddress joins area and address: "四川省成都市" + "人民南路3号".
        assertEquals("四川省成都市人民南路3号", binding.tvAddress.text.toString())
        assertEquals(View.VISIBLE, binding.btnAddress.visibility)
        assertEquals(View.GONE, binding.tvNoAddress.visibility)
    }

    @Test
    fun theEditScreenAsksForEachFieldInTurnAndSavesNothingUntilAllAreRight() {
        val token = login().get("token").asString
        val edit = open(AddressEditActivity::class.java)
        // Each case fills one more field correctly than the one before, so the expected toast
        // names the first field that is still wrong. "12345" is not empty, so it fails the phone
        // format check.
        for ((fields, message) in listOf(
            listOf("", "", "", "") to "请输入收货人",
            listOf("张三", "", "", "") to "请输入手机号",
            listOf("张三", "12345", "", "") to "请输入合法的手机号",
            listOf("张三", "13912345678", "", "") to "请选择省市区",
            listOf("张三", "13912345678", "四川省成都市", "") to "请填写详细地址",
        )) {
            // The same edit screen is reused for every case; save rewrites all four fields each
            // time and leaves the switch off.
            save(edit, fields[0], fields[1], fields[2], fields[3])
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The screen stays open and the server holds no address, so no case reached a save.
        assertFalse(edit.isFinishing)
        assertTrue(addresses(token).isEmpty())
    }
}
