// Stand-in for com.zy.multistatepage (not served by any registry): the "no data" state.
package com.zy.multistatepage.state

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

class EmptyState : MultiState() {
    override fun onCreateView(context: Context, container: MultiStateContainer): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            textSize = 14f
            text = "暂无数据"
        }
}
