/*
 * Shows kitchen orders as four tabbed KitchenOrderListFragment pages: all, waiting for pickup,
 * completed and returned, with each tab title carrying its order count. initData builds the pages
 * and tabs, then fetches the counts. getCabinetOrderStatistics replaces status and refreshes the
 * navigator, whose adapter reads status by index. The fragment is registered on EventBus from
 * initView until onDetach, and a posted "action_update_order_statistics" string fetches the counts
 * again.
 */
package com.zennedor.foodworkshopuser.fragment.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.zennedor.foodworkshopuser.bean.ObjBean
import com.zennedor.foodworkshopuser.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopuser.databinding.FragmentOrderKitchenBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.adapter.CommonViewPagerAdapter
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.DisplayUtil
import com.zennedor.library.utils.IToastUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KitchenOrderFragment : BasicFragment<FragmentOrderKitchenBinding>() {
    /**
     * Tab titles with counts, starting at 0 until statistics arrive. Later updates change the
     * titles but keep four entries.
     */
    private var status: ArrayList<String> =
        arrayListOf("全部(0)", "待取货(0)", "已完成(0)", "已退单(0)")
    /**
     * Kept so getCabinetOrderStatistics can ask it to redraw the titles.
     */
    private var commonNavigator: CommonNavigator? = null

    override fun initView() {
        // Guarded so a repeated initView does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        initCommonNavigator()
        getCabinetOrderStatistics()
    }

    private fun initCommonNavigator() {
        val mFragments = arrayListOf<Fragment>()
        for (s in status) {
            val bundle = Bundle()
            // Each page gets its tab label as built at this point, such as "待取货(0)", as its status
            // argument. Later count updates do not change these arguments.
            bundle.putString("status", s)
            val vpFragment = KitchenOrderListFragment()
            vpFragment.arguments = bundle
            mFragments.add(vpFragment)
        }
        val vpAdapter = CommonViewPagerAdapter(childFragmentManager, mFragments)
        viewBinding.viewPager.adapter = vpAdapter

        commonNavigator = CommonNavigator(requireActivity())
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Reads the status property on every call, so the list swapped in by
                // getCabinetOrderStatistics is picked up after notifyDataSetChanged.
                return if (status.isNullOrEmpty()) 0 else status.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = TabTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.text = status[index]
                titleView.textSize = 18f
                titleView.setOnClickListener {
                    viewBinding?.viewPager?.currentItem = index
                }
                return titleView
            }

            // A rounded bar 20dp wide and 6dp high; MODE_EXACTLY makes it use lineWidth instead of
            // the title width.
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = DisplayUtil.dip2px(requireActivity(), 4.0f).toFloat()
                indicator.lineHeight = DisplayUtil.dip2px(requireActivity(), 6.0f).toFloat()
                indicator.lineWidth = DisplayUtil.dip2px(requireActivity(), 20.0f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FFD54A"))
                return indicator
            }

        }
        commonNavigator?.isAdjustMode = false

        viewBinding.magicIndicator.setNavigator(commonNavigator)
        val titleContainer: LinearLayout? = commonNavigator?.titleContainer // must after setNavigator
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Transparent 5dp spacer between titles.
        titleContainer?.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return DisplayUtil.dip2px(requireActivity(), 5.0f)
            }
        }
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
        // Keeps up to four pages on each side alive, so all four list pages stay loaded when
        // switching tabs.
        viewBinding?.viewPager?.offscreenPageLimit = 4
    }

    private fun getCabinetOrderStatistics() {
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getCabinetOrderStatistics(),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    // A null body keeps the old titles, but the navigator is refreshed either way.
                    // Missing counts show as 0, so totalNum 12 with waitTakeNum null gives 全部(12)
                    // and 待取货(0).
                    data?.let {
                        this@KitchenOrderFragment.status = arrayListOf(
                            "全部(${it.totalNum ?: 0})",
                            "待取货(${it.waitTakeNum ?: 0})",
                            "已完成(${it.completeNum ?: 0})",
                            "已退单(${it.backNum ?: 0})",
                        )
                    }
                    commonNavigator?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }

            })
    }

    /**
     * Handles only the string event "action_update_order_statistics", on the main thread; other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        when (event) {
            "action_update_order_statistics" -> {
                getCabinetOrderStatistics()
            }
        }
    }

    /**
     * Unregisters to match the registration in initView, so no events reach the fragment after it
     * is detached.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun addListener() {
    }

}
