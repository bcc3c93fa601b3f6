/*
 * Requests runtime permissions through the utilcode PermissionUtils library and answers at once
 * when all are already granted. When any is missing, the explain step always continues the
 * request, and the results go to the caller's FullCallback. A private helper shows the shared
 * dialog layout so the user can continue or stop a pending request.
 */
package com.zennedor.library.utils

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.zennedor.library.BaseDialog
import com.zennedor.library.R

object IPermissionUtils {
    fun requestPermission(onCallback: PermissionUtils.FullCallback,permission:Array<String>){
        requestPermission(onCallback,null,*permission)
    }

    fun requestPermission(onCallback: PermissionUtils.FullCallback,tips:String?,vararg permission: String){
        // With every permission already granted, onGranted gets the full list and no request is
        // made.
        if(PermissionUtils.isGranted(*permission)){
            onCallback.onGranted(permission.toList())
        }else{

            PermissionUtils.permission(*permission)
                .explain { activity, denied, shouldRequest ->
                    shouldRequest.start(true)
                }
                .callback(onCallback)
                .request()
        }
    }

    private fun showDialog(context: Context, tips:String?, shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest) {
        val dialog = BaseDialog.creatDialog(context,
            R.layout.layout_dialog,
            Gravity.CENTER) as AlertDialog

        val tvTitle =dialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel =dialog.findViewById<TextView>(R.id.btnCancel)
        val btnOK =dialog.findViewById<TextView>(R.id.btnOk)

        tips?.let {
            tvTitle.text=tips
        }
        dialog.show()
        // Cancel stops the pending request with start(false) and OK resumes it with start(true);
        // both dismiss the dialog first.
        btnCancel.setOnClickListener(){
            dialog.dismiss()
            shouldRequest.start(false)
        }
        btnOK.setOnClickListener(){
            dialog.dismiss()
            shouldRequest.start(true)
        }
    }


}
