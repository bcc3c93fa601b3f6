package com.zennedor.foodworkshopuser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zennedor.library.utils.SharedPreferencesUtils
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by the tests: the backend replacement (stubs/backend, started by stubs/start.sh) and
 * waiting for the app's asynchronous work on the main looper.
 */
object TestSupport {

    val host: String get() = (System.getProperty("foodworkshop.host") ?: "http://127.0.0.1:8765").trimEnd('/')

    private val http = OkHttpClient()
    private val phones = AtomicInteger((System.currentTimeMillis() / 1000 % 100_000).toInt() * 1000)

    /** Calls the backend as the app would (GET/DELETE/PUT: query; POST: form) and returns the envelope. */
    fun call(method: String, path: String, params: Map<String, String> = emptyMap(), token: String? = null): JsonObject {
        val url = "$host/$path".toHttpUrl().newBuilder()
        val builder = Request.Builder()
        if (method == "POST") {
            val form = FormBody.Builder()
            params.forEach { (k, v) -> form.add(k, v) }
            builder.post(form.build())
        } else {
            params.forEach { (k, v) -> url.addQueryParameter(k, v) }
            builder.method(method, if (method == "GET") null else ByteArray(0).toRequestBody())
        }
        token?.let { builder.header("token", it) }
        http.newCall(builder.url(url.build()).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /**
     * A kitchen order at m1 of [num] of lane [objId] (goods [goodsId]), paid from the balance the
     * caller has credited; returns its id.
     */
    fun kitchenOrderPaidByBalance(token: String, objId: String, goodsId: String, num: Int = 1, type: String = "3"): String {
        fun ok(r: JsonObject) = r.also { assertEquals(it.toString(), 200, it.get("code").asInt) }
        ok(call("POST", "app/shoppingCarUserApi/saveShoppingCarUser", mapOf("cookMachineId" to "m1", "objId" to objId,
            "goodsId" to goodsId, "num" to "$num", "operType" to "1", "type" to type), token))
        return ok(call("POST", "app/franchiseeGoodsIndentApi/saveFranchiseeGoodsIndent",
            mapOf("cookMachineId" to "m1", "payType" to "2", "platform" to "0"), token)).getAsJsonObject("data").get("id").asString
    }

    /** A test-only hook of the backend replacement (POST /test/<name>). */
    fun hook(name: String, params: Map<String, String> = emptyMap()): JsonElement? =
        call("POST", "test/$name", params).get("data")

    fun newPhone() = "139" + "%08d".format(phones.incrementAndGet() % 100_000_000)

    /** Logs a new user in over the SMS-code API and stores token and user as LoginActivity does. */
    fun login(phone: String = newPhone()): JsonObject {
        val code = call("GET", "distribution/common/getMsgCode", mapOf("phone" to phone))
            .getAsJsonObject("data").get("code").asString
        val user = call("POST", "distribution/userApi/login", mapOf("phone" to phone, "code" to code))
            .getAsJsonObject("data")
        SharedPreferencesUtils.setParam("token", user.get("token").asString)
        SharedPreferencesUtils.setParam("user", user.toString())
        return user
    }

    /** The WCAG contrast ratio of a view's text colour on its plain or shape background, from 1 (none) to 21. */
    fun contrast(view: TextView): Double = contrast(view.currentTextColor,
        (view.background as? ColorDrawable)?.color ?: (view.background as GradientDrawable).color!!.defaultColor)

    private fun contrast(a: Int, b: Int): Double {
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val (dark, light) = listOf(luminance(a), luminance(b)).sorted()
        return (light + 0.05) / (dark + 0.05)
    }

    /** Runs the main looper until [done] holds (network answers arrive from background threads). */
    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
