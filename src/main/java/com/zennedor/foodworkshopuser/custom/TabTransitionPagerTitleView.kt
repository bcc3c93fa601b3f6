package com.zennedor.foodworkshopuser.custom

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title whose colour moves between normalColor and selectedColor while the pager scrolls
 * (ColorTransitionPagerTitleView) and whose text is bold while its page is selected.
 */
class TabTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
