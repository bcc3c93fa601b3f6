package com.zennedor.foodworkshopuser

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.zennedor.foodworkshopuser.activity.LoginActivity
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.databinding.ActivityLoginBinding
import com.zennedor.foodworkshopuser.databinding.ActivityMainBinding
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.blankj.utilcode.util.Utils
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Logging in with phone and SMS code (job 4) and the forced logout on a 401 (job 5). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val token get() = SharedPreferencesUtils.getParam("token", "").toString()

    /** A tap after the click guard's interval, as a person taps. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
    }

    private var loginScreen: ActivityController<LoginActivity>? = null

    /**
     * Each test has a new Application, but utilcode keeps the first one it was given (and its
     * activities) in statics; handing it this test's, as the host's start does, lets the receiver's
     * ActivityUtils.startActivity go through this test's activities.
     */
    @Before
    fun utilsOnThisApplication() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** Closes the login screen, whose presence makes the app ignore a 401. */
    @After
    fun closeLogin() {
        loginScreen?.pause()?.stop()?.destroy()
    }

    /** The login screen as the Mine tab opens it for a user without a token: its prompt, confirmed. */
    private fun openLogin(): ActivityLoginBinding {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb4).performClick()
        TestSupport.waitFor("mine tab") { main.supportFragmentManager.findFragmentByTag("tag4")?.view != null }
        main.findViewById<View>(R.id.tvName).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        loginScreen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        return loginScreen!!.get().viewBinding as ActivityLoginBinding
    }

    @Test
    fun phoneAndSmsCodeLogInAndStoreTokenAndUser() {
        val login = openLogin()
        val phone = TestSupport.newPhone()
        login.editTel.setText(phone)
        tap(login.btnSend)
        TestSupport.waitFor("code sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertFalse(login.btnSend.isEnabled)
        login.editCode.setText(TestSupport.hook("lastSmsCode", mapOf("phone" to phone))!!.asString)
        login.cbAgreement.isChecked = true
        tap(login.btnLogin)
        TestSupport.waitFor("logged in") { token.isNotEmpty() }

        val me = TestSupport.call("GET", "app/userApi/getUserInfo", token = token).getAsJsonObject("data")
        assertEquals(phone, me.get("phone").asString)
        val stored = JsonParser.parseString(SharedPreferencesUtils.getParam("user", "").toString()).asJsonObject
        assertEquals(me.get("id").asString, stored.get("id").asString)
        assertTrue(loginScreen!!.get().isFinishing)
    }

    @Test
    fun anEmptyPhoneOrCodeOrAWrongCodeIsRefused() {
        val login = openLogin()
        tap(login.btnSend)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        tap(login.btnLogin)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        val phone = TestSupport.newPhone()
        login.editTel.setText(phone)
        login.cbAgreement.isChecked = true
        tap(login.btnLogin)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        TestSupport.call("GET", "distribution/common/getMsgCode", mapOf("phone" to phone))
        val right = TestSupport.hook("lastSmsCode", mapOf("phone" to phone))!!.asString
        login.editCode.setText(if (right == "000000") "111111" else "000000")
        tap(login.btnLogin)
        TestSupport.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertEquals("", token)
    }

    @Test
    fun a401ClearsTheStoredUserAndBringsTheLoginBack() {
        TestSupport.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The server no longer knows the stored token (e.g. the account logged in elsewhere).
        SharedPreferencesUtils.setParam("token", "expired")
        main.findViewById<View>(R.id.rb4).performClick()
        TestSupport.waitFor("the stored user cleared") { token.isEmpty() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
        assertEquals("", SharedPreferencesUtils.getParam("user", ""))
    }
}
