/*
 * Shows a detail screen whose web content comes from one of three backend lookups chosen by intent
 * extras. initData reads the extras and calls getCodeValue when "key" is set, or a banner or
 * help-content lookup according to "webType". Each successful response hands its text to
 * webX5Load, which builds an AgentWeb inside layoutWeb and loads either a URL or the text wrapped
 * by getHtmlData. The isUrl flag set there lets the page-finished callbacks copy the page title
 * into the title bar. finish steps back through web history before closing, and the lifecycle
 * overrides forward pause, resume and destroy to AgentWeb.
 */
package com.zennedor.foodworkshopuser.activity

import android.graphics.Color
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.LinearLayout
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.zennedor.foodworkshopuser.bean.HelpContentBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityWebBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.BaseTitleBar
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.just.agentweb.AgentWeb
import java.util.HashMap

class WebActivity : BasicActivity<ActivityWebBinding>() {
    /**
     * Stays null until a response reaches webX5Load, which is why finish and the lifecycle
     * overrides use safe calls.
     */
    private var mAgentWeb: AgentWeb? = null
    private var isUrl = false
    private lateinit var titleBar: BaseTitleBar
    private lateinit var webView: WebView
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
        titleBar = viewBinding.titleBar
        webView = viewBinding.webView
    }

    override fun initData() {
        val extras = intent.extras
        if (extras != null) {
            val title = extras.getString("title")
            if (!TextUtils.isEmpty(title)) {
                titleBar.title = title
            } else {
                titleBar.title = "详情"
            }
            val type = extras.getString("type", "")
            val key = extras.getString("key", "")
            // The default is a non-empty placeholder, so the content branch below is taken even
            // when no content extra was passed.
            val content = extras.getString("content", "这是一段关于后台来的图文详情...")
            // The default "webX5" matches neither "1" nor "2", so without an explicit webType the
            // content is not fetched.
            val webType = extras.getString("webType", "webX5")
            // A non-empty key takes precedence, and content and webType are then ignored.
            if (!TextUtils.isEmpty(key)) {
                getCodeValue(key)
            } else if (!TextUtils.isEmpty(content)) {
                when (webType) {
                    "1" -> {
                        getBannerDetail(content)
                    }
                    "2" -> {
                        getHelpContentDetail(content)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun addListener() {
        // The back arrow goes through the overridden finish, so it steps back in web history
        // before closing.
        titleBar.setLeftLayoutClickListener { v -> finish() }
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loads each clicked link in this same view instead of handing it to another app.
                view.loadUrl(url)
                return false
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling refuses any page whose certificate fails validation, so such a page
                // stays blank.
                handler.cancel()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Only URL loads take their title from the page.
                if (!isUrl) return
                if (!TextUtils.isEmpty(webView.title)) {
                    titleBar.title = webView.title
                } else {
                    titleBar.title = "详情"
                }
            }
        }
    }

    /**
     * This client is passed to AgentWeb in webX5Load. The webViewClient set in addListener applies
     * only to the layout's webView.
     */
    var webViewClient: com.just.agentweb.WebViewClient =
        object : com.just.agentweb.WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                handler.cancel()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!isUrl) return
                // Keeps the title of a blank page out of the title bar and falls back to the
                // default title instead.
                if (!TextUtils.isEmpty(view.title) && "about:blank" != view.title) {
                    titleBar.title = view.title
                } else {
                    titleBar.title = "详情"
                }
            }
        }

    private fun webX5Load(bodyHTML: String) {
        // Each call builds a new AgentWeb in layoutWeb with a progress bar and the client above,
        // replacing the previous reference.
        mAgentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(
                viewBinding.layoutWeb,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )//传入AgentWeb 的父控件
            .useDefaultIndicator(Color.parseColor("#4082FB"))// 使用默认进度条
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .get()
        // Wide viewport plus overview mode scale pages laid out for desktop width down to the
        // screen width.
        mAgentWeb?.agentWebSettings?.webSettings?.useWideViewPort = true
        mAgentWeb?.agentWebSettings?.webSettings?.loadWithOverviewMode = true
        if (bodyHTML.indexOf("http://") == 0 || bodyHTML.indexOf("https://") == 0) {
            isUrl = true
            mAgentWeb?.urlLoader?.loadUrl(bodyHTML)
        } else {
            mAgentWeb?.urlLoader?.loadDataWithBaseURL("", getHtmlData(bodyHTML), "text/html", "UTF-8", "")
        }
    }

    //自定义样式
    private fun getHtmlData(bodyHTML: String): String {
        // Fixes the viewport to device width with zoom off, caps images and videos at container
        // width with proportional height, and breaks long words so text cannot overflow sideways.
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                    " <style>img{max-width: 100%; width:100%; height:auto;}" +
                    "</style>" +
                    "<style>video{max-width: 100%; width:100%; height:auto;}" +
                    "</style>" +
                    "</head><body style=\"margin: 0; padding: 15; word-wrap:break-word; word-break:break-all;\">"
        val foot = "</body></html>"
        return head + bodyHTML + foot
    }

    override fun finish() {
        // When the layout's webView is hidden, AgentWeb handles back, and a true result from
        // back() means it navigated, so the press is consumed.
        if (webView.visibility == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack()
                return
            }
        } else {
            if (mAgentWeb?.back() == true) {
                return
            }
        }
        // Reached only when neither view had history to go back to.
        super.finish()
    }

    override fun onPause() {
        // The web view is paused before the activity itself.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    /**
     * 获取系统代码
     */
    private fun getCodeValue(codeKey: String) {
        // The same code is sent under both "key" and "type".
        val map = HashMap<String, String>()
        map["key"] = codeKey
        map["type"] = codeKey
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(map), object :
            MyObserver<SystemCodeBean?>() {
            override fun onSuccess(data: SystemCodeBean?) {
                if (data != null) {
                    // A null codeValue shows placeholder text, while a null response loads
                    // nothing.
                    webX5Load(data.codeValue ?: "暂无数据")
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                // A failure only shows a toast, and the screen stays empty.
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取Banner详情
     */
    private fun getBannerDetail(id: String) {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBannerDetail(id), object : MyObserver<BannerBean?>() {
            override fun onSuccess(data: BannerBean?) {
                if (data != null) {
                    // Banner content may be a URL or an HTML body, and webX5Load decides which.
                    webX5Load(data.content ?: "暂无数据")
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 获取帮助内容详情
     */
    private fun getHelpContentDetail(id: String) {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getHelpContentDetail(id), object : MyObserver<HelpContentBean.ContentList?>() {
            override fun onSuccess(data: HelpContentBean.ContentList?) {
                if (data != null) {
                    // Same handling as the banner lookup, using the help entry's content.
                    webX5Load(data.content ?: "暂无数据")
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }
}
