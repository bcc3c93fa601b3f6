/*
 * Shows a paged, pull-to-refresh list of cabinets fetched from the server and filtered by a search
 * text. initData seeds the "content" filter from the second argument, wires refresh and load-more
 * to getCabinetList, and issues the first request. An EventBus event with action
 * "action_search_content" replaces the filter and reloads from offset zero. Both paths write to
 * the shared paramMap, so every request carries the latest content along with paging, location and
 * state values. Results accumulate in businessList, which the adapter displays directly.
 */
package com.zennedor.foodworkshopuser.fragment.search

import android.os.Bundle
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.adapter.BusinessListAdapter
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.FragmentSearchBusinessBinding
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

class SearchBusinessFragment : BasicFragment<FragmentSearchBusinessBinding>() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Backing list handed to the adapter; refresh replaces its contents, load-more appends to it,
     * and its size doubles as the next page offset.
     */
    private val businessList = java.util.ArrayList<CabinetBean>()
    /**
     * Reused across requests, so a content value set by an event persists into later refresh and
     * load-more calls.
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
        // Registration is guarded because EventBus throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().also {
            if (!it.isRegistered(this))
                it.register(this)
        }
        businessListAdapter = BusinessListAdapter(requireContext(), businessList)
        viewBinding?.included?.list?.adapter = businessListAdapter
    }

    override fun addListener() {
    }

    override fun initData() {
        paramMap["content"] = param2 ?: ""
        viewBinding?.included?.refreshLayout?.setOnRefreshListener { getCabinetList(false) }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener { getCabinetList(true) }
        getCabinetList(false)
    }

    private fun getCabinetList(isLoad: Boolean) {
        // Offset is the count already loaded: with 20 items loaded, load-more asks for items from
        // 20 onward, while a refresh starts at 0.
        paramMap["offset"] = (if (!isLoad) 0 else businessList.size).toString()
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        // Without a known location, both coordinates fall back to 0.0.
        paramMap["lat"] = (MyApp.aMapLocation?.latitude ?: 0.0).toString()
        paramMap["lon"] = (MyApp.aMapLocation?.longitude ?: 0.0).toString()
        paramMap["state"] = "1"
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getCabinetList(paramMap),
            object : MyObserver<PageBean<CabinetBean>>() {
                override fun onSuccess(data: PageBean<CabinetBean>?) {
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    viewBinding?.included?.multiStateContainer?.show<SuccessState>(true) {}

                    // Clearing only on refresh, and only after the response arrives, keeps the old
                    // rows visible while the request is in flight.
                    if (!isLoad)
                        businessList.clear()
                    data?.list?.let { businessList.addAll(it) }
                    businessListAdapter?.notifyDataSetChanged()

                    // The success state is shown first, then switched to the empty state if
                    // nothing is loaded.
                    if (businessList.isEmpty())
                        viewBinding?.included?.multiStateContainer?.show<EmptyState>(true) {}

                    // Load-more is disabled once the loaded count equals the server total; e.g.
                    // total 45 with 45 loaded stops paging. A null response leaves it enabled.
                    viewBinding?.included?.refreshLayout?.setNoMoreData(
                        data != null && businessList.size == data.total
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    // Failure only closes the refresh indicator; the list and the state container
                    // are left as they were.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        // Only this action triggers a reload, which resets to the first page with the new search
        // text.
        if (event?.action == "action_search_content") {
            paramMap["content"] = event?.data?.toString() ?: ""
            getCabinetList(false)
        }
    }

    private var businessListAdapter: BusinessListAdapter? = null


    override fun onDetach() {
        super.onDetach()
        // Paired with the registration done in initView.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Arguments are read back in onCreate, where param2 becomes the initial search content.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchBusinessFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
