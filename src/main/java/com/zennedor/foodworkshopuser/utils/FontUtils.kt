/*
 * Applies span styling to TextView text: an absolute size over a fixed range, a colour over a
 * matching substring, or both. setPartColor and setTextFontSizeAndColor find the substring by its
 * last occurrence and return without touching the TextView when content or the substring is empty
 * or not found. firstRedTxt builds on setPartColor.
 */
package com.zennedor.foodworkshopuser.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.zennedor.library.utils.DisplayUtil

object FontUtils {
    /**
     * 设置部分文字的大小
     *
     * @param context
     * @param textView
     * @param sp       字号
     * @param content  原内容
     * @param start    开始位置
     * @param end      结束位置
     */

    fun setTextFont(
        context: Context,
        textView: TextView?,
        sp: Float,
        content: String,
        start: Int,
        end: Int
    ) {
        //设置部分字体大小
        val spanStr: SpannableString =
            SpannableString(content)
        // sp is converted to pixels through DisplayUtil; start and end must lie within content, or
        // setSpan throws IndexOutOfBoundsException.
        val textSizeSpan =
            AbsoluteSizeSpan(DisplayUtil.sp2px(context, sp))

        //部分文字大小
        spanStr.setSpan(
            textSizeSpan,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.text = spanStr
    }

    //第一个红色
    fun firstRedTxt(context: Context, tv: TextView?, content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (tv != null) {
            // The first character is looked up again with lastIndexOf, so if it occurs later as
            // well the later one is coloured: for "5 of 5" the final "5" turns red. The
            // empty-content check above keeps substring(0, 1) from throwing.
            setPartColor(
                context,
                tv, Color.parseColor("#FC0D1B"), content, content.substring(0, 1)
            )
        }
    }

    /**
     * 设置文字部分字体颜色，取最后一次出现的位置
     *
     * @param context
     * @param tv
     * @param color
     * @param content     原内容
     * @param partContent 变色内容
     */

    fun setPartColor(
        context: Context,
        tv: TextView,
        color: Int,
        content: String,
        partContent: String
    ) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (TextUtils.isEmpty(partContent)) {
            return
        }
        // This check makes lastIndexOf below non-negative; color is a colour value such as
        // Color.parseColor returns, not a resource id.
        if (!content.contains(partContent)) {
            return
        }
        val index = content.lastIndexOf(partContent)
        val spannable = SpannableString(content)
        spannable.setSpan(
            ForegroundColorSpan(
                color
            ), index, index + partContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spannable
    }



    fun setTextFontSizeAndColor(
        context: Context,
        textView: TextView,
        sp: Float,
        color: Int,
        content: String,
        partContent: String,
    ) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (TextUtils.isEmpty(partContent)) {
            return
        }
        if (!content.contains(partContent)) {
            return
        }
        // Size and colour spans cover the same range, e.g. content "Total 12.50" with partContent
        // "12.50" styles index 6 to 11.
        val index = content.lastIndexOf(partContent)
        val spanStr = SpannableString(content)
        val textSizeSpan = AbsoluteSizeSpan(DisplayUtil.sp2px(context, sp))
        //部分文字大小
        spanStr.setSpan(textSizeSpan, index, index + partContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(ForegroundColorSpan(color), index, index + partContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spanStr
    }
}
