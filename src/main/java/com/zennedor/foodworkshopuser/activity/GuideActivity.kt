/*
 * Shows four full-screen guide images in a swipeable banner. initBan sets the banner up without
 * auto-looping and with the custom circle indicator. Its page listener shows the start button only
 * on the last page. That button opens MainActivity and closes the guide, and the back key is
 * swallowed, so the button is the only way forward.
 */
package com.zennedor.foodworkshopuser.activity

import android.view.KeyEvent
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.custom.CustomCircleIndicator
import com.zennedor.foodworkshopuser.databinding.ActivityGuideBinding
import com.zennedor.library.callback.IClickListener
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class GuideActivity : BasicActivity<ActivityGuideBinding>() {

    /**
     * The list order is the page order, and the list size decides which page counts as the last.
     */
    private val bannerList = arrayListOf<Any>(
        R.drawable.guide_01,
        R.drawable.guide_02,
        R.drawable.guide_03,
        R.drawable.guide_04
    )

    override fun initView() {
        initBan()
    }

    override fun initData() {
    }

    override fun addListener() {
        // Finishing the guide means pressing back in MainActivity will not return here.
        viewBinding?.btnNow?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                mystartActivity(MainActivity::class.java)
                finish()
            }
        })
    }

    private fun initBan() {
        viewBinding?.banGuide?.run {
            addBannerLifecycleObserver(this@GuideActivity)
            setAdapter(BanAdapter(bannerList), false)
            setIntercept(false)
            // With auto-looping off, pages change only when the user swipes.
            isAutoLoop(false)
            setIndicator(CustomCircleIndicator(this@GuideActivity))
            addOnPageChangeListener(object : OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // 最后一页才显示立即体验按钮
                    if (position == bannerList.size - 1) {
                        viewBinding?.btnNow?.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space in the layout, so
                        // the page does not shift when the button appears.
                        viewBinding?.btnNow?.visibility = View.INVISIBLE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The listener is empty, so taps on the images do nothing.
            setOnBannerListener(object : OnBannerListener<Any> {

                override fun OnBannerClick(data: Any, position: Int) {
                }
            })
            start()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 引导页屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the guide cannot be left by going back;
            // other keys get the default handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
