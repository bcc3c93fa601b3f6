/*
 * Shows the user's points-based shopping cart, splitting server cart items into an active list and
 * an invalid list, each backed by its own IntegralShopcarAdapter. The active adapter reports
 * selections through a callback that stores them in selectMap and recomputes the points total
 * shown at the bottom. A title-bar toggle switches between checkout mode and edit mode, and the
 * bottom button either opens IntegralOrderActivity with the selected items or deletes them after
 * confirmation. Deleting, pull-to-refresh and a matching result from the order screen all reload
 * the cart from the server.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.adapter.IntegralShopcarAdapter
import com.zennedor.foodworkshopuser.bean.CarBean
import com.zennedor.foodworkshopuser.bean.ShopCarBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityIntegralShopCarBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

class IntegralShopCarActivity : BasicActivity<ActivityIntegralShopCarBinding>(), IClickListener {

    /**
     * Lists items whose state is "1" and is the only adapter whose selections are tracked.
     */
    lateinit var integralShopcarAdapter: IntegralShopcarAdapter
    /**
     * Lists every item whose state is not "1", including a null state.
     */
    lateinit var invalidAdapter: IntegralShopcarAdapter
    /**
     * False means checkout mode, true means edit (delete) mode.
     */
    private var isEdit: Boolean = false
    /**
     * Selections reported by the active adapter's callback; stays null until the adapter first
     * calls back, which the buy button treats the same as an empty selection.
     */
    var selectMap: HashMap<Int, ShopCarBean>? = null

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        AppUtils.setPartColor(this, viewBinding?.tvTotalPrice, 15f, R.color.red, "合计:0积分", "0积分")

        integralShopcarAdapter = IntegralShopcarAdapter(this, null)
        viewBinding?.rvList?.adapter = integralShopcarAdapter
        viewBinding?.rvList?.isFocusable = false
        // Each callback replaces selectMap with the adapter's map and redraws the select-all box
        // and the total.
        integralShopcarAdapter.onCallback = object : OnCallback<java.util.HashMap<Int, ShopCarBean>> {
            override fun callback(t: java.util.HashMap<Int, ShopCarBean>) {
                selectMap = t
                // Select-all is checked only when every active row is selected, which also holds
                // when both counts are zero.
                viewBinding?.cbAll?.isChecked = t.size == integralShopcarAdapter.data.size
                var totalPrice = 0.0
                t.entries.forEach { entry ->
                    val price = entry.value.price
                    // Sums price times quantity, with a missing price or quantity counting as 0;
                    // for example, price "10" with num "2" plus price "5" with num "1" gives 25.0.
                    totalPrice += (price?.toDouble()
                        ?: 0.0) * (entry.value.num?.toInt() ?: 0)
                }
                AppUtils.setPartColor(
                    this@IntegralShopCarActivity,
                    viewBinding?.tvTotalPrice,
                    15f,
                    R.color.red,
                    "合计:${totalPrice}积分",
                    "${totalPrice}积分"
                )
            }
        }
        // The second constructor argument differs from the active adapter's null; its effect lives
        // inside the adapter.
        invalidAdapter = IntegralShopcarAdapter(this, "1")
        viewBinding?.rvInvalidList?.adapter = invalidAdapter
        viewBinding?.rvInvalidList?.isFocusable = false
    }

    override fun initData() {
        getGoodsShoppingCarUserList()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.titleBar?.setRightLayoutClickListener2 {
            // Flipping the mode swaps which bottom views are visible and what the buy button does
            // in onClickView.
            if (isEdit) {
                isEdit = false
                viewBinding?.titleBar?.setRightTxt("管理")
                viewBinding?.cbAll?.visibility = View.GONE
                viewBinding?.tvMyIntegral?.visibility = View.VISIBLE
                viewBinding?.tvTotalPrice?.visibility = View.VISIBLE
                viewBinding?.btnBuy?.text = "兑换"
            } else {
                isEdit = true
                viewBinding?.titleBar?.setRightTxt("完成")
                viewBinding?.cbAll?.visibility = View.VISIBLE
                viewBinding?.tvMyIntegral?.visibility = View.GONE
                viewBinding?.tvTotalPrice?.visibility = View.GONE
                viewBinding?.btnBuy?.text = "删除"
            }
            integralShopcarAdapter.updateStatus(isEdit)
            // Clears all row checks on every mode switch, so a selection made in one mode is not
            // carried into the other.
            integralShopcarAdapter.updateCheck(false)
        }
        viewBinding?.cbAll?.setOnClickListener {
            viewBinding?.cbAll?.isChecked = !(viewBinding?.cbAll?.isChecked ?: false)
            // Passes the box's resulting checked state to the adapter, which checks or unchecks
            // every active row.
            integralShopcarAdapter.updateCheck(viewBinding?.cbAll?.isChecked ?: false)
        }
        viewBinding?.btnBuy?.setOnClickListener(this)
        viewBinding!!.refreshLayout.setOnRefreshListener { getGoodsShoppingCarUserList() }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBuy -> {
                // Guards both modes, so neither checkout nor delete runs without at least one
                // selected item.
                if (selectMap == null || selectMap!!.isEmpty()) {
                    IToastUtils.showToast("请至少选择一项内容")
                    return
                } else if (!isEdit) {
                    val list = ArrayList<ShopCarBean>()
                    selectMap?.entries?.forEach {
                        list.add(it.value)
                    }
                    val mBundle = Bundle()
                    mBundle.putSerializable("list", list)
                    // Request code 101 must match the check in onActivityResult for the cart to
                    // refresh after ordering.
                    mystartActivityForResult(IntegralOrderActivity::class.java, mBundle, 101)
                } else {
                    CusDialog.showAlert(this, "确认删除？", object : OnCallback<String> {
                        override fun callback(t: String?) {
                            // Deletion runs only when the dialog reports "1"; any other value
                            // leaves the cart untouched.
                            if (t == "1") {
                                deleteShoppingCarUser()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Requests the cart with type "0", and limit and offset both "0", and rebuilds both lists from
     * the response.
     */
    fun getGoodsShoppingCarUserList() {
        val map = HashMap<String, String>()
        map["limit"] = "0"
        map["offset"] = "0"
        map["type"] = "0"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getGoodsShoppingCarUserList(map),
            object :



            MyObserver<CarBean>(this@IntegralShopCarActivity) {
                override fun onSuccess(data: CarBean?) {
                    // Ends the refresh animation first, so it stops even when the response carries
                    // no list.
                    closeRefresh(viewBinding!!.refreshLayout)
                    data?.pageInfo?.list?.let { list ->
                        val okList = ArrayList<ShopCarBean>()
                        val noList = ArrayList<ShopCarBean>()
                        for (datum in list) {
                            if ("1" == datum.state) {
                                okList.add(datum)
                            } else {
                                noList.add(datum)
                            }
                        }
                        // Both adapters are replaced wholesale on every load, and the title count
                        // reflects only active items.
                        integralShopcarAdapter.setData(okList)
                        invalidAdapter.setData(noList)
                        viewBinding!!.titleBar.setTitle("购物车（${okList.size}）")
                        AppUtils.setPartColor(this@IntegralShopCarActivity, viewBinding?.tvMyIntegral, 15f, R.color.red, "我的积分:${data.integral}", "${data.integral}")
                        // Hides the invalid section entirely when no item falls outside state "1".
                        if (noList.isEmpty()) {
                            viewBinding!!.tvInvalid.visibility = View.GONE
                            viewBinding!!.rvInvalidList.visibility = View.GONE
                        } else {
                            viewBinding!!.tvInvalid.visibility = View.VISIBLE
                            viewBinding!!.rvInvalidList.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding!!.refreshLayout)
                }
            })
    }

    /**
     * 购物车删除
     */
    private fun deleteShoppingCarUser() {
        val idList = ArrayList<String>()
        selectMap?.entries?.forEach {
            idList.add(it.value.id ?: "")
        }
        val map = HashMap<String, String>()
        // Ids are sent as one comma-separated string; ids "3" and "7" become "3,7".
        map["id"] = idList.joinToString(",")
        map["type"] = "0"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().deleteShoppingCarUser(map),
            object : MyObserver<String>(this@IntegralShopCarActivity) {
                override fun onSuccess(data: String?) {
                    integralShopcarAdapter.updateCheck(false)
                    getGoodsShoppingCarUserList()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the order screen returns result code 101 for request 101, clearing
        // checks first so stale selections are dropped.
        if (101 == requestCode && 101 == resultCode) {
            integralShopcarAdapter.updateCheck(false)
            getGoodsShoppingCarUserList()
        }
    }

}
