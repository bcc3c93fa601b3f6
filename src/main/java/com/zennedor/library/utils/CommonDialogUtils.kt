/*
 * Builds a centred dialog from the library's layout, optionally sets its title text, and reports
 * confirmation through a callback.
 */
package com.zennedor.library.utils

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.zennedor.library.BaseDialog
import com.zennedor.library.R
import com.zennedor.library.callback.OnCallback

object CommonDialogUtils {

    /**
     * Same dialog with no callback, so OK only dismisses it.
     */
    fun showDialog(context: Context, tips:String?) {
        showDialog(context, tips, null)
    }




    fun showDialog(context: Context, tips:String?, callBack: OnCallback<String?>?) {
        val dialog = BaseDialog.creatDialog(context,
            R.layout.layout_dialog,
            Gravity.CENTER) as AlertDialog

        val tvTitle =dialog.findViewById<TextView>(R.id.tvTitle)
        val btnCancel =dialog.findViewById<TextView>(R.id.btnCancel)
        val btnOK =dialog.findViewById<TextView>(R.id.btnOk)

        tips?.let {
            tvTitle.text=tips
        }
        btnCancel.setOnClickListener(){
            dialog.dismiss()
        }
        // Cancel only dismisses; OK dismisses and then passes the fixed string "1" to the
        // callback, if one is given.
        btnOK.setOnClickListener(){
            dialog.dismiss()
            callBack?.callback("1")
        }

    }

}
