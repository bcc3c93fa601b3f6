/*
 * Shows a paged list of points-mall orders, filtered by a status label passed in the fragment
 * arguments, with pull-to-refresh and load-more. getIntegralIndentList builds the query from
 * fromType, status and the rows already held by the adapter. It then sends the query and fills
 * ListAdapter, switching the multi-state container between success, empty and error. The fragment
 * subscribes to EventBus from initView until onDestroy, so an "action_update_order" event changes
 * fromType and reloads from the first page. A successful confirmIntegralIndent posts that same
 * event, so confirming receipt triggers the reload.
 */
package com.zennedor.foodworkshopuser.fragment.order

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.order.OrderMallInfoActivity
import com.zennedor.foodworkshopuser.adapter.IntegralShopcarAdapter
import com.zennedor.foodworkshopuser.bean.EventBean
import com.zennedor.foodworkshopuser.bean.IntegralMallOrderBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ItemOrderKitchenListBinding
import com.zennedor.foodworkshopuser.fragment.BasicFragment
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.FontUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.databinding.LayoutListviewBinding
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallOrderListFragment : BasicFragment<LayoutListviewBinding>() {

    /**
     * Chooses which order type is requested and is passed to the detail screen; it starts as "商品"
     * and is replaced by the data of each "action_update_order" event.
     */
    var fromType = "商品"
    /**
     * Matched by prefix, so a label with a suffix such as "待收货(3)" still maps to state "1"; a
     * label that matches nothing sends an empty state.
     */
    private var status: String = ""
    private lateinit var adapter: ListAdapter

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        // A missing argument becomes "", which matches no status prefix.
        status = arguments?.getString("status") ?: ""

        // The adapter must exist before the first load, because load-more reads adapter.data.size
        // to compute its offset.
        adapter = ListAdapter()
        viewBinding.list.adapter = adapter

        getIntegralIndentList(true)
    }

    override fun addListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getIntegralIndentList(true)

                // In goods mode a manual refresh also asks subscribers to update their counts;
                // coupon mode refreshes only the list.
                if ("商品" == fromType) {
                    EventBus.getDefault().post(EventBean("action_update_count", ""))
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getIntegralIndentList(false)
            }
        })
    }

    /**
     * Runs on the main thread because it reloads views; a null event or any other action is
     * ignored. A null data value sets fromType to "", which is then requested as type "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventListener(event: EventBean?) {
        if ("action_update_order" == event?.action) {
            fromType = event?.data?.toString() ?: ""
            getIntegralIndentList(true)

            // Posted whatever fromType is, unlike the refresh path, which posts only in goods
            // mode.
            EventBus.getDefault().post(EventBean("action_update_count", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    fun getIntegralIndentList(isRefresh: Boolean) {

        // coupon orders are requested as type "1", goods orders as type "0"
        val orderType = if ("优惠券" == fromType) "1" else "0"

        var orderStatus: String? = null

        // Maps the tab label to the server state code: awaiting shipment "0", awaiting receipt
        // "1", completed "2", anything else "".
        orderStatus = if (status.startsWith("待发货")) {
            "0"
        } else if (status.startsWith("待收货")) {
            "1"
        } else if (status.startsWith("已完成")) {
            "2"
        } else ""

        // A refresh starts at offset 0; load-more continues after the rows already shown. For
        // example, with 20 rows loaded the next request uses offset 20.
        val offset: Int = if (isRefresh) 0 else adapter.data.size
        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        map["offset"] = offset.toString()
        map["state"] = orderStatus
        map["type"] = orderType
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().getIntegralIndentList(map), object : MyObserver<PageBean<IntegralMallOrderBean>>() {
            override fun onSuccess(data: PageBean<IntegralMallOrderBean>?) {
                closeRefresh(viewBinding.refreshLayout)
                // Success is shown first and is replaced by the empty state below only if the
                // merged list has no rows.
                viewBinding.multiStateContainer.show(SuccessState::class.java, true) {}
                // If the page or its list is null, the adapter keeps its rows and the no-more-data
                // flag is left unchanged.
                data?.let {
                    it.list?.let {
                        if (isRefresh) {
                            adapter.setData(it)
                        } else {
                            adapter.addData(it)
                        }

                        if ( adapter.data.isEmpty()) {
                            viewBinding.multiStateContainer.show(EmptyState::class.java, true) { }
                        }

                        // The last page turns off further load-more until the next refresh resets
                        // it.
                        viewBinding.refreshLayout.setNoMoreData(data.isLastPage)
                    }
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
                // A failed load-more also replaces the whole list with the error state, and retry
                // always reloads from offset 0.
                viewBinding.multiStateContainer.show(ErrorState().apply { retry(object : ErrorState.OnRetryClickListener {
                    override fun retry() {
                        getIntegralIndentList(true)
                    }
                }) })
            }
        })
    }

    /**
     * On success, posts "action_update_order" with "商品", so each subscribed list switches to goods
     * mode and reloads from the first page.
     */
    fun confirmIntegralIndent(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(requireActivity(), RetrofitUtils.getApiServer().confirmIntegralIndent(map), object : MyObserver<String>(requireActivity()) {
            override fun onSuccess(data: String?) {
                EventBus.getDefault().post(EventBean("action_update_order", "商品"))
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * An inner class, so bindings can read fromType and call the fragment's request and navigation
     * methods.
     */
    inner class ListAdapter : CommonRecyclerAdapter<IntegralMallOrderBean, ItemOrderKitchenListBinding>(requireActivity(), R.layout.item_order_kitchen_list) {
        override fun convert(holder: CommonRecyclerHolder, viewBinding: ItemOrderKitchenListBinding?, bean: IntegralMallOrderBean?) {
            bean?.let { bean ->
                viewBinding?.tvName?.text = "示例小馆"
                viewBinding?.btnOutCode?.text = "确认收货"
                viewBinding?.tvTotal?.visibility = View.GONE

                // For example, payPrice "100" with mailPrice "5" gives "100积分+¥5"; with mailPrice
                // null or "0" it gives "100积分".
                var price: String? = null
                price =
                    if ((bean.mailPrice ?: "0").toFloat() > 0f) {
                        StringBuilder().append(bean.payPrice ?: "0")
                            .append("积分+¥").append(bean.mailPrice ?: "0").toString()
                    } else {
                        StringBuilder().append(bean.payPrice ?: "0")
                            .append("积分").toString()
                    }

                FontUtils.setPartColor(requireActivity(), viewBinding?.tvTotalPrice!!, Color.parseColor("#333333"), "实付:$price", "实付:")

                // A new nested adapter is built on every bind and is filled with this order's
                // goods list.
                val adapter = IntegralShopcarAdapter(requireContext(),"2")
                viewBinding?.rcList?.adapter = adapter
                adapter.setData(bean.goodsIndentSonAppVOList)

                // Each known state sets the label, its color, the bottom bar and the alignment of
                // the total price. The opposite rule is removed first because recycled rows keep
                // the rules of their previous binding. Any other state changes none of these, so
                // the row keeps its previous settings.
                when (bean.state) {
                    "0" -> {
                        viewBinding?.tvStatus?.visibility = View.VISIBLE
                        viewBinding?.tvStatus?.text = "待发货"
                        viewBinding?.tvStatus?.setTextColor(Color.parseColor("#54B9F8"))
                        viewBinding?.linBottom?.visibility = View.GONE
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, viewBinding?.tvTotalPrice?.id!!)
                    }
                    "1" -> {
                        viewBinding?.tvStatus?.visibility = View.VISIBLE
                        viewBinding?.tvStatus?.text = "待收货"
                        viewBinding?.tvStatus?.setTextColor(Color.parseColor("#54B9F8"))
                        // Only orders of type "0" that are awaiting receipt show the confirm
                        // button.
                        if ("0" == bean.type) {
                            viewBinding?.linBottom?.visibility = View.VISIBLE
                            viewBinding?.btnOutCode?.visibility = View.VISIBLE
                        } else viewBinding?.linBottom?.visibility = View.GONE
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT, viewBinding?.tvTotalPrice?.id!!)
                    }
                    "2" -> {
                        viewBinding?.tvStatus?.visibility = View.VISIBLE
                        viewBinding?.tvStatus?.text = "已完成"
                        viewBinding?.tvStatus?.setTextColor(Color.parseColor("#CCCCCC"))
                        viewBinding?.linBottom?.visibility = View.GONE
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        (viewBinding?.tvTotalPrice?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, viewBinding?.tvTotalPrice?.id!!)
                    }
                }

                // This runs after the state branch, so type "1" orders never show the status label
                // whatever their state.
                if ("1" == bean.type) {
                    viewBinding?.tvStatus?.visibility = View.GONE
                } else {
                    viewBinding?.tvStatus?.visibility = View.VISIBLE
                }

                // Opens the detail screen with the order id and the list's current fromType.
                viewBinding?.layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", bean.id)
                        bundle.putString("type", fromType)
                        mystartActivity(OrderMallInfoActivity::class.java, bundle)
                    }
                })

                viewBinding?.btnOutCode?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        // Only a dialog result of "1" confirms; any other result does nothing. A
                        // null id is sent as "".
                        CusDialog.showAlert(requireActivity(), "是否确认收货?", object : OnCallback<String> {
                            override fun callback(t: String?) {
                                when (t) {
                                    "1" -> {
                                        confirmIntegralIndent(bean.id ?: "")
                                    }
                                }
                            }
                        })
                    }
                })
            }
        }
    }
}
