/*
 * Requests coarse and fine location, adding background location only on Android 10 (API 29
 * exactly), and reports the result to an OnCallback<Int> as 1 or -1. If any of these permissions
 * is missing, an explanation dialog is shown over the top activity before the request, and both
 * result branches dismiss it if it is still showing. The request goes through IPermissionUtils
 * with a PermissionUtils.FullCallback and the tips text. A private routine requests background
 * location alone and reports 1 either way, and another builds a dialog whose confirm button opens
 * the settings page.
 */
package com.zennedor.foodworkshopuser.utils

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.library.BaseDialog
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IPermissionUtils

object LoactionPermissonUtils {
    /**
     * android 10 还需要权限
     *
     * 检查基础 定位权限
     */
    @JvmOverloads
    fun checkPermission(callback: OnCallback<Int>?) {
        // Forwards to the two-argument overload with empty tips.
        checkPermission("", callback)
    }

    fun checkPermission(tips: String?, callback: OnCallback<Int>?) {
        val list =
            mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The check is an equality test, so API 30 and above request only coarse and fine here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        var dialog: Dialog? = null
        // When everything in the list is already granted, dialog stays null and the dismiss steps
        // in both callbacks do nothing.
        if (!PermissionUtils.isGranted(*list.toTypedArray())) {
            dialog = CusDialog.showPermissionIntro(ActivityUtils.getTopActivity(), "位置权限使用说明","寻找附近智能厨房需要使用位置权限,用于帮助您寻找附近的智能厨房！")
        }
        // The full list is requested whether or not it is already granted, so the caller is always
        // answered through onGranted or onDenied.
        IPermissionUtils.requestPermission(object :PermissionUtils.FullCallback{
            override fun onGranted(granted: MutableList<String>) {
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }

                }

                callback?.callback(1)
            }

            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }

                }
                // Example: on Android 10 the user allows coarse and fine but refuses background,
                // so denied is [ACCESS_BACKGROUND_LOCATION] with size 1, and the caller gets 1.
                if ((deniedForever.size == 1 || denied.size ==1)&&
                    (deniedForever.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) || denied.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))){
                    // 仅后台定位被拒绝时 按已授权处理
                    callback?.callback(1)
                }else{
                    // Any other denial, such as fine location refused on any version, reports -1.
                    callback?.callback(-1)
                }
            }
        }
            ,tips,
            *list.toTypedArray())
    }



    // 判断 后台定位权限
    private fun checkBackgroundLocationPermissionAPI30(callback: OnCallback<Int>?) {
        val list =
            mutableListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Only ACCESS_BACKGROUND_LOCATION is requested, with a tips text asking the user to pick
        // the always-allow option.
        IPermissionUtils.requestPermission(object :PermissionUtils.FullCallback{
            override fun onGranted(granted: MutableList<String>) {
                callback?.callback(1)
            }

            // Reports 1 even on denial, so the caller receives the same value for both outcomes.
            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                // 被拒绝时同样回调 1
                callback?.callback(1)
            }


        },"本次需要提供后台位置权限，请在设置页面选择 [始终允许]", *list.toTypedArray())
    }

    private fun showDialog() {
        val dialog: AlertDialog =
            BaseDialog.creatDialog(ActivityUtils.getTopActivity(), R.layout.dialog_location_permission, Gravity.CENTER) as AlertDialog
        // Each !! throws if dialog_location_permission has no view with that id.
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)!!
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)!!
        val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)!!
        tvTitle.text = "当前选定的权限仅支持前台，请前往设置中选择 [始终允许]"
        btnCancel.text = "取消"
        btnConfirm.text = "确定"

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Confirm dismisses the dialog first, then opens the settings page for the top activity.
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            // 前往设置页
            PermissionSetingUtils.goToSetting(ActivityUtils.getTopActivity())
        }
    }
}
