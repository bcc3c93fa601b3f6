/*
 * Shows the joining information in a web view and offers a join button that opens
 * WantJionActivity. On start it requests the system code entry selected by key and type, then
 * loads its codeValue into the web view through WebViewUtil. A failed request only shows a toast.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.view.View
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineApplyJoiningBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.WebViewUtil

class ApplyJoiningActivity : BasicActivity<ActivityMineApplyJoiningBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot,true)
    }

    override fun initData() {
        getSysCode()
    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener { finish() }

            btnJoin.setOnClickListener(object : IClickListener {
                override fun onClick(v: View?) {
                    super<IClickListener>.onClick(v)
                }

                override fun onClickView(view: View?) {
                    mystartActivity(WantJionActivity::class.java)
                }
            })
        }
    }

    private fun getSysCode() {
        val data = HashMap<String, String>()
        // Key and type together select the entry that is requested.
        data["key"] = "6"
        data["type"] = "6"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(data), object : MyObserver<SystemCodeBean>(this@ApplyJoiningActivity) {
            override fun onSuccess(t: SystemCodeBean?) {
                // A null response leaves the web view untouched.
                if (t != null) {
                    // A missing codeValue loads an empty string.
                    WebViewUtil.getInstance(viewBinding?.webView, null).initData(t.codeValue ?: "")
                }
            }

            override fun onFailure(e: Throwable?, msg: String?) {
                IToastUtils.showToast(msg)
            }
        })
    }
}
