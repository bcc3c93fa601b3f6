package com.zennedor.foodworkshopuser.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider plus group titles for a vertical list: setKeys maps an adapter position to the title drawn
 * in a band of mTitleHeight above that item, and the title of the group at the top of the list floats
 * there until the next group's title pushes it up. dividerHeight (dp) is the line under each item;
 * dividerWidth (dp) is the line between the columns of a grid.
 */
class FloatingItemDecoration(
    context: Context,
    @ColorInt dividerColor: Int,
    dividerWidthDp: Float,
    dividerHeightDp: Float
) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val dividerWidth = (dividerWidthDp * density + 0.5f).toInt()
    private val dividerHeight = (dividerHeightDp * density + 0.5f).toInt()
    private val dividerPaint = Paint().apply { color = dividerColor }
    private val titleBgPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val titleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }
    private val titlePadding = (15 * density + 0.5f).toInt()
    private var keys: Map<Int?, String?> = HashMap()
    private var mTitleHeight = (30 * density + 0.5f).toInt()

    fun setKeys(keys: Map<Int?, String?>) {
        this.keys = keys
    }

    fun setmTitleHeight(titleHeight: Int) {
        mTitleHeight = titleHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (keys.containsKey(position)) mTitleHeight else 0
        outRect.bottom = dividerHeight
        outRect.right = if (parent.layoutManager is GridLayoutManager) dividerWidth else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val isGrid = parent.layoutManager is GridLayoutManager
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            c.drawRect(
                child.left.toFloat(), child.bottom.toFloat(),
                (child.right + if (isGrid) dividerWidth else 0).toFloat(),
                (child.bottom + dividerHeight).toFloat(), dividerPaint
            )
            if (isGrid) {
                c.drawRect(
                    child.right.toFloat(), child.top.toFloat(),
                    (child.right + dividerWidth).toFloat(), child.bottom.toFloat(), dividerPaint
                )
            }
            if (keys.containsKey(position)) {
                drawTitle(c, parent, child.top - mTitleHeight, keys[position])
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (keys.isEmpty() || parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        // The floating title is that of the last group starting at or above the first visible item.
        val groupStart = keys.keys.filterNotNull().filter { it <= position }.maxOrNull() ?: return
        var top = parent.paddingTop
        // The next group's title pushes the floating one up as it reaches the top.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (keys.containsKey(parent.getChildAdapterPosition(child))) {
                val nextTitleTop = child.top - mTitleHeight
                if (nextTitleTop < top + mTitleHeight) top = nextTitleTop - mTitleHeight
                break
            }
        }
        drawTitle(c, parent, top, keys[groupStart])
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, title: String?) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        c.drawRect(left, top.toFloat(), right, (top + mTitleHeight).toFloat(), titleBgPaint)
        val metrics = titleTextPaint.fontMetrics
        val baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2f
        c.drawText(title ?: "", left + titlePadding, baseline, titleTextPaint)
    }
}
