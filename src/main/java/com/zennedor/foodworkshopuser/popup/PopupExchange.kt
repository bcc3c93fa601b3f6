/*
 * Shows a popup at the bottom of the screen for exchanging a points-goods item, with a quantity
 * picker. setDate fills in the item's image, name, stock and picker limit. The confirm button
 * reads the picked quantity, hands it to the OnResCallback given through setCallBack and closes
 * the popup.
 */
package com.zennedor.foodworkshopuser.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.databinding.PopupExchangeBinding
import com.zennedor.foodworkshopuser.utils.AnimUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.imageload.ImageLoadUtils
import razerdp.basepopup.BasePopupWindow

class PopupExchange(context: Context) : BasePopupWindow(context) {
    var bindingView: PopupExchangeBinding? = null;
    private var callback: OnResCallback? = null
    var onCallback: OnCallback<String>? = null

    init {
        setMaxHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())
        bindingView = PopupExchangeBinding.bind(LayoutInflater.from(context).inflate(R.layout.popup_exchange, null));
        contentView = bindingView?.root
        setBackPressEnable(true)
        setKeyboardAdaptive(true)
        popupGravity = Gravity.BOTTOM
        init(context)
    }

    private fun init(mContext: Context) {
        // 3: 隐藏底部圆角，只保留顶部圆角
        bindingView?.linRoot?.setRadius(SizeUtils.dp2px(20f), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM)


        // 关闭窗口
        bindingView?.btnClose?.setOnClickListener { v ->
            dismiss()
        }
        // 确认兑换
        bindingView?.btnComplete?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val num: Int? = bindingView?.numView?.getCurrentNum()
                // With no callback set, the quantity is dropped but the popup still closes; num is
                // null only if the binding is missing.
                callback?.resCallback(num)
                dismiss()
            }
        })
    }

    /**
     * A null item changes nothing, leaving whatever an earlier call displayed.
     */
    fun setDate(data: GoodsIntegralBean?) {
        if (data != null) {
            ImageLoadUtils.showImageView(context, data.img, bindingView?.imgCover)
            bindingView?.tvName?.text = data.name
            // Stock arrives as a string: "5" caps the picker at 5 and shows "剩余5件", null counts as
            // 0, and non-numeric text makes toInt throw.
            bindingView?.numView?.setMaxNum((data.num ?: "0").toInt())
            bindingView?.tvNum?.text = "剩余${data.num ?: "0"}件"
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun setCallBack(callback: OnResCallback) {
        this.callback = callback
    }

    /**
     * Declared as a fun interface so callers can pass a lambda, for example setCallBack { num ->
     * ... }.
     */
    fun interface OnResCallback {
        fun resCallback(num: Int?)
    }
}
