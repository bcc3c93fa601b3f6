/*
 * Shows a quantity as a minus button, a plus button and a text field, and reports the chosen whole
 * number through one OnCallback<Int>. The buttons only rewrite the field text. The TextWatcher
 * then rejects a leading zero, caps the value at maxNumber and, while the field is enabled, passes
 * it on. A disabled field is reported by the buttons instead. Losing focus or pressing Done also
 * reports the current text, and every read treats empty text as 1.
 */
package com.zennedor.foodworkshopuser.custom

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.OnCallback

class NumberView : RelativeLayout {
    private var btnReduce: RelativeLayout? = null
    private var btnAdd: RelativeLayout? = null
    private var editNum: EditText? = null
    private var onCallback: OnCallback<Int>? = null
    /**
     * Upper limit checked by the TextWatcher on every change; changed only through setMaxNum.
     */
    private var maxNumber: Int = 99999999

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflated without attaching, then added as the single child of this layout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_edit_num, this, false)
        btnReduce = view.findViewById(R.id.btnReduce)
        btnAdd = view.findViewById(R.id.btnAdd)
        editNum = view.findViewById(R.id.editNum)
        addView(view)

        editNum?.let { AppUtils.setFilterMaxNum2(it, 8) }
        btnAdd?.setOnClickListener {
            val num: String? = editNum?.text?.toString()?.trim()
            // Empty text becomes 1, otherwise one is added, so "5" gives 6. The setText below runs
            // the TextWatcher at once.
            val numInt: Int = if (TextUtils.isEmpty(num)) 1 else (num?.toInt() ?: 1) + 1
            editNum?.setText(String.format("%d", numInt))
            editNum?.setSelection(editNum?.length() ?: 0)
            // An enabled field has reported the change through its TextWatcher, kept within
            // maxNumber; a disabled one is reported here.
            if (editNum?.isEnabled == false) onCallback?.callback(getCurrentNum())
        }

        btnReduce?.setOnClickListener {
            val num: String? = editNum?.text?.toString()?.trim()
            // Empty text and "1" both give 1, since the result is clamped to at least 1; "4" gives
            // 3.
            var numInt: Int = if (TextUtils.isEmpty(num)) 1 else (num?.toInt() ?: 1) - 1
            if (numInt < 1) {
                numInt = 1
            }
            editNum?.setText(String.format("%d", numInt))
            editNum?.setSelection(numInt.toString().length)
            if (editNum?.isEnabled == false) onCallback?.callback(getCurrentNum())
        }

        editNum?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("===当前输入的数---" + s)
                // A leading zero is cleared by afterTextChanged and not reported.
                if (TextUtils.isEmpty(s) || s!!.startsWith("0")) return
                // With maxNumber 20, typing "25" shows the toast and reports nothing.
                // afterTextChanged then writes "20", which comes back through here and is
                // reported.
                val num: Int = s.toString().toInt()
                if (num > maxNumber) {
                    ToastUtils.showShort("最大可输入$maxNumber")
                    return
                }
                if (editNum == null || !editNum!!.isEnabled) return
                onCallback?.callback(num)
            }

            override fun afterTextChanged(s: Editable?) {
                // A leading zero is rejected: the value must be at least 1
                if (s != null && s.startsWith("0")) {
                    s.clear()
                    ToastUtils.showShort("不能小于1")
                    return
                }
                // Replacing the text here re-enters this watcher with the capped value.
                if (!TextUtils.isEmpty(s) && s.toString().toInt() > maxNumber) {
                    editNum?.setText(String.format("%s", maxNumber))
                }
            }
        })

        editNum?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                LogUtils.e("===当前输入框的焦点---$hasFocus")
                if (!hasFocus) {
                    // Empty text is replaced by "1"; that setText also goes through the
                    // TextWatcher before the explicit callback.
                    val num: String? = editNum?.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(num)) {
                        onCallback?.callback(num?.toInt() ?: 1)
                    } else {
                        editNum?.setText("1")
                        onCallback?.callback(1)
                    }
                }
            }
        }

        // Empty text is reported as 1 without being written to the field. The handler returns true
        // for every action, so no editor action falls through to default handling.
        editNum?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(this)
                var num: String = v?.text.toString()
                if (TextUtils.isEmpty(num)) {
                    num = "1"
                }
                onCallback?.callback(num.toInt())
            }
            return@setOnEditorActionListener true
        }

        // Clicking the view makes the field focusable again after clearNumViewFocus and moves
        // focus into it.
        setOnClickListener {
            editNum?.isFocusableInTouchMode = true
            editNum?.isFocusable = true
            editNum?.requestFocus()
        }
    }

    fun getCurrentNum(): Int {
        val num: String? = editNum?.text?.toString()?.trim()
        return if (TextUtils.isEmpty(num)) 1 else (num?.toInt() ?: 1)
    }

    fun setCurrentNum(num: Int) {
        // Goes through the TextWatcher, so an enabled field reports num; 0 is cleared with a
        // toast.
        editNum?.setText(String.format("%s", num))
    }

    fun setOnNumberChangeListener(callback: OnCallback<Int>) {
        // Only one listener is held; a new one replaces the old.
        this.onCallback = callback
    }

    fun setMaxNum(num: Int) {
        // The current text is not re-checked; the new limit applies from the next change.
        this.maxNumber = num
    }

    fun clearNumViewFocus() {
        editNum?.isFocusable = false
        editNum?.isFocusableInTouchMode = false
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Decides which path reports changes: the TextWatcher while enabled, the plus and minus
     * buttons while disabled.
     */
    fun setEditEnable(isEnabled: Boolean) {
        editNum?.isEnabled = isEnabled
    }

}
