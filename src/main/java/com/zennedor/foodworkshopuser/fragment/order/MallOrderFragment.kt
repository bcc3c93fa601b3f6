/*
 * Shows the points-mall order screen, where a radio group switches between goods and coupon orders
 * and a tab strip over a view pager shows four order-status lists. initData builds one list
 * fragment per status title, binds the tab strip to the pager, then fetches per-status counts. The
 * counts rewrite the shared status list in place, and the navigator is refreshed so the titles
 * show numbers. EventBus links the screen to others: switching type posts an update event, and an
 * incoming count action triggers a reload. Registration happens in initView and is undone in
 * onDestroy.
 */
package com.zennedor.foodworkshopuser.fragment.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.IntegralOrderCountBean
import com.zennedor.foodworkshopuser.databinding.FragmentOrderMallBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.view.ScaleTransitionPagerTitleView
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

/**
 * 积分商城订单
 */
class MallOrderFragment : BasicFragment<FragmentOrderMallBinding>() {

    //标题
    private val status = arrayListOf("全部", "待发货", "待收货", "已完成")
    /**
     * Holds either "商品" or "优惠券"; it picks the request's type parameter and is sent along with the
     * update event.
     */
    private var type = "商品"
    /**
     * Assigned only in initCommonNavigator, which initData runs before the count request, so the
     * success callback can use it.
     */
    private lateinit var commonNavigator: CommonNavigator

    override fun initView() {
        // Starts in the same state the goods branch restores; the coupon branch switches it to
        // true.
        viewBinding.viewPager.setNoScroll(false)
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        initCommonNavigator(status)
        getIntegralIndentListCount()
    }

    override fun addListener() {
        // Only the goods branch reloads counts; the coupon branch hides the tabs, returns to the
        // first page and locks the pager.
        viewBinding?.group?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbGoods -> {
                    type = "商品"
                    getIntegralIndentListCount()
                    viewBinding.magicIndicator.visibility = View.VISIBLE
                    viewBinding.viewPager.setNoScroll(false)
                }
                R.id.rbCoupon -> {
                    type = "优惠券"
                    viewBinding.magicIndicator.visibility = View.GONE
                    viewBinding.viewPager.currentItem = 0
                    viewBinding.viewPager.setNoScroll(true)
                }
            }
            // Posted for either choice so that listeners can reload for the new type.
            EventBus.getDefault().post(EventBean("action_update_order", type))
        }
    }

    private fun initCommonNavigator(list: List<String>) {
        // Bundles are filled before any counts arrive, so each list fragment keeps the plain title
        // even after its tab is renamed with a number.
        val fragments = list.map {
            val bundle = Bundle()
            bundle.putString("status", it)
            MallOrderListFragment().apply {
                arguments = bundle
            }
        }
        val adapter = CommonViewPagerAdapter(childFragmentManager, fragments)
        viewBinding.viewPager.adapter = adapter
        commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The adapter reads the same status list that the count callback edits, so renamed
                // titles appear after notifyDataSetChanged.
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.text = list[index]
                simplePagerTitleView.textSize = 18f
                // A tap selects the page, and the ViewPagerHelper binding below keeps the
                // indicator in step when the user swipes.
                simplePagerTitleView.setOnClickListener {
                    viewBinding.viewPager.setCurrentItem(
                        index
                    )
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // Sizes are given in dp and converted to pixels for the current screen density.
                linePagerIndicator.roundRadius = DisplayUtil.dip2px(requireActivity(), 4f).toFloat()
                linePagerIndicator.lineHeight = DisplayUtil.dip2px(requireActivity(), 6f).toFloat()
                linePagerIndicator.lineWidth = DisplayUtil.dip2px(requireActivity(), 20f).toFloat()
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.setColors(Color.parseColor("#FFD54A"))
                return linePagerIndicator
            }
        }
        // With adjust mode off, titles keep their natural width instead of being stretched to fill
        // the bar.
        commonNavigator.isAdjustMode = false
        val magicIndicator = viewBinding.magicIndicator
        magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The drawable has no color set and only reports a 5dp width, so it acts as a blank gap
        // between titles.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return DisplayUtil.dip2px(requireActivity(), 5f)
            }
        }
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)
    }

    /**
     * 获取积分商城订单数量
     */
    fun getIntegralIndentListCount(){
        val params: HashMap<String, String> = HashMap()
        // Goods maps to "0"; every other type, so far only coupons, maps to "1".
        params["type"] = if ("商品"==type){
            "0"
        }else{
            "1"
        }
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().getIntegralIndentListCount(params),
            object : MyObserver<IntegralOrderCountBean?>() {
                override fun onSuccess(data: IntegralOrderCountBean?) {
                    data?.run {
                        // A count of 12 gives "全部(12)", while a count of 0 or null leaves the bare
                        // title.
                        status[0] = if((totalNum?:0)>0) "全部(${totalNum?:0})" else "全部"
                        status[1] = if((waitSendNum?:0)>0) "待发货(${waitSendNum?:0})" else "待发货"
                        status[2] = if((waitCollectNum?:0)>0) "待收货(${waitCollectNum?:0})" else "待收货"
                        status[3] = if((completeNum?:0)>0) "已完成(${completeNum?:0})" else "已完成"
                        // Rebuilds the title views from the edited list; a null body leaves the
                        // old titles.
                        commonNavigator.notifyDataSetChanged()
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // A failure only shows a toast, and the tab titles are left unchanged.
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        // A null event, or any other action, is ignored.
        when{
            "action_update_count"==event?.action->{
                getIntegralIndentListCount()
            }
        }
    }
}
