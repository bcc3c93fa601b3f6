/*
 * Logs the user in with a phone number and an SMS code. Both buttons go through onClickView, which
 * checks the inputs and then calls getCode or login; each sends its request with HttpRequest.send
 * and a MyObserver tied to this activity. A successful code request starts a countdown on btnSend.
 * A successful login stores the token and the user JSON, sets the push alias to the user id and
 * closes the screen.
 */
package com.zennedor.foodworkshopuser.activity

import android.view.View
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.GsonUtils
import com.zennedor.foodworkshopkitchen.bean.MsgcodeBean
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.databinding.ActivityLoginBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.TimerCount
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils

/**
 * 登录：手机号 + 短信验证码
 */
class LoginActivity : BasicActivity<ActivityLoginBinding>(), IClickListener {

    companion object {
        /**
         * Set in initView and cleared in onDestroy; OfflineReceiver skips its work while it is set.
         */
        var instance: LoginActivity? = null
    }

    /**
     * Holds the running countdown so getCode can cancel it before starting a new one and onDestroy
     * can stop it along with the screen.
     */
    private var timerCount: TimerCount? = null

    override fun initView() {
        instance = this
    }

    override fun initData() {
    }

    override fun addListener() {
        viewBinding?.btnSend?.setOnClickListener(this)
        viewBinding?.btnLogin?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        // Read once for either button; a null binding or field becomes an empty string, which the
        // checks below report as not entered.
        val phone = viewBinding?.editTel?.text?.toString()?.trim() ?: ""
        when (view?.id) {
            R.id.btnSend -> {
                if (phone.isEmpty()) {
                    IToastUtils.showToast("请输入手机号")
                    return
                }
                getCode(phone)
            }
            R.id.btnLogin -> {
                val code = viewBinding?.editCode?.text?.toString()?.trim() ?: ""
                if (phone.isEmpty()) {
                    IToastUtils.showToast("请输入手机号")
                    return
                }
                if (code.isEmpty()) {
                    IToastUtils.showToast("请输入验证码")
                    return
                }
                // Compared with true so that a missing binding or checkbox counts as not agreed.
                if (viewBinding?.cbAgreement?.isChecked != true) {
                    IToastUtils.showToast("请先阅读并同意用户协议和隐私政策")
                    return
                }
                login(phone, code)
            }
        }
    }

    /**
     * 获取验证码，成功后按钮倒计时 60 秒
     */
    private fun getCode(phone: String) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["type"] = "1"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCode(map), object : MyObserver<MsgcodeBean>(this) {
            override fun onSuccess(data: MsgcodeBean?) {
                IToastUtils.showToast("验证码已发送")
                timerCount?.cancel()
                // 60 * 1000L is 60,000 ms in total with a 1,000 ms tick, so the button counts down
                // over 60 ticks.
                timerCount = TimerCount(viewBinding?.btnSend, 60 * 1000L, 1000L)
                timerCount?.start()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 验证码登录：保存 token 和用户信息，设置推送别名后关闭
     */
    private fun login(phone: String, code: String) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["code"] = code
        HttpRequest.send(this, RetrofitUtils.getApiServer().codeLogin(map), object : MyObserver<LoginInfoBean>(this) {
            override fun onSuccess(data: LoginInfoBean?) {
                // A null body ends here silently: nothing is stored and the screen stays open.
                if (data == null) return
                // A missing token or id is stored or sent as an empty string rather than skipped.
                SharedPreferencesUtils.setParam("token", data.token ?: "")
                SharedPreferencesUtils.setParam("user", GsonUtils.toJson(data))
                JPushInterface.setAlias(this@LoginActivity, 1001, data.id ?: "")
                IToastUtils.showToast("登录成功")
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        timerCount?.cancel()
        // Cleared last so the companion reference does not outlive the activity.
        instance = null
    }
}
