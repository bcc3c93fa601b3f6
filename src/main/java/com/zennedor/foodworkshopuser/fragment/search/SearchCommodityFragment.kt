/*
 * Shows a paged list of commodities that match a search text, starting from the text passed in the
 * arguments. Pull-to-refresh, load-more and EventBus search events all go through
 * getCabinetCommodityList, which writes into the shared paramMap and fills commodityList for the
 * adapter. A refresh or new search restarts at offset zero. A load-more continues from the number
 * of items already held. The fragment registers with EventBus in initView and unregisters in
 * onDetach.
 */
package com.zennedor.foodworkshopuser.fragment.search

import android.os.Bundle

import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.adapter.CommodityListAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.FragmentSearchCommodityBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 搜索-商品列表
 */
class SearchCommodityFragment : BasicFragment<FragmentSearchCommodityBinding>() {

    private var param1: String? = null
    private var param2: String? = null

    private var commodityListAdapter: CommodityListAdapter? = null
    /**
     * The adapter is handed this same list, so every page loaded is appended here in order and
     * shown after notifyDataSetChanged.
     */
    private val commodityList = ArrayList<CommodityBean?>()
    /**
     * Reused across requests: "content" persists between refresh and load-more calls, while the
     * paging and location keys are rewritten on every call.
     */
    private val paramMap = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {

        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        commodityListAdapter = CommodityListAdapter(requireContext(), commodityList)
        viewBinding?.included?.list?.adapter = commodityListAdapter
    }

    override fun initData() {

        // Only param2 is used, as the initial search text; a null argument sends an empty content.
        paramMap["content"] = param2.orEmpty()

        viewBinding?.included?.refreshLayout?.setOnRefreshListener {
            getCabinetCommodityList(false)
        }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener {
            getCabinetCommodityList(true)
        }

        getCabinetCommodityList(false)
    }

    private fun getCabinetCommodityList(isLoad: Boolean) {
        // After two full pages of PAGE_SIZE items, a load-more asks for offset 2×PAGE_SIZE.
        paramMap["offset"] = if (isLoad) commodityList.size.toString() else "0"
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        // Without a location fix, both coordinates are sent as "0.0".
        paramMap["lat"] = (MyApp.aMapLocation?.latitude ?: 0.0).toString()
        paramMap["lon"] = (MyApp.aMapLocation?.longitude ?: 0.0).toString()
        paramMap["state"] = "1"
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getCabinetCommodityList(paramMap),
            object : MyObserver<PageBean<CommodityBean>?>() {
                override fun onSuccess(data: PageBean<CommodityBean>?) {
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    viewBinding?.included?.multiStateContainer?.show<SuccessState>(true) {}
                    // A refresh replaces the list with the first page, while a load-more keeps the
                    // earlier items.
                    if (!isLoad) commodityList?.clear()
                    commodityList?.addAll(data?.list.orEmpty())
                    commodityListAdapter?.notifyDataSetChanged()
                    // The empty state is shown after the success state, so it wins when nothing
                    // was found.
                    if (commodityList.isEmpty()) {
                        viewBinding?.included?.multiStateContainer?.show<EmptyState>(
                            true
                        ) {}
                    }
                    // Paging stops once the loaded count equals the server total; a null response
                    // leaves load-more enabled.
                    viewBinding?.included?.refreshLayout?.setNoMoreData(
                        data != null && commodityList.size == data.total
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String) {
                    IToastUtils.showToast(errorMsg)
                    // On failure the list and page state stay as they were, and only the refresh
                    // indicator is closed.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        if (event?.action == "action_search_content") {
            // A null event payload becomes an empty search text, and the reload restarts from
            // offset zero.
            paramMap["content"] = event?.data?.toString().orEmpty()
            getCabinetCommodityList(false)
        }
    }

    override fun addListener() {}

    override fun onDetach() {
        super.onDetach()
        // This pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchCommodityFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
