// Stand-in for com.zy.multistatepage (not served by any registry): the load-failure state, whose
// view calls the retry listener when tapped.
package com.zy.multistatepage.state

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

class ErrorState : MultiState() {

    fun interface OnRetryClickListener {
        fun retry()
    }

    private var retryListener: OnRetryClickListener? = null

    fun retry(listener: OnRetryClickListener) {
        retryListener = listener
    }

    override fun onCreateView(context: Context, container: MultiStateContainer): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            textSize = 14f
            text = "加载失败，点击重试"
            setOnClickListener { retryListener?.retry() }
        }
}
