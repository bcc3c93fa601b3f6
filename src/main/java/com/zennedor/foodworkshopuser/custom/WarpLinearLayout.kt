package com.zennedor.foodworkshopuser.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zennedor.foodworkshopuser.R

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit
 * (the search-history tags). Attributes: grivate (right / left / center alignment of each line),
 * horizontal_Space and vertical_Space (gaps between children and between lines) and isFull
 * (each line's spare width is shared out among its children so the line fills the width).
 */
class WarpLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var grivate = GRAVITY_LEFT
    private var horizontalSpace = 0
    private var verticalSpace = 0
    private var isFull = false

    /** The lines found by the last measure pass, each a list of visible children. */
    private val lines = ArrayList<MutableList<View>>()

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.WarpLinearLayout, defStyleAttr, R.style.WarpLinearLayoutDefault
        )
        grivate = a.getInt(R.styleable.WarpLinearLayout_grivate, GRAVITY_LEFT)
        horizontalSpace = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_horizontal_Space, 0)
        verticalSpace = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_vertical_Space, 0)
        isFull = a.getBoolean(R.styleable.WarpLinearLayout_isFull, false)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val maxLineWidth =
            if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        lines.clear()
        var line = ArrayList<View>()
        var lineWidth = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = minOf(child.measuredWidth, maxLineWidth)
            val needed = if (line.isEmpty()) childWidth else lineWidth + horizontalSpace + childWidth
            if (line.isNotEmpty() && needed > maxLineWidth) {
                lines.add(line)
                widest = maxOf(widest, lineWidth)
                line = ArrayList()
                lineWidth = childWidth
            } else {
                lineWidth = needed
            }
            line.add(child)
        }
        if (line.isNotEmpty()) {
            lines.add(line)
            widest = maxOf(widest, lineWidth)
        }

        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        if (isFull) {
            // Widen every child of a line by an equal share of the line's spare width.
            val available = width - paddingLeft - paddingRight
            for (row in lines) {
                val used = row.sumOf { it.measuredWidth } + horizontalSpace * (row.size - 1)
                val extra = (available - used) / row.size
                if (extra <= 0) continue
                for (child in row) {
                    child.measure(
                        MeasureSpec.makeMeasureSpec(child.measuredWidth + extra, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                    )
                }
            }
        }
        var height = paddingTop + paddingBottom
        lines.forEachIndexed { index, row ->
            height += row.maxOf { it.measuredHeight } + if (index > 0) verticalSpace else 0
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        var top = paddingTop
        for (row in lines) {
            val used = row.sumOf { it.measuredWidth } + horizontalSpace * (row.size - 1)
            var left = paddingLeft + when (grivate) {
                GRAVITY_RIGHT -> available - used
                GRAVITY_CENTER -> (available - used) / 2
                else -> 0
            }
            var lineHeight = 0
            for (child in row) {
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth + horizontalSpace
                lineHeight = maxOf(lineHeight, child.measuredHeight)
            }
            top += lineHeight + verticalSpace
        }
    }

    companion object {
        // Values of the grivate enum in attrs.xml.
        private const val GRAVITY_RIGHT = 0
        private const val GRAVITY_LEFT = 1
        private const val GRAVITY_CENTER = 2
    }
}
