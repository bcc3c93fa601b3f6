/*
 * Counts down for a resend-code button. One constructor drives a TextView and the other reports
 * the remaining seconds to a callback, and whichever is not set stays null. onTick disables the
 * view and shows the seconds left, and onFinish enables it again and sends null.
 */
package com.zennedor.foodworkshopuser.utils

import android.os.CountDownTimer
import android.widget.TextView
import com.zennedor.library.callback.OnCallback

class TimerCount : CountDownTimer {
    private var btnCode: TextView? = null

    private var onCallback: OnCallback<Long>? = null

    constructor(btnCode: TextView?, millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {
        this.btnCode = btnCode
    }
    
    constructor(callback: OnCallback<Long>,millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {
        onCallback = callback
    }

    override fun onFinish() {
        btnCode?.text = "重新发送"
        btnCode?.isEnabled = true
        onCallback?.callback(null)
    }

    override fun onTick(millisUntilFinished: Long) {
        btnCode?.isEnabled = false
        // Adding 1000 before the integer division rounds up: 59,400 ms gives 60 and 200 ms gives
        // 1, so the display never shows 0.
        btnCode?.text = ((millisUntilFinished + 1000) / 1000).toString() + "s后重发"
        onCallback?.callback((millisUntilFinished + 1000) / 1000)
    }
}
