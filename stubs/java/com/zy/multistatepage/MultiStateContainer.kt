// Stand-in for com.zy.multistatepage (not served by any registry): a FrameLayout that switches
// between its content (SuccessState) and a state view (EmptyState, ErrorState, ...).
package com.zy.multistatepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zy.multistatepage.state.SuccessState

class MultiStateContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var stateView: View? = null

    /** The state shown last, or null while the content from the layout shows untouched. */
    var currentState: MultiState? = null
        private set

    fun <T : MultiState> show(
        clazz: Class<T>,
        enableAnimator: Boolean = true,
        notify: (T) -> Unit = {}
    ) {
        show(clazz.getDeclaredConstructor().newInstance(), enableAnimator, notify)
    }

    inline fun <reified T : MultiState> show(
        enableAnimator: Boolean = true,
        noinline notify: (T) -> Unit = {}
    ) {
        show(T::class.java, enableAnimator, notify)
    }

    /** Shows [state]: the content children stay visible only for a [SuccessState]. */
    fun <T : MultiState> show(state: T, enableAnimator: Boolean = true, notify: (T) -> Unit = {}) {
        stateView?.let { removeView(it) }
        stateView = null
        val success = state is SuccessState
        val contentVisibility = if (success) View.VISIBLE else View.GONE
        for (i in 0 until childCount) getChildAt(i).visibility = contentVisibility
        val shown: View? = if (success) {
            if (childCount > 0) getChildAt(0) else null
        } else {
            state.onCreateView(context, this).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                stateView = it
            }
        }
        if (enableAnimator && shown != null && currentState?.javaClass != state.javaClass) {
            shown.alpha = 0f
            shown.animate().alpha(1f).setDuration(ANIMATION_MILLIS).start()
        }
        currentState = state
        notify(state)
    }

    private companion object {
        const val ANIMATION_MILLIS = 200L
    }
}
