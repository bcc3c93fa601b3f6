/*
 * Builds and shows the app's modal dialogs. Each dialog comes from `BaseDialog.creatDialog` with a
 * layout and a gravity. Each method sizes the window from the screen width, fills the views, wires
 * the buttons, shows the dialog and returns it so the caller can dismiss it later. Results go back
 * through an `OnCallback`: the string "1" for a confirm or open action, or a Boolean for the bag
 * choice. Some dialogs are made non-cancelable, so only their own buttons or the caller can close
 * them.
 */
package com.zennedor.foodworkshopuser.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.adapter.CouponAdapter
import com.zennedor.foodworkshopuser.bean.CouponBean
import com.zennedor.library.BaseDialog
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.view.MyRecyclerView
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.layout.QMUILinearLayout

/**
 * 自定义的对话框
 */
object CusDialog {
    // 公共的提示框
    fun showAlert(context: Context, content: String, onCallback: OnCallback<String>?): Dialog {
        // Passes an empty title, so the title view is hidden below.
        return showAlert(context, "", content, onCallback)
    }
    fun showAlert(context: Context, title: String, content: String, onCallback: OnCallback<String>?): Dialog {
        val dialog = BaseDialog.creatDialog(context, R.layout.dialog_alert, Gravity.CENTER)
        val window = dialog.window
        val lp = window?.attributes
        // Width is the screen width minus 96dp. Height is 45% of the screen width, so a
        // 1080px-wide screen gives a 486px-tall dialog.
        lp?.width = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(96f)
        lp?.height = (ScreenUtils.getScreenWidth()*0.45).toInt()
        window?.attributes = lp
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnSubmit = dialog.findViewById<TextView>(R.id.btnSubmit)
        val linContent = dialog.findViewById<LinearLayout>(R.id.linContent)
        if(!TextUtils.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
            // These exact title strings make the dialog non-cancelable and hide the cancel button.
            // The submit button then becomes the only way to close it.
            if(title == "订单解散") {
                dialog.setCancelable(false)
                btnCancel.visibility = View.GONE
            }

            if(title == "使用须知"){
                dialog.setCancelable(false)
                tvContent.setTextColor(Color.parseColor("#666666"))
                btnCancel.visibility = View.GONE
            }

        } else {
            tvTitle.visibility = View.GONE
        }
        // There is no else branch, so an empty content leaves `tvContent` as the layout defines
        // it.
        if(!TextUtils.isEmpty(content)) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content
            // This exact content string also blocks back and outside cancelling and hides the
            // cancel button.
            if(content == "发起人正在结算，请稍等") {
                dialog.setCancelable(false)
                btnCancel.visibility = View.GONE
            }
        }

        dialog.show()
        // The listeners are attached after `show()`. They still take effect because nothing can be
        // tapped before this method returns.
        btnCancel?.setOnClickListener { dialog.dismiss() }
        btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // Reports "1" before dismissing, so the callback runs while the dialog is still
                // showing.
                onCallback?.callback("1")
                dialog.dismiss()
            }
        })
        return dialog
    }

    fun showCoupon(context: Context, title: String, list: MutableList<CouponBean>): Dialog {
        val dialog = BaseDialog.creatDialog(context, R.layout.popup_discount, Gravity.CENTER)
        val window = dialog.window
        val lp = window?.attributes
        // The height is capped at 60% of the screen height only when there are more than 3
        // coupons. With 3 or fewer, the height stays as the layout gives it.
        if(list.size > 3 && lp != null) {
            lp?.height = (ScreenUtils.getScreenHeight()*0.6).toInt()
        }
        lp?.width = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(30f)
        window?.attributes = lp
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val rvList = dialog.findViewById<MyRecyclerView>(R.id.rvList)
        val btnClose = dialog.findViewById<LinearLayout>(R.id.btnClose)
        val linRoot = dialog.findViewById<QMUILinearLayout>(R.id.linRoot)
        linRoot.setRadius(SizeUtils.dp2px(10f))
        if(title.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }
        // The coupons are shown through the shared `CouponAdapter`, with the list passed as is.
        rvList.adapter = CouponAdapter(context, list, "1")
        rvList.isFocusable = false
        dialog.show()
        btnClose?.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    // 顶部显示的提示框
    fun showTopAlert(context: Context, title: String, content: String, onCallback: OnCallback<String>?): Dialog {
        // Same alert layout, but placed at the top of the screen with a fixed height of 120dp.
        val dialog = BaseDialog.creatDialog(context, R.layout.dialog_alert, Gravity.TOP)
        val window = dialog.window
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(96f)
        lp?.height = SizeUtils.dp2px(120f)
        window?.attributes = lp
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnSubmit = dialog.findViewById<TextView>(R.id.btnSubmit)
        val linBottom = dialog.findViewById<LinearLayout>(R.id.linBottom)
        val linContent = dialog.findViewById<LinearLayout>(R.id.linContent)
        val vSplit = dialog.findViewById<View>(R.id.vSplit)
        // The cancel button, the bottom bar and the divider are all hidden, so this variant shows
        // only the title and content.
        btnCancel.visibility = View.GONE
        linBottom.visibility = View.GONE
        vSplit.visibility = View.GONE
        if(!TextUtils.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }
        // An empty content leaves `tvContent` in its layout default state.
        if(!TextUtils.isEmpty(content)) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content
        }

        dialog.show()
        btnCancel?.setOnClickListener { dialog.dismiss() }
        btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                onCallback?.callback("1")
                dialog.dismiss()
            }
        })
        return dialog
    }

    // 打开红包
    fun showOpenRedPacket(context: Context, type: String, onCallback: OnCallback<String>?): Dialog {
        val dialog = BaseDialog.creatDialog(context, R.layout.dialog_red_packet_open, Gravity.CENTER)
        dialog.setCancelable(false)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        val btnOpen = dialog.findViewById<ImageView>(R.id.btnOpen)
        // A type of "2" loads the expired image on the open button. Any other value loads the
        // normal open image.
        if(type == "2") {
            Glide.with(context).asDrawable().load(R.drawable.icon_hb_expire).into(btnOpen)
        } else {
            Glide.with(context).asDrawable().load(R.drawable.icon_hb_open).into(btnOpen)
        }

        // Tapping open reports "1" but does not dismiss. The caller must close the dialog through
        // the returned `Dialog`, or the user must use the close button.
        btnOpen.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                onCallback?.callback("1")
            }
        })
        btnClose?.setOnClickListener {
            // The `isShowing` check skips `dismiss()` if the dialog was already dismissed, for
            // example by the caller.
            if(dialog.isShowing) {
                dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }

    // 是否需要一次性打包袋
    fun showOrderBag(context: Context, isNeedBag: Boolean, onCallback: OnCallback<Boolean>?): Dialog {
        val dialog = BaseDialog.creatDialog(context, R.layout.dialog_buy_bag, Gravity.CENTER)
        // The dialog is non-cancelable, so only close or save can end it. Close reports nothing to
        // the callback.
        dialog.setCancelable(false)
        val btnClose = dialog.findViewById<LinearLayout>(R.id.btnClose)
        val btnSave = dialog.findViewById<QMUIButton>(R.id.btnSave)
        val rbGroup = dialog.findViewById<RadioGroup>(R.id.rbGroup)
        val window = dialog.window
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(96f)
        window?.attributes = lp
        // Pre-selects the radio button that matches the caller's current choice.
        if(isNeedBag) {
            rbGroup.check(R.id.rbNeed)
        } else {
            rbGroup.check(R.id.rbNot)
        }
        btnClose?.setOnClickListener {
            if(dialog.isShowing) {
                dialog.dismiss()
            }
        }

        btnSave?.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            if(dialog.isShowing) {
                dialog.dismiss()
            }

            // This local value shadows the parameter. It is read from the radio group at the time
            // of the tap, so it reflects the user's latest selection and not the initial value.
            val isNeedBag = rbGroup.checkedRadioButtonId == R.id.rbNeed

            onCallback?.callback(isNeedBag)
        }
        dialog.show()
        return dialog
    }

    /**
     *  权限弹窗，顶部弹窗
     */
    fun showPermissionIntro(context: Context, title: String, content: String): Dialog {
        // Top-placed and non-cancelable, with no buttons wired here. The caller must keep the
        // returned `Dialog` and dismiss it itself.
        val dialog = BaseDialog.creatDialog(context, R.layout.dialog_permission_intro, Gravity.TOP)
        dialog.setCancelable(false)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
        val window = dialog.window
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(96f)
        window?.attributes = lp
        // An empty title or content keeps whatever text the layout already has.
        if(title.isNotEmpty()) {
            tvTitle.text = title
        }
        if(content.isNotEmpty()) {
            tvContent.text = content
        }
        dialog.show()
        return dialog
    }
}
