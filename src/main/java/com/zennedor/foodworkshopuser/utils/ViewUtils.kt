/*
 * Lets a view be dragged by touch and sizes views to the screen width. move() installs a touch
 * listener whose down, move and up branches share this singleton's fields, so every view given to
 * move() uses the same ones. Down stores the touch point and time, moves reposition the view, and
 * up snaps it to the right and reports the press length.
 */
package com.zennedor.foodworkshopuser.utils

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.library.callback.OnCallback

public object ViewUtils{

    //屏幕宽和高
    var mRootMeasuredWidth = 0
    /**
     * Screen size minus 50dp, reset by each move() call; the height caps a dragged view's y, and
     * the width sets where the up event snaps it.
     */
    var mRootMeasuredHeight = 0

    //记录按下时候的坐标
    var mTouchStartX: Float? = 0f
    var mTouchStartY: Float? = 0f
    var mLastRawX: Float? = 0f
    private var mLastRawY: Float? = 0f

    /**
     * Cleared at every touch event and set true only by an up event after a press of 200 ms or
     * less.
     */
    var isclick:Boolean=false
    var startTime = 0L
    var endTime = 0L

    /**
     * 设置可移动按钮
     * @param view 按钮
     */
    fun move ( view: View?,onclickListener: OnCallback<Boolean>?) {
        // Twice this is the smallest y a dragged view takes, e.g. 360 px at density 3.
        var viewWid = SizeUtils.dp2px(60f)
        //获得屏幕宽和高
        mRootMeasuredWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)
        mRootMeasuredHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f)
        //设置触摸监听
        view?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                isclick=false;
                val rawX = event?.rawX?.toInt() ?: 0
                val rawY = event?.rawY?.toInt() ?: 0

                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startTime=System.currentTimeMillis()
                        //获取初始位置
                        mTouchStartX = event.x
                        mTouchStartY = event.y
                        mLastRawX = event.rawX
                    }

                    MotionEvent.ACTION_MOVE-> {
                        mLastRawX = event.rawX
                        // 计算偏移量，刷新视图
                        val moveX: Float = event.x
                        val moveY: Float = event.y
                        // A drag starts only when the pointer has moved more than 3px on either axis
                        // from the down point, in view-local coordinates. Smaller moves are
                        // consumed without repositioning.
                        if (Math.abs((mTouchStartX ?: 0f) - moveX) > 3
                            || Math.abs((mTouchStartY ?: 0f) - moveY) > 3) {
                            // The left edge follows the finger minus the down offset, keeping the
                            // grabbed point under the finger.
                            v?.x = rawX - (mTouchStartX ?: 0f)
                            // Y is clamped by the raw finger y: at density 3 on a 2000 px screen
                            // the cap is 1850, so rawY 1900 gives y 1850 and rawY 200 gives y 360.
                            if(rawY>mRootMeasuredHeight){//防止越界
                                v?.setY(mRootMeasuredHeight.toFloat())
                            }else if(rawY<viewWid*2) { //防止越界
                                v?.setY(viewWid*2f)
                            }else{
                                v?.setY(rawY-(mTouchStartY ?: 0f))
                            }
                        } else {
                            return true
                        }
                        return false
                    }

                    MotionEvent.ACTION_UP -> {
                        endTime=System.currentTimeMillis()
                        if(rawY>mRootMeasuredHeight){//防止越界
                            v?.setY(mRootMeasuredHeight.toFloat())
                        }else if(rawY<viewWid*2) { //防止越界
                            v?.setY(viewWid*2f)
                        }else{
                            v?.setY(rawY-(mTouchStartY ?: 0f))//贴着手指
                        }
                        // 贴靠右侧
                        if (v != null) {
                            // Snaps the view so its right edge sits 50dp inside the screen width,
                            // whatever x the drag ended at.
                            v.x =(mRootMeasuredWidth-v.width).toFloat()
                        }

                        // 按下不超过200毫秒视为点击
                        if(endTime-startTime>200){
                            isclick=false;
                            onclickListener?.callback(false)
                        }else{
                            onclickListener?.callback(true)
                            isclick=true;
                        }
                    }
                }
                return true
            }

        })
    }


    //图片自适应，适用imageView、frameLayout
    fun setAutoHeight(view: View?, width: Int, height: Int,marginLR:Int) {
        var ratio=(height/width.toFloat())
        LogUtils.e("===当前比例===$ratio")
        // Keeps the height/width ratio at the screen width less marginLR dp per side, e.g. 9/16
        // with 1080 px and marginLR 15 at density 3 gives 990 px wide and 556 px high.
        val imageWidth = ScreenUtils.getScreenWidth()-SizeUtils.dp2px(marginLR*2f)
        val vp= LinearLayout.LayoutParams(imageWidth,  (imageWidth*ratio).toInt())
        val margin=SizeUtils.dp2px(15f)
        vp.setMargins(if(marginLR>0) SizeUtils.dp2px(marginLR.toFloat()) else 0,margin,if(marginLR>0) SizeUtils.dp2px(marginLR.toFloat()) else 0,0)
        view?.layoutParams=vp
    }

}
