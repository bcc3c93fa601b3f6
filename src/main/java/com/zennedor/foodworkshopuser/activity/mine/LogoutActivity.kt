/*
 * Lets the user delete their account on a screen that reuses the join-application layout and
 * retitles it. The deletion agreement is fetched from initData and shown in the web view. The
 * confirm button opens a dialog, and only its callback calls cancellationUser. On success, the
 * locally stored preferences are cleared and the screen closes; every failed request is reported
 * with a toast.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.view.View
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineApplyJoiningBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.zennedor.library.utils.WebViewUtil

/**
 * 注销账号
 */
class LogoutActivity : BasicActivity<ActivityMineApplyJoiningBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding!!.titleBar.layoutRoot, true)
        viewBinding!!.titleBar.setTitle("注销账号")
        // The layout is shared with the join-application screen, so the title and button text are
        // replaced here.
        viewBinding!!.btnJoin.setText("确认注销")
    }

    override fun initData() {
        getSysCode()
    }

    override fun addListener() {
        viewBinding!!.titleBar.setLeftLayoutClickListener { finish() }
        //确认注销
        viewBinding!!.btnJoin.setOnClickListener(object : IClickListener{
            override fun onClickView(v: View?) {
                CusDialog.showAlert(this@LogoutActivity, "确认注销账号?", object : OnCallback<String> {
                    override fun callback(t: String?) {
                        // Only a dialog result of "1" continues to the server request; any other
                        // value, including null, does nothing.
                        if ("1" != t) return
                        cancellationUser()
                    }
                })
            }
        })
    }

    /**
     * 获取注销账号协议
     */
    private fun getSysCode() {
        val map = HashMap<String, String>()
        map["key"] = "1"
        map["type"] = "1"
        val observable = RetrofitUtils.getApiServer().getSysCode(map)
        HttpRequest.send(this, observable, object : MyObserver<SystemCodeBean>(this) {
            override fun onSuccess(data: SystemCodeBean?) {
                data?.let {
                    // A null codeValue is passed as an empty string, so the web view never
                    // receives null content.
                    WebViewUtil.getInstance(viewBinding!!.webView, null).initData(it.codeValue
                            ?: "")
                }
            }

            public override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 注销账号
     */
    fun cancellationUser() {
        val observable = RetrofitUtils.getApiServer().cancellationUser()
        HttpRequest.send(this, observable, object : MyObserver<String>(this) {
            override fun onSuccess(data: String?) {
                IToastUtils.showToast("注销成功")
                // Stored preferences are wiped only after the server reports success; if the
                // request fails, they are kept and the screen stays open.
                SharedPreferencesUtils.clearData()
                finish()
            }

            public override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }
}
