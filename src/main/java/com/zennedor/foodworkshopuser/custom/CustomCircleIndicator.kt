package com.zennedor.foodworkshopuser.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator: one circle per page in a row, the current page drawn larger in the selected colour.
 * Sizes, spacing and colours come from the banner's IndicatorConfig.
 */
class CustomCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) {
            // A single page needs no indicator.
            setMeasuredDimension(0, 0)
            return
        }
        val width = (count - 1) * (config.normalWidth + config.indicatorSpace) + config.selectedWidth
        setMeasuredDimension(width, maxOf(config.normalWidth, config.selectedWidth))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val centerY = measuredHeight / 2f
        var left = 0f
        for (i in 0 until count) {
            val selected = i == config.currentPosition
            val diameter = if (selected) config.selectedWidth else config.normalWidth
            mPaint.color = if (selected) config.selectedColor else config.normalColor
            canvas.drawCircle(left + diameter / 2f, centerY, diameter / 2f, mPaint)
            left += diameter + config.indicatorSpace
        }
    }
}
