/*
 * Shows the points mall: an auto-looping banner built from the mall's home advert and a two-column
 * grid of points goods with refresh and load-more. Refresh reloads the banner and the first page,
 * and load-more only appends the next page. Both close the refresh layout when their goods request
 * ends.
 */
package com.zennedor.foodworkshopuser.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.order.IntegralShopCarActivity
import com.zennedor.foodworkshopuser.activity.search.SearchIntegralCommodityActivity
import com.zennedor.foodworkshopuser.adapter.BanAdapter
import com.zennedor.foodworkshopuser.adapter.IntegralCommodityAdapter
import com.zennedor.foodworkshopuser.bean.BannerBean
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CustomCircleIndicator
import com.zennedor.foodworkshopuser.databinding.FragmentIntegralMallBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 积分商城：头部广告和积分商品列表
 */
class IntegralMallFragment : BasicFragment<FragmentIntegralMallBinding>(), IClickListener {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Holds the goods rows; getGoodsList reads its data size as the next offset.
     */
    private var adapter: IntegralCommodityAdapter? = null

    private val bannerList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        setImmerseLayout(true)
        // The title bar is 50dp plus the status bar height, with the status bar height as top
        // padding.
        viewBinding?.clTitleRoot?.let {
            it.layoutParams.height = SizeUtils.dp2px(50f) + BarUtils.getStatusBarHeight()
            it.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        // Two goods per row.
        viewBinding?.rvList?.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = IntegralCommodityAdapter(requireContext())
        viewBinding?.rvList?.adapter = adapter
    }

    override fun initData() {
        // The initial load and pull-to-refresh both fetch the banner and page one as separate
        // requests. Only the goods request closes the refresh indicator.
        getBanner()
        getGoodsList(true)
        viewBinding?.refreshLayout?.setOnRefreshListener {
            getBanner()
            getGoodsList(true)
        }
        // Load-more appends after the rows the adapter already holds.
        viewBinding?.refreshLayout?.setOnLoadMoreListener { getGoodsList(false) }
    }

    override fun addListener() {
        viewBinding?.btnSearch?.setOnClickListener(this)
        viewBinding?.btnCar?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSearch -> mystartActivity(SearchIntegralCommodityActivity::class.java)
            R.id.btnCar -> {
                // The cart opens only when AppUtils.isLoginToLogin returns true.
                if (!AppUtils.isLoginToLogin(requireContext())) return
                mystartActivity(IntegralShopCarActivity::class.java)
            }
        }
    }

    /**
     * 头部广告：img 可为逗号隔开的多张图
     */
    private fun getBanner() {
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().userIntegralHome(),
            object : MyObserver<BannerBean>() {
                override fun onSuccess(data: BannerBean?) {
                    // The banner is reconfigured on every success, so a refresh swaps in the new
                    // image list. A null img is passed to str2List as an empty string.
                    bannerList.clear()
                    bannerList.addAll(AppUtils.str2List(data?.img ?: ""))
                    viewBinding?.bannerHome
                        ?.addBannerLifecycleObserver(this@IntegralMallFragment)
                        ?.setAdapter(BanAdapter(1, 10, bannerList))
                        ?.setIntercept(false)?.isAutoLoop(true)
                    viewBinding?.bannerHome?.setIndicator(CustomCircleIndicator(requireContext()))
                    viewBinding?.bannerHome?.setLoopTime(5000)
                        ?.addOnPageChangeListener(BannerPageChangeListener())
                        ?.start()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * 积分商品列表：刷新从 0 开始，加载更多接在已有条数之后
     */
    private fun getGoodsList(isRefresh: Boolean) {
        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        // Refresh sends offset 0. Load-more sends the adapter's row count, for example "20" when
        // 20 rows are shown, or 0 when the adapter has no data.
        map["offset"] = (if (isRefresh) 0 else adapter?.data?.size ?: 0).toString()
        map["content"] = ""
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().getCookIntegralGoodsList(map),
            object : MyObserver<PageBean<GoodsIntegralBean>>() {
                override fun onSuccess(data: PageBean<GoodsIntegralBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // A null page returns after closing the refresh, leaving the grid and the
                    // no-more-data state unchanged.
                    val list = data?.list ?: return
                    if (isRefresh) {
                        adapter?.setData(list)
                    } else {
                        adapter?.addData(list)
                    }
                    // The server's isLastPage flag turns off further load-more.
                    viewBinding?.refreshLayout?.setNoMoreData(data.isLastPage)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    companion object {

        /**
         * Packs the two params under the keys onCreate reads.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            IntegralMallFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
