/*
 * Collects app-wide helpers: login checks based on the token saved through SharedPreferencesUtils,
 * splitting delimited strings into lists, styling parts of TextView text with size and colour
 * spans, an EditText length filter, clipboard copy, a click throttle, image preview and opening
 * WeChat customer-service chat. The methods are independent except that str2ListFirst builds on
 * str2List, the short setPartColor forwards to the long one, and isMultiClick keeps one timestamp
 * in the object that every caller shares.
 */
package com.zennedor.foodworkshopuser.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import cc.shinichi.library.ImagePreview

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.activity.LoginActivity
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.constants.Build

object AppUtils {

    /**
     * 是否登录过
     */
    fun isLogin(): Boolean {
        // Any non-empty token counts as logged in; the stored value is not checked further.
        return !TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", ""))
    }

    /**
     * 跳转去登录
     */
    fun isLoginToLogin(context: Context): Boolean {
        val token = SharedPreferencesUtils.getParam("token", "")
        if (TextUtils.isEmpty(token)) {
            // The dialog is shown only when the token is empty, and the method returns false at
            // once without waiting; LoginActivity opens only if the dialog's callback delivers the
            // string "1".
            CusDialog.showAlert(context, "当前未登录，请登录", object : OnCallback<String> {
                override fun callback(t: String?) {
                    if (t == "1") {
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }

            })
        }
        return !TextUtils.isEmpty(token)
    }

    /**
     * 把逗号 ，隔开的变成集合
     */
    fun str2List(s: String): ArrayList<String> {
        val list = ArrayList<String>()
        if (!TextUtils.isEmpty(s)) {
            // Kotlin's split keeps empty pieces, e.g. "a,,b" gives [a, , b] and "a," gives [a, ];
            // a string without a comma becomes a one-item list and an empty string an empty list.
            if (s.contains(",")) {
                list.addAll(s.split(",").toTypedArray())
            } else {
                list.add(s)
            }
        }
        return list
    }

    /**
     * 按 condition 分隔，变成集合
     */
    fun str2List(condition: String, s: String): ArrayList<String> {
        val list = ArrayList<String>()
        if (!TextUtils.isEmpty(s)) {
            // condition is matched as a literal string, not a regex, so "a|b" split by "|" gives
            // [a, b]; the empty-piece rules of the comma version apply here too.
            if (s.contains(condition)) {
                list.addAll(s.split(condition).toTypedArray())
            } else {
                list.add(s)
            }
        }
        return list
    }

    /**
     * 取逗号 ，隔开的第一项，没有则返回空串
     */
    fun str2ListFirst(s: String): String {
        // Returns the text before the first comma, e.g. "x,y" gives "x", while ",y" gives an empty
        // first piece.
        val list = str2List(s)
        if (list.isNotEmpty()) {
            return list[0]
        }
        return ""
    }

    /**
     * 设置textview部分文字的大小和颜色
     *
     * @param tv @param color @param textSize @param start @param end @param content
     */
    fun setTextFont(
        tv: TextView?, color: Int, textSize: Float, start: Int, end: Int, content: String
    ) {
        // start and end index into content and must satisfy 0 <= start <= end <= content.length or
        // setSpan throws; textSize is in sp and converted to pixels, and color is a colour value,
        // not a resource id.
        val spannableString = SpannableString(content)
        val absoluteSizeSpan = AbsoluteSizeSpan(SizeUtils.sp2px(textSize))
        val foregroundColorSpan = ForegroundColorSpan(color)
        spannableString.setSpan(
            absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv?.text = spannableString
    }

    /**
     * 设置文字部分字体颜色
     *
     * @param context
     * @param tv
     * @param size        变色内容字号
     * @param color       颜色资源id
     * @param content     原内容
     * @param partContent 变色内容
     */
    fun setPartColor(
        context: Context, tv: TextView?, size: Float, color: Int, content: String, vararg partContent: String
    ) {
        // Passes an empty fontContent so the size-only step in the long overload is skipped.
        setPartColor(context, tv, size, color, content, "", size, *partContent)
    }


    /**
     * 设置文字部分字体颜色
     *
     * @param context
     * @param tv
     * @param size        变色内容字号
     * @param color       颜色资源id
     * @param content     原内容
     * @param fontContent 只改字号的内容
     * @param fontSize    fontContent 的字号
     * @param partContent 变色内容
     */
    fun setPartColor(
        context: Context,
        tv: TextView?,
        size: Float,
        color: Int,
        content: String,
        fontContent: String,
        fontSize: Float,
        vararg partContent: String
    ) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (partContent.size < 0) {
            return
        }
        val spannable = SpannableString(content)
        // Only the first occurrence of each part is styled and empty or missing parts are skipped,
        // e.g. content "total 3 items" with part "3" styles index 6 to 7.
        for (part in partContent) {
            if (!TextUtils.isEmpty(part)) {
                val index = content.indexOf(part)
                if (index < 0) {
                    continue
                }
                spannable.setSpan(
                    AbsoluteSizeSpan(SizeUtils.sp2px(size)),
                    index,
                    index + part.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                )

                // color is a resource id resolved through ContextCompat on each part, unlike
                // setTextFont above, which takes the colour value directly.
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, color)
                    ), index, index + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // fontContent only gets a size span, again at its first occurrence, applied after the
        // coloured parts.
        if (!TextUtils.isEmpty(fontContent)) {
            val index = content.indexOf(fontContent)
            if (index >= 0) {
                spannable.setSpan(
                    AbsoluteSizeSpan(SizeUtils.sp2px(fontSize)),
                    index,
                    index + fontContent.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                )
            }
        }

        tv?.text = spannable
    }

    /**
     * 限制最大长度，单独输入 0 时改为 1
     */
    fun setFilterMaxNum2(editText: EditText, num: Int) {
        // Replaces any filters already set on the EditText with a single limit of num characters.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(num))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val ss = s.toString()
                    // When the whole text is "0" it becomes "1" with the cursor after it; setText
                    // runs this watcher again, but "1" does not match, so it stops there.
                    if (ss.length <= 1 && ss == "0") {
                        editText.setText("1")
                        editText.setSelection(1)
                    }
                }
            }

        })
    }


    /**
     * 复制到粘贴板
     */
    fun copy(context: Context, content: String) {
        ToastUtils.showShort("已复制到剪切板")
        // The toast is shown before copying, and if the clipboard service is null nothing is
        // copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("data", content)
        clipboard?.setPrimaryClip(clip)
    }


    private var curTime: Long = 0
    /**
     * curTime changes only when false is returned; e.g. with ms 500 and curTime starting at 0,
     * calls at 1000, 1300 and 1600 ms give false, true, false, because 1300 is only 300 after the
     * last accepted call.
     */
    fun isMultiClick(ms: Long): Boolean {
        if (System.currentTimeMillis() - curTime > ms) {
            curTime = System.currentTimeMillis()
            return false
        }
        return true
    }

    /**
     * 预览
     */
    fun perviewImg(context: Context, index: Int, imgs: ArrayList<String>) {
        // index picks which image in imgs opens first, and drag-to-close is enabled for the
        // preview.
        ImagePreview.getInstance().setContext(context).setIndex(index).setImageList(imgs)
            .setEnableUpDragClose(true).setEnableDragClose(true).start()
    }

    /**
     * 客服
     */
    fun jumpCustomer() {
        val api = MyApp.api
        // 判断当前version（具体数值）是否支持此功能
        if (api?.wxAppSupportAPI ?: 0 >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            // 这里是企业ID，格式为 wwxxxxx
            val corpId = "YOUR_CORP_ID";
            // 这里是客服链接
            val url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

            // The request carries the corp id and customer-service link and is sent through the
            // same api instance that passed the version check.
            val req =  WXOpenCustomerServiceChat.Req();
            req.corpId = corpId;
            req.url = url
            api?.sendReq(req)
        }else{
            IToastUtils.showToast("当前版本不支持客服")
        }
    }

}
