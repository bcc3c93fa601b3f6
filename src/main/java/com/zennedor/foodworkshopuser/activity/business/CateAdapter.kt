/*
 * Each bind styles its row from activity.selectLeft, so the highlight only moves when rows are
 * redrawn. The click writes selectLeft and scrolls the activity's right-hand manager to the same
 * index, which relies on the right list having one row per category in this order.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.CategoryBean
import com.zennedor.foodworkshopuser.databinding.ItemSingleNameBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener

/**
 * The left-hand category list. The row at activity.selectLeft is highlighted; a tap selects it
 * and scrolls the right-hand list to the same category.
 */
class CateAdapter(private val activity: BusinessDetailActivity, list: ArrayList<CategoryBean>) :
    CommonRecyclerAdapter<CategoryBean, ItemSingleNameBinding>(activity, list, R.layout.item_single_name) {
    override fun convert(
        holder: CommonRecyclerHolder?,
        viewBinding: ItemSingleNameBinding?,
        t: CategoryBean?
    ) {
        // A holder without a position is treated as row 0.
        val pos = holder?.listPosition ?: 0
        viewBinding?.tvName?.text = t?.name ?: ""
        if (pos == activity.selectLeft) {
            viewBinding?.vLine?.visibility = View.VISIBLE
            viewBinding?.linItem?.setBackgroundColor(Color.WHITE)
            viewBinding?.tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_main))
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so text does not shift when the
            // selection moves.
            viewBinding?.vLine?.visibility = View.INVISIBLE
            viewBinding?.linItem?.setBackgroundColor(Color.TRANSPARENT)
            viewBinding?.tvName?.setTextColor(Color.parseColor("#FF333333"))
        }
        viewBinding?.linItem?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                activity.selectLeft = pos
                // Offset 0 puts the chosen category's row flush with the top of the right list.
                activity.rightLinearManager?.scrollToPositionWithOffset(pos, 0)
                // Redraws every row because both the old and the new selected rows change style.
                notifyDataSetChanged()
            }
        })
    }
}
