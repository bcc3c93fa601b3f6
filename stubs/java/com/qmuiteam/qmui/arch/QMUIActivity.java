/*
 * Stand-in for QMUI's arch module, com.qmuiteam.qmui.arch (not served): QMUIActivity, the
 * AppCompatActivity base that offers a swipe-back hook. This plain stand-in has no swipe-back
 * gesture; it keeps the overridable hook so subclasses can declare which drag direction they allow.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    /**
     * Which swipe-back direction a touch starting at (downX, downY) and moved by (dx, dy) may start.
     * The default allows none.
     */
    protected int getDragDirection(SwipeBackLayout swipeBackLayout,
                                   SwipeBackLayout.ViewMoveAction viewMoveAction,
                                   float downX, float downY, float dx, float dy, float slopTouch) {
        return SwipeBackLayout.DRAG_DIRECTION_NONE;
    }
}
