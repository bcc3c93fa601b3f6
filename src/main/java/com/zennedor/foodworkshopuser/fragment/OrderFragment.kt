/*
 * Shows the order screen as two swipeable pages, kitchen orders and mall orders, with a text tab
 * bar above them. initData builds the child fragments and the tab navigator from types, and
 * ViewPagerHelper keeps the tab selection and the pager in step. Tab index i opens page i, so the
 * order of types must match the order in which fragments are added.
 */
package com.zennedor.foodworkshopuser.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.zennedor.foodworkshopuser.databinding.FragmentOrderBinding
import com.zennedor.foodworkshopuser.fragment.order.KitchenOrderFragment
import com.zennedor.foodworkshopuser.fragment.order.MallOrderFragment
import com.zennedor.foodworkshopuser.view.ScaleTransitionPagerTitleView
import com.zennedor.library.adapter.CommonViewPagerAdapter
import com.zennedor.library.utils.DisplayUtil

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 订单
 */
class OrderFragment : BasicFragment<FragmentOrderBinding>() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Tab titles, in the same order as the pages added in initCommonNavigator.
     */
    private var types: ArrayList<String> = arrayListOf("智能厨房订单", "商城订单")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        //沉浸布局
        setImmerseLayout(viewBinding.layoutTitle, true)
    }

    override fun initData() {
        initCommonNavigator(types)
    }

    private fun initCommonNavigator(list: List<String>) {
        // Pages are created with empty argument bundles, kitchen first and mall second.
        val mFragments = arrayListOf<Fragment>()

        val bundle1 = Bundle()
        val fragment1 = KitchenOrderFragment()
        fragment1.arguments = bundle1
        mFragments.add(fragment1)

        val bundle2 = Bundle()
        val fragment2 = MallOrderFragment()
        fragment2.arguments = bundle2
        mFragments.add(fragment2)

        // Uses childFragmentManager because the pages live inside this fragment.
        val vpAdapter = CommonViewPagerAdapter(childFragmentManager, mFragments)
        viewBinding.viewPager.adapter = vpAdapter

        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One title per entry in list; an empty list gives no tabs.
                return if (list.isNullOrEmpty()) 0 else list.size
            }

            // Titles are 18sp and change between the grey normal color and the darker selected
            // color. Tapping a title moves the pager to the same index.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.text = list[index]
                titleView.textSize = 18f
                titleView.setOnClickListener {
                    viewBinding.viewPager.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator line is drawn under the titles.
                return null
            }
        }
        // Titles keep their natural width instead of being spread evenly across the bar.
        commonNavigator.isAdjustMode = false

        viewBinding.magicIndicator.setNavigator(commonNavigator)
        val titleContainer: LinearLayout = commonNavigator.titleContainer // must after setNavigator
        // Spaces the titles with a 15dp divider. A ColorDrawable with its default transparent
        // color draws nothing, so only its intrinsic width matters.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return DisplayUtil.dip2px(requireActivity(), 15.0f)
            }
        }
        // Forwards pager scrolling and selection to the indicator; taps go the other way through
        // the title click listeners.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    override fun addListener() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderFragment().apply {
                // Stores the params under the ARG keys read in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
