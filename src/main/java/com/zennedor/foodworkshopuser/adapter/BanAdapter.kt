/*
 * Supplies the page views for a youth Banner carousel. Each page is a QMUIRadiusImageView2 that
 * fills its parent with center-crop scaling and gets rounded corners only when the adapter was
 * built with type 1. onCreateHolder sets up the view once per holder. onBindView then chooses a
 * Glide load from the runtime type of the item: an Int as a drawable resource, a String as a URL,
 * or a BannerBean through its img field.
 */
package com.zennedor.foodworkshopuser.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.youth.banner.adapter.BannerAdapter

class BanAdapter : BannerAdapter<Any?, BanAdapter.BannerViewHolder?> {
    private var type = 0//1是圆角
    /**
     * Corner radius in dp, read only when type is 1; for example, r = 8 is turned into
     * SizeUtils.dp2px(8f) pixels when a holder is created.
     */
    private var radius = 0
    private var dataList: ArrayList<Any>

    constructor(datas: ArrayList<Any>) : super(datas) {
        dataList = datas
    }

    /**
     * t and r are fixed here, before any holder exists, so every page built by this adapter shares
     * one corner style.
     */
    constructor(t: Int, r: Int, datas: ArrayList<Any>) : super(datas) {
        type = t
        radius = r
        dataList = datas
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val imageView: QMUIRadiusImageView2 = QMUIRadiusImageView2(parent?.context)
        // Zero border width and color mean no outline is drawn around the image, whatever the
        // corner mode.
        imageView.setBorderWidth(0)
        imageView.setBorderColor(0)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        //通过裁剪实现填充效果
        imageView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // Any type other than 1, including the default 0 from the one-argument constructor, gives
        // square corners.
        if (type == 1) {
            imageView.setCornerRadius(SizeUtils.dp2px(radius.toFloat()))
        } else {
            imageView.setCornerRadius(0)
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: Any?,
        position: Int,
        size: Int
    ) {
        // The branch is chosen by the item's runtime type; an Int goes through asDrawable, so it
        // is loaded as a resource id and not as a URL.
        if (data is Int) {
            //填充drawable数据
            if (holder != null) {
                holder.imgView?.let { Glide.with(it.context).asDrawable().load(data).into(it) }
            }
        } else if (data is String) {
            //加载url数据
            if (holder != null) {
                holder.imgView?.let { Glide.with(it.context).load(data).into(it) }
            }
        } else if (data is BannerBean) {
            //加载javabean数据
            if (holder != null) {
                holder.imgView?.let { Glide.with(it.context).load(data.img).into(it) }
            }
        } else {
            //其他情况
            if (holder != null) {
                holder.imgView?.let { }
            }
        }
    }

    /**
     * 创建ViewHolder
     */
    inner class BannerViewHolder(val imgView: ImageView) : RecyclerView.ViewHolder(imgView)
}
