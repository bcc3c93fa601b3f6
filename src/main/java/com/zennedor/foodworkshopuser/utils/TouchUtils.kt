/*
 * Makes a view draggable. While the finger moves, x follows it and y is held inside vertical
 * bounds. On release the view snaps to the right edge, and a touch of 200 ms or less is reported
 * as true (a click), a longer one as false. All touch state sits in fields of this single object,
 * so every view passed to move shares one set of values, and each call to move recomputes the
 * bounds.
 */
package com.zennedor.foodworkshopuser.utils

import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.library.callback.OnCallback
import kotlin.math.abs

object TouchUtils {
    private var isclick= false
    //控件拖动处理
    fun move(view: View?, onclickListener: OnCallback<Boolean>?) {
        // A finger closer than 60dp to the top of the screen pins the view at y 0.
        val height = SizeUtils.dp2px(60f);
        // Bounds are the screen width minus 10dp and the app height minus 100dp, in pixels.
        mRootMeasuredWidth = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(10f)
        mRootMeasuredHeight = ScreenUtils.getAppScreenHeight()-SizeUtils.dp2px(100f)
        view?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                isclick = false
                // Raw coordinates are relative to the screen, while event.x and event.y are
                // relative to the view.
                val rawX: Int = event?.getRawX()?.toInt() ?: 0
                var rawY: Int = event?.getRawY()?.toInt() ?: 0

                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {

                        //按下
                        startTime = System.currentTimeMillis()
                        // The finger's offset inside the view is subtracted later so the view does
                        // not jump under the finger.
                        mTouchStartX = event?.x
                        mTouchStartY = event?.y
                        mLastRawX = event?.rawX
                    }
                    MotionEvent.ACTION_MOVE -> {
                        mLastRawX = event?.rawX
                        val moveX = event?.x ?: 0f
                        val moveY = event?.y ?: 0f
                        val disX = (mTouchStartX ?: 0f) - moveX
                        val disY = (mTouchStartY ?: 0f) - moveY
                        // The finger must move more than 3 px from the down point on both axes, so
                        // a purely horizontal or vertical drag leaves the view where it is.
                        if (abs(disX) > 3 && abs(disY) > 3) {
                            view?.x =  rawX -(mTouchStartX?: 0f)// 拖拽控件随手指移动

                            // 限制纵向拖动范围
                            if (rawY>mRootMeasuredHeight) {
                                // Example at density 3: 60dp is 180 px, so a finger at rawY 150
                                // sets y to 0, and anything past the bottom bound pins y there.
                                view?.y=mRootMeasuredHeight.toFloat()
                            } else if (rawY<height){
                                view?.y= 0.toFloat()
                            } else{
                                view?.y = rawY- (mTouchStartY ?: 0f)
                            }

                            // Drag moves return false, and every other event reaches the final
                            // return true.
                            return false
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        //点击事件
                        endTime = System.currentTimeMillis()
                        // Example: holding for 350 ms reports false, and a 120 ms tap reports
                        // true.
                        if (endTime - startTime > 200) {
                            isclick = false
                            onclickListener?.callback(false)
                        } else {
                            onclickListener?.callback(true)
                            isclick = true
                        }
                        //控件靠边
                        if (view != null) {
                            // Example at density 3 on a 1080 px screen: the bound is 1050, so a
                            // 150 px view snaps to x 900.
                            view.x = (mRootMeasuredWidth - view.width).toFloat()
                        }
                    }
                }
                return true
            }
        })
    }

    private var mLastRawX: Float? = 0f
    private var mLastRawY: Float? = 0f
    /**
     * Set on ACTION_DOWN and ACTION_UP and compared to tell a click from a drag.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var mTouchStartY: Float? = 0f
    var mTouchStartX: Float? = 0f
    var mRootMeasuredWidth: Int = 0
    var mRootMeasuredHeight: Int = 0

}
