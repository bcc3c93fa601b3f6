/*
 * Bottom sheet that sends a mini-program card to a WeChat chat through the WeChat open SDK. Both
 * share buttons call share() and then dismiss the sheet. share() reads the saved login JSON, takes
 * the user's id from it and appends that id to the mini-program page path as the shareUserId query
 * parameter. Each constructor sets the back-press, outside-tap, gravity and layout options in the
 * same way.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.library.gson.GsonUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class PopupShare : BasePopupWindow {
    private var id: String = ""
    private var from: String = ""

    constructor(context: Context) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setAlignBackground(false)
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.popup_share)
    }

    constructor(context: Context, id: String, from: String) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setAlignBackground(false)
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.popup_share)
        this.id = id
        this.from = from
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val btnWx = contentView.findViewById<TextView>(R.id.btnWx)
        val btnPyq = contentView.findViewById<TextView>(R.id.btnPyq)
        val btnCancel = contentView.findViewById<Button>(R.id.btnCancel)
        // The second share button is hidden, but its listener is still set; an INVISIBLE view
        // keeps its space in the layout and receives no taps.
        btnPyq.visibility = View.INVISIBLE
        // share() runs before dismiss(), so the request is built and passed to the SDK while the
        // sheet is still showing.
        btnWx.setOnClickListener { v: View? ->
            share()
            dismiss()
        }
        btnPyq.setOnClickListener { v: View? ->
            share()
            dismiss()
        }
        btnCancel.setOnClickListener { v: View? -> dismiss() }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    /**
     * 分享小程序
     */
    fun share() {
        // If no user is saved, parsing is skipped and shareUserId stays empty, giving the path
        // /pages/index?shareUserId= with no value; a parsed user whose id is null gives the same
        // result.
        val user = SharedPreferencesUtils.getParam<String>("user", "")
        var shareUserId=""
        if (!TextUtils.isEmpty(user.toString())){
            val userBean = GsonUtils.gsonJson(user.toString(), LoginInfoBean::class.java)
            shareUserId=userBean?.id?:""
        }
        LogUtils.e("===/pages/index?shareUserId=$shareUserId")

        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.miniapp.example/" // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
        miniProgramObj.path = "/pages/index?shareUserId=$shareUserId" //小程序页面路径
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = "好味厨房" // 小程序消息title
        msg.description = "好味厨房简介" // 小程序消息desc
        // The app logo drawable is decoded to a bitmap and converted to bytes for the card
        // thumbnail.
        msg.thumbData = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(R.drawable.icon_logo))

        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.message = msg
        // WXSceneSession targets a single chat, whichever of the two buttons was tapped.
        req.scene = SendMessageToWX.Req.WXSceneSession
        // The safe call means that if MyApp.getApi() returns null, no request is sent and the user
        // gets no error or other signal.
        MyApp.getApi()?.sendReq(req)

    }

}
