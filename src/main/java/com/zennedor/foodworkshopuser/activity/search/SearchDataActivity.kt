/*
 * Shows search results in three pager tabs, for goods, set meals and smart kitchen, with one
 * fragment per tab. The query arrives in the "content" extra and is placed in the edit box before
 * the pager is built, so each fragment is created with that text. Later searches on this screen do
 * not rebuild the fragments. They post an EventBean with action "action_search_content" on the
 * default EventBus for any subscriber. A magicindicator tab strip is bound to the ViewPager, and
 * the selected page index is stored in selectIndex.
 */
package com.zennedor.foodworkshopuser.activity.search

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.adapter.MyFragmentPagerAdapter
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.HistoryBean
import com.zennedor.foodworkshopuser.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopuser.databinding.ActivitySearchDataBinding
import com.zennedor.foodworkshopuser.db.DBHistory
import com.zennedor.foodworkshopuser.fragment.search.SearchBusinessFragment
import com.zennedor.foodworkshopuser.fragment.search.SearchCommodityFragment
import com.zennedor.foodworkshopuser.fragment.search.SearchSetMealFragment
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.utils.IToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

class SearchDataActivity : BasicActivity<ActivitySearchDataBinding>() {
    private var types: ArrayList<String> = arrayListOf("商品", "套餐", "智能厨房")

    override fun initView() {
        setImmerseLayout(true)
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f)
                        + BarUtils.getStatusBarHeight()
            )
        viewBinding?.clTitleRoot?.layoutParams = params
        viewBinding?.clTitleRoot?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun initData() {
        // A missing extra gives an empty query, so the fragments start with "".
        val query = intent.extras?.getString("content") ?: ""
        viewBinding?.editContent?.setText(query)
        // This must follow setText, because initPager reads the edit box text to build the
        // fragments.
        initPager(types)
        viewBinding?.editContent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                val content = v?.text.toString()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                //添加历史记录
                val historyBean = HistoryBean()
                historyBean.name = content
                historyBean.type = 1
                // As on the entry screen, keyboard searches are stored as type-1 history.
                DBHistory.put(historyBean)
                // The posted text is the raw editor text with spaces kept, unlike the button path
                // below.
                EventBus.getDefault().post(
                    EventBean(
                        "action_search_content",
                        content
                    )
                )
                true
            } else {
                false
            }

        }
    }

    override fun addListener() {
        viewBinding?.btnSearch?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val content = viewBinding?.editContent?.text?.toString()?.replace(" ", "")
                if (TextUtils.isEmpty(content)) {
                    IToastUtils.showToast("请输入搜索内容")
                    return
                }
                EventBus.getDefault().post(
                    EventBean(
                        "action_search_content",
                        content
                    )
                )
            }

        })
        viewBinding?.btnBack?.setOnClickListener {
            finish()
        }
        // The button path removes every space and posts the result without saving history.
        viewBinding?.btnSearch?.setOnClickListener {
            val content = viewBinding?.editContent?.text?.toString()?.replace(" ", "")
            if (TextUtils.isEmpty(content)) {
                IToastUtils.showToast("请输入搜索内容")
                return@setOnClickListener
            }
            EventBus.getDefault().post(
                EventBean(
                    "action_search_content",
                    content
                )
            )
        }
    }


    /**
     * This is updated by onPageSelected and applied at the end of initPager. It starts at 0, so
     * the first tab shows on open.
     */
    private var selectIndex = 0

    /**
     * 初始化tab
     */
    private fun initPager(titles: ArrayList<String>) {
        val fragmentList = ArrayList<Fragment>()
        val content = viewBinding?.editContent?.text?.toString() ?: ""
        // The fragment order must match the order of the titles, because tab index i selects page
        // i.
        fragmentList.add(SearchCommodityFragment.newInstance(types[0], content))
        fragmentList.add(SearchSetMealFragment.newInstance(types[1], content))
        fragmentList.add(SearchBusinessFragment.newInstance(types[2], content))

        val adapter = MyFragmentPagerAdapter(supportFragmentManager, fragmentList)
        viewBinding?.vPager?.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the titles list, which has 3 entries, the same as the
                // number of fragments added above.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabTransitionPagerTitleView(context)
                titleView.setNormalColor(Color.parseColor("#666666"))
                titleView.setSelectedColor(Color.parseColor("#333333"))
                titleView.text = titles[index]
                titleView.setOnClickListener {
                    // A tab click moves the pager, and the binding made later keeps the indicator
                    // in step with the pager.
                    viewBinding?.vPager?.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.parseColor("#FFFFD54A"))
                linePagerIndicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                linePagerIndicator.lineHeight = SizeUtils.dp2px(6f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth instead of the title's
                // width. A 3dp radius is half of the 6dp height, so the line has fully rounded
                // ends.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.roundRadius = SizeUtils.dp2px(3f).toFloat()
                LogUtils.e("======")
                return linePagerIndicator
            }
        }
        // When adjust mode is off, the tabs keep their own widths instead of sharing the strip's
        // width equally.
        commonNavigator.isAdjustMode = false
        viewBinding?.magicView?.navigator = commonNavigator
        viewBinding?.magicView?.isEnabled = false
        // The binding passes the pager's scroll and selection to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(viewBinding?.magicView, viewBinding?.vPager)
        viewBinding?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the selection is recorded; the scroll callbacks are empty.
                selectIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewBinding?.vPager?.currentItem = selectIndex
    }
}
