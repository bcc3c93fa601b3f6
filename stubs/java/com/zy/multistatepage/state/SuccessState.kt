// Stand-in for com.zy.multistatepage (not served by any registry): the state that shows the
// container's own content.
package com.zy.multistatepage.state

import android.content.Context
import android.view.View
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

class SuccessState : MultiState() {
    /** Never added: the container shows its content children for this state. */
    override fun onCreateView(context: Context, container: MultiStateContainer): View = View(context)
}
