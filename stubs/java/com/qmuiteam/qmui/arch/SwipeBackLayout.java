/*
 * Stand-in for QMUI's arch module, com.qmuiteam.qmui.arch (not served): the swipe-back container type
 * that QMUIActivity's drag-direction hook names. No gesture is tracked here; the layout is a plain
 * FrameLayout and DRAG_DIRECTION_NONE is the hook's default answer.
 */
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /** No swipe-back for this touch. */
    public static final int DRAG_DIRECTION_NONE = 0;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the content follows a swipe; handed to the drag-direction hook (no moves here). */
    public interface ViewMoveAction {
    }
}
