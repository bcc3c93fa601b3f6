/*
 * Shows the consent screen on first launch and decides where the app starts. initView reads the
 * isFirst flag from the yctx preferences, and once it is false the screen forwards straight to
 * MainActivity. Tapping agree stores the flag, starts the MobSDK, JPush and WeChat SDKs, then
 * opens GuideActivity, while cancel just closes. initLabel builds the notice text with two
 * tappable links that open WebActivity.
 */
package com.zennedor.foodworkshopuser.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.databinding.ActivityLayoutAgreementBinding
import com.zennedor.library.BaseActivity
import com.zennedor.library.callback.IClickListener
import com.mob.MobSDK
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AgreementActivity : BaseActivity<ActivityLayoutAgreementBinding>() {
    /**
     * Set in initView and used by the agree handler; it is nullable, so the writes there are
     * skipped if initView has not run.
     */
    private var editor: SharedPreferences.Editor? = null

    override fun initView() {
        setImmerseLayout(true)
        // The label is built before the flag check, so it is built even when the screen forwards
        // away at once.
        initLabel()
        // 默认的原生方法,name SharePreference的name,Context.MODE_PRIVATE指定操作模式
        val sp = getSharedPreferences("yctx", MODE_PRIVATE) //name为SharedPreference的name
        editor = sp.edit()
        //获取SharedPreference里的isFirst字段的值
        //第二个参数为缺省值，如果为读取该key对应的值，默认值
        val isFirst = sp.getBoolean("isFirst", true)
        // A missing key counts as a first launch because of the true default, and only the agree
        // handler writes false.
        if (!isFirst) {
            mystartActivity(MainActivity::class.java)
            // finish removes this screen from the back stack, so pressing back in MainActivity
            // does not return to the agreement.
            finish()
        }
    }

    override fun initData() {
    }

    override fun addListener() {
        viewBinding.btnAgree.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // 更新SharePreference里isFirst的值
                editor?.putBoolean("isFirst", false)
                // commit writes synchronously, so the flag is stored before the SDKs start and the
                // next screen opens.
                editor?.commit() //不要忘了提交

                //初始化并配置推送基础配置
                MobSDK.submitPolicyGrantResult(true)
                JCoreInterface.setWakeEnable(this@AgreementActivity, false)
                JPushInterface.setDebugMode(false)
                JPushInterface.init(this@AgreementActivity)

                // The API object is kept in the static MyApp.api so other screens can reach it;
                // registerApp goes through a safe call, so it runs only when that field is
                // non-null.
                MyApp.api = WXAPIFactory.createWXAPI(
                    this@AgreementActivity,
                    "YOUR_WECHAT_APP_ID",
                    true
                )
                // 将该app注册到微信
                MyApp.api?.registerApp("YOUR_WECHAT_APP_ID")
                // Agreeing leads to the guide pages rather than MainActivity; GuideActivity then
                // goes on to MainActivity.
                mystartActivity(GuideActivity::class.java)
                finish()
            }
        })
        viewBinding.btnCancel.setOnClickListener {
            // Cancel writes nothing, so isFirst keeps its value (true on a first launch) and this
            // screen appears again on the next launch.
            finish()
        }
    }

    private fun initLabel() {
        val tvAgreement: TextView = viewBinding.tvInfo
        //文本内容
        val agreementText =
            "欢迎来到 馋工坊!\n我们将通过《馋工坊用户协议》和《隐私政策》帮助您了解我们为您提供的服务及收集、处理您个人信息的方式。点击[同意并继续]按钮代表您已同意前述协议及以下约定。\n查看完整版"
        // The plain text is set first; the two link spans and the separator are then appended
        // after it.
        tvAgreement.text = agreementText
        //添加新的一条文本内容，设置点击事件
        val textUG = SpannableString("《用户协议》")
        // The spans are appended after agreementText, so the text ends "查看完整版《用户协议》 和 《隐私政策》". Each
        // span covers its whole string.
        textUG.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A transparent highlight stops a tap from leaving a coloured background on the
                // link.
                tvAgreement.highlightColor = ContextCompat.getColor(
                    this@AgreementActivity,
                    android.R.color.transparent
                )
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                // The user agreement is opened with key "2"; the privacy policy link below uses
                // "3".
                bundle.putString("key", "2")
                mystartActivity(WebActivity::class.java, bundle)
            }

            // Runs when the span is drawn; the underline and color_main replace the default link
            // look.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@AgreementActivity, R.color.color_main)
            }
        }, 0, textUG.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(textUG)
        // The separator carries no span, so tapping it does nothing.
        tvAgreement.append(SpannableString(" 和 "))
        //添加新的一条文本内容，设置点击事件
        val textYS = SpannableString("《隐私政策》")
        // Same setup as the user agreement link, but with the privacy policy title and key "3".
        textYS.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                tvAgreement.highlightColor = ContextCompat.getColor(
                    this@AgreementActivity,
                    android.R.color.transparent
                )
                val bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("key", "3")
                mystartActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@AgreementActivity, R.color.color_main)
            }
        }, 0, textYS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(textYS)
        //设置文本可被点击，这里如果不设置，textview会失去ClickableSpan功能，点击会不响应
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.isLongClickable = false //设置长按时文字不会拥有选中状态背景色
    }

    /**
     * Supplies the layout resource that BaseActivity uses for this screen.
     */
    override fun findViewByLayout(): Int = R.layout.activity_layout_agreement

}
