/*
 * Shows a paged, pull-to-refresh list of kitchen orders, filtered by a status label passed in the
 * fragment arguments. initData turns that label into a numeric state filter, binds the adapter to
 * the shared orderList and starts the first fetch. Refresh and load-more both go through
 * getCabinetOrderList, which puts offset and limit into the same paramMap that holds the filter.
 * Each result page is appended to orderList, and the empty state and no-more-data flag are worked
 * out from the new size. The inner adapter draws each order's header, status, item count and
 * nested goods list, and opens the detail, fault-report or pickup-code screen on click.
 */
package com.zennedor.foodworkshopuser.fragment.order

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.business.FaultReportActivity
import com.zennedor.foodworkshopuser.activity.order.OrderKitchenInfoActivity
import com.zennedor.foodworkshopuser.activity.order.OrderPaySuccessActivity
import com.zennedor.foodworkshopuser.adapter.CommodityAddAdapter
import com.zennedor.foodworkshopuser.bean.OrderBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ItemOrderKitchenListBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.databinding.LayoutListviewBinding
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class KitchenOrderListFragment : BasicFragment<LayoutListviewBinding>() {
    private var status: String = ""
    private var adapter: ListAdapter? = null
    /**
     * The same list instance is handed to the adapter, so items appended here are what the adapter
     * draws once it is notified.
     */
    private var orderList = ArrayList<OrderBean>()
    /**
     * Reused by every request, so the state filter set once in initData stays in place while
     * offset and limit are rewritten on each call.
     */
    private val paramMap = HashMap<String, String>()

    override fun initData() {
        // A missing argument becomes an empty string, which falls through to the unfiltered branch
        // below.
        status = arguments?.getString("status") ?: ""

        adapter = ListAdapter(orderList)
        getViewBinding().list.adapter = adapter

        // The status is matched by prefix, so extra text after one of these labels still selects
        // the filter; any other label removes the state key and asks for all orders.
        if (status.startsWith("待取货")) {
            paramMap["state"] = "0"
        } else if (status.startsWith("已完成")) {
            paramMap["state"] = "1"
        } else if (status.startsWith("已退单")) {
            paramMap["state"] = "2"
        } else {
            paramMap.remove("state")
        }
        getCabinetOrderList(false)
        viewBinding?.refreshLayout?.setOnRefreshListener { getCabinetOrderList(false) }
        viewBinding?.refreshLayout?.setOnLoadMoreListener { getCabinetOrderList(true) }
    }

    override fun initView() {
    }

    override fun addListener() {
    }

    private fun getCabinetOrderList(isLoad: Boolean) {
        // Loading more continues from the number of orders already shown
        paramMap["offset"] = (if (!isLoad) 0 else orderList.size).toString()
        paramMap["limit"] = PageBean.PAGE_SIZE.toString()
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().getCabinetOrderList(paramMap), object :
            MyObserver<PageBean<OrderBean>>() {
            override fun onSuccess(data: PageBean<OrderBean>?) {
                // The refresh or load-more indicator is closed first on both success and failure,
                // so it never stays spinning.
                closeRefresh(viewBinding?.refreshLayout)
                viewBinding?.multiStateContainer?.show(SuccessState::class.java, true) { }
                // On a refresh the adapter's ClearData runs before the new page is appended; on
                // load-more the page is simply added after the existing orders.
                if (!isLoad) adapter?.ClearData()
                if (data != null) data.list?.let { orderList.addAll(it) }
                adapter?.notifyDataSetChanged()
                // The success state is shown first and then replaced by the empty state when no
                // orders are held after the merge.
                if (orderList.isEmpty()) {
                    viewBinding?.multiStateContainer?.show(EmptyState::class.java, true) { }
                }
                // Paging stops once the held count equals the server total, for example 20 orders
                // held with a total of 20; a null response leaves paging open.
                viewBinding?.refreshLayout?.setNoMoreData(data != null && orderList.size == data.total)
                // The event is posted after every successful load, including an empty one.
                EventBus.getDefault().post("action_update_order_statistics")
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding?.refreshLayout)
            }

        })
    }

    inner class ListAdapter(datas: ArrayList<OrderBean>) :
        CommonRecyclerAdapter<OrderBean, ItemOrderKitchenListBinding>(
            requireActivity(), datas, R.layout.item_order_kitchen_list
        ) {
        var datas: ArrayList<OrderBean> = datas
        override fun convert(
            holder: CommonRecyclerHolder,
            viewBinding: ItemOrderKitchenListBinding?,
            t: OrderBean?
        ) {
            t?.let {
                viewBinding?.tvName?.text = t.cookMachineName ?: ""
                // The pay price is cut, not rounded, to two decimals, so 12.349 shows as 12.34; a
                // null price shows as 0.
                FontUtils.setPartColor(
                    requireActivity(),
                    viewBinding?.tvTotalPrice!!,
                    Color.parseColor("#333333"),
                    "合计:¥" + (t.payPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0),
                    "合计:"
                )
                // Each branch sets the visibility of the bottom bar and the pickup-code button
                // because row views are reused and would otherwise keep a previous order's
                // settings.
                when (t.state) {
                    0 -> {
                        viewBinding?.linBottom?.visibility = View.VISIBLE
                        viewBinding?.btnFeedback?.visibility = View.VISIBLE
                        viewBinding?.btnOutCode?.visibility = View.VISIBLE
                        viewBinding?.tvStatus?.text = "待取货"
                        viewBinding?.tvStatus?.setTextColor(Color.parseColor("#54B9F8"))
                    }
                    1 -> {
                        viewBinding?.linBottom?.visibility = View.VISIBLE
                        viewBinding?.btnFeedback?.visibility = View.VISIBLE
                        viewBinding?.btnOutCode?.visibility = View.GONE
                        viewBinding?.tvStatus?.text = "已完成"
                        viewBinding?.tvStatus?.setTextColor(Color.parseColor("#CCCCCC"))
                    }
                    else -> {
                        viewBinding?.linBottom?.visibility = View.GONE
                        viewBinding?.btnOutCode?.visibility = View.GONE
                        // States 2 and 3 get the same label and colour; any other value clears the
                        // label.
                        when (t.state) {
                            2 -> {
                                viewBinding?.tvStatus?.text = "已退单"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                            }
                            3 -> {
                                viewBinding?.tvStatus?.text = "已退单"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                            }
                            else -> {
                                viewBinding?.tvStatus?.text = ""
                            }
                        }
                    }
                }
            }
            // A null or empty goods list becomes a new empty list, so the count below is 0 and the
            // nested adapter gets no rows.
            val datas = t?.goodsIndentSonAppVOList?.takeIf { it.isNotEmpty() } ?: ArrayList()
            var num = 0
            // Each goods item is tagged with its parent order id, and a null quantity counts as 0,
            // so quantities 2, null and 3 show as 5 items.
            datas.forEach {
                it.objId = t?.id
                num += it.num ?: 0
            }
            viewBinding?.tvTotal?.text = "共${num}件"
            // A new nested adapter is built on every bind, so a reused row never shows goods from
            // the order it held before.
            val adapter = CommodityAddAdapter(requireActivity(), datas, "4")
            viewBinding?.rcList?.adapter = adapter
            viewBinding?.rcList?.isFocusable = false

            // The listeners read t when clicked; if the row had no order, the id and machine
            // fields are put into the bundle as null.
            viewBinding?.layout?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    val bundle = Bundle()
                    bundle.putString("id", t?.id)
                    mystartActivity(OrderKitchenInfoActivity::class.java, bundle)
                }
            })
            viewBinding?.btnFeedback?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    val bundle = Bundle()
                    bundle.putString("img", t?.cookMachineImg)
                    bundle.putString("machineId", t?.cookMachineId)
                    bundle.putString("name", t?.cookMachineName)
                    bundle.putString("address", t?.cookMachineAddress)
                    mystartActivity(FaultReportActivity::class.java, bundle)
                }
            })
            viewBinding?.btnOutCode?.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    val bundle = Bundle()
                    bundle.putString("orderId", t?.id)
                    mystartActivity(OrderPaySuccessActivity::class.java, bundle)
                }
            })
        }
    }
}
