package com.zennedor.foodworkshopuser.fragment

import com.youth.banner.listener.OnPageChangeListener

/**
 * The banners need no page callbacks: the indicator follows the pages by itself.
 */
class BannerPageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
