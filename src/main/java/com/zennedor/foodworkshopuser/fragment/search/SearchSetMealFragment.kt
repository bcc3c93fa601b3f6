/*
 * Shows a paged, refreshable list of set-meal commodities that match a search keyword. initView
 * registers the fragment with EventBus and binds an adapter to commodityList. initData seeds the
 * query content from the second argument and wires refresh and load-more to getCabinetMealList.
 * That method rewrites the shared paramMap, sends it through HttpRequest, and merges the resulting
 * page into commodityList. A search event replaces the content and reloads from offset zero.
 */
package com.zennedor.foodworkshopuser.fragment.search

import android.os.Bundle

import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.adapter.CommodityListAdapter
import com.zennedor.foodworkshopuser.bean.CommodityBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.FragmentSearchSetMealBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 搜索套餐
 */
class SearchSetMealFragment : BasicFragment<FragmentSearchSetMealBinding>() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * The adapter holds this list, so it is cleared and appended in place rather than reassigned,
     * and its size doubles as the next page offset.
     */
    private val commodityList = arrayListOf<CommodityBean>()
    /**
     * Kept between requests so the content key set by initData or eventListener survives paging,
     * while the paging and location keys are rewritten on every call.
     */
    private val paramMap = hashMapOf<String, String>()
    private var commodityListAdapter: CommodityListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        commodityListAdapter = CommodityListAdapter(requireContext(), commodityList, "1")
        viewBinding?.included?.list?.adapter = commodityListAdapter
    }

    override fun initData() {
        paramMap["content"] = param2 ?: ""
        viewBinding?.included?.refreshLayout?.setOnRefreshListener { getCabinetMealList(false) }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener { getCabinetMealList(true) }
        getCabinetMealList(false)
    }

    override fun addListener() {

    }

    private fun getCabinetMealList(isLoad: Boolean) {
        // Load-more uses the count already loaded, for example offset "20" after twenty items,
        // while refresh restarts at "0".
        paramMap["offset"] = (if (isLoad) commodityList.size else 0).toString()
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        // With no known location, 0.0 is sent for both coordinates.
        paramMap["lat"] = (MyApp.aMapLocation?.latitude ?: 0.0).toString()
        paramMap["lon"] = (MyApp.aMapLocation?.longitude ?: 0.0).toString()
        paramMap["state"] = "1"
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getCabinetMealList(paramMap),
            object : MyObserver<PageBean<CommodityBean>>() {
                override fun onSuccess(data: PageBean<CommodityBean>?) {
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    // The success state is shown first and is swapped to the empty state below if
                    // nothing was loaded.
                    viewBinding?.included?.multiStateContainer?.show(SuccessState::class.java, true) {}
                    // A refresh replaces the list, while load-more appends to it.
                    if (!isLoad) {
                        commodityList.clear()
                    }
                    data?.list?.let { commodityList.addAll(it) }
                    commodityListAdapter?.notifyDataSetChanged()
                    if (commodityList.isEmpty()) {
                        viewBinding?.included?.multiStateContainer?.show(EmptyState::class.java, true) {}
                    }
                    // Paging stops only when the loaded count equals the server total exactly, so
                    // 45 items against a total of 45 disables load-more; a null page leaves it
                    // enabled.
                    viewBinding?.included?.refreshLayout?.setNoMoreData(data != null && commodityList.size == data.total)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    // The list and state container stay unchanged on failure; only the refresh
                    // indicator is closed.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    /**
     * Delivered on the main thread, so the list and adapter are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        if (event?.action == "action_search_content") {
            paramMap["content"] = event.data?.toString() ?: ""
            getCabinetMealList(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with the isRegistered check in initView, which prevents double registration
        // if the view is recreated.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchSetMealFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchSetMealFragment().apply {
                // onCreate reads these back, and param2 becomes the initial search content.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
