/*
 * Builds and starts Android animations for views: view-animation translations and rotations that
 * only move what is drawn, a property animator that spins a view endlessly, and value animators
 * that resize a view by changing its layout height. Most methods return the animation for the
 * caller to start, while expandAnim, visibleAnimator and invisibleAnimator start it themselves.
 * initAnim and updateAnimStatus work as a pair: the caller keeps the ObjectAnimator from initAnim
 * and passes it back on each play-state change.
 */
package com.zennedor.foodworkshopuser.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

object AnimUtils {

    /***
     * 相对父控件的竖直平移动画
     */
    fun getTranslateVerticalAnimation(
        fromYDelta: Float, toYDelta: Float, duration: Long
    ): Animation {
        // RELATIVE_TO_PARENT makes both deltas fractions of the parent's size, so fromYDelta 0 and
        // toYDelta 1 slides the view down by the parent's full height while X stays at 0.
        // fillAfter keeps its default, so the view is drawn back at its start when the animation
        // ends.
        val mTranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            fromYDelta,
            Animation.RELATIVE_TO_PARENT,
            toYDelta
        )
        mTranslateAnimation.setDuration(duration)
        return mTranslateAnimation
    }

    fun bottomToTop(): Animation {
        // Y goes from 0 to -1, so the view moves up by its own full height over 450 ms.
        val mHiddenAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f
        )
        mHiddenAction.duration = 450
        // Keeps the view drawn at its end position, one own height above where it sits; the layout
        // position itself does not change.
        mHiddenAction.fillAfter = true
        return mHiddenAction
    }

    fun topToBottom(): Animation {
        // The reverse of bottomToTop: it starts one own height above and slides down into place,
        // so no fillAfter is needed to hold the end state.
        val mHiddenAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        mHiddenAction.duration = 450
        return mHiddenAction
    }

    /**
     * 无限循环的旋转动画
     */
    fun initAnim(view: View?): ObjectAnimator? {
        if (view == null) {
            return null
        }
        // Animates the view's rotation property, so the angle is really set on the view; one turn
        // from 0 to 359 degrees takes 20 s at constant speed and then restarts from 0.
        val rotationAction = ObjectAnimator.ofFloat(
            view,
            "rotation",
            0f,
            359f
        )
        rotationAction.duration = 20000L
        rotationAction.repeatCount = ObjectAnimator.INFINITE
        rotationAction.repeatMode = ObjectAnimator.RESTART
        rotationAction.interpolator = LinearInterpolator()
        return rotationAction
    }

    /**
     * 更新播放状态
     */
    fun updateAnimStatus(isPlaying: Boolean, coverAnimator: ObjectAnimator?) {
        if (isPlaying) {
            if (coverAnimator != null) {
                // isStarted stays true while paused, so a paused animator resumes from its current
                // angle instead of starting over from 0.
                if (coverAnimator.isStarted) {
                    coverAnimator.resume()
                } else {
                    coverAnimator.start()
                }
            }
        } else {
            coverAnimator?.pause()
        }
    }

    /**
     * 展开关闭
     */
    fun expandAnim(imageView: ImageView?, fromDeg: Float, toDeg: Float) {
        // Cancels any running rotation first so the new one starts from fromDeg; with fillAfter
        // the image stays at toDeg around its centre, e.g. 0 to 180 flips an arrow and a later
        // call with 180 to 0 turns it back.
        imageView?.clearAnimation()
        val animation = RotateAnimation(
            fromDeg,
            toDeg,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.fillAfter = true
        animation.duration = 250 //设置动画持续时间
        animation.repeatCount = 0 //设置重复次数
        animation.interpolator = LinearInterpolator()
        imageView?.startAnimation(animation)
    }

    /**
     * Y轴移动的动画
     */
    fun transAnimation(value: Float, toYDelta: Float): TranslateAnimation {
        // This constructor takes absolute offsets, so value and toYDelta are y offsets in pixels
        // from the view's laid-out position.
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            value,
            toYDelta
        )
        translateAnimation.duration = 1000
        translateAnimation.setFillEnabled(true) //使其可以填充效果从而不回到原地
        translateAnimation.fillAfter = true //不回到起始位置
        return translateAnimation
    }

    /**
     * 可见动画
     */
    fun visibleAnimator(view: View?) {
        if (view == null) {
            return
        }
        //可见动画  高度: 0 -> viewHeight
        var viewHeight = view.height
        // When the view reports height 0, measure(0, 0) passes two UNSPECIFIED specs, so the
        // target becomes the height its content wants with no limit.
        if (viewHeight == 0) {
            view.measure(0, 0)
            viewHeight = view.measuredHeight
        }
        val animator = ValueAnimator.ofInt(0, viewHeight)
        // Each frame writes the animated Int into layoutParams.height and reassigns the params so
        // the view lays out again; a null value falls back to 0.
        animator.addUpdateListener { animation: ValueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue?.toString()?.toInt() ?: 0
            view.layoutParams = layoutParams
        }
        animator.start()
    }

    /**
     * 不可见动画
     */
    fun invisibleAnimator(view: View?) {
        if (view == null) {
            return
        }
        var originalHeight = view.height
        if (originalHeight == 0) {
            view.measure(0, 0)
            originalHeight = view.measuredHeight
        }
        //不可见动画  高度: originalHeight -> 0
        val animator = ValueAnimator.ofInt(originalHeight, 0)
        // Same update path as visibleAnimator; when it ends the layout height stays at 0, so the
        // view takes no space even though its visibility is unchanged.
        animator.addUpdateListener { animation: ValueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue?.toString()?.toInt() ?: 0
            view.layoutParams = layoutParams
        }
        animator.start()
    }

}
