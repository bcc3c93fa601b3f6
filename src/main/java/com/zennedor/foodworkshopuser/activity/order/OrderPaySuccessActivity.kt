/*
 * Shows the payment-success screen for an order whose id arrives in the "orderId" extra. initData
 * stores the id, then requests the order and writes its outCode into a disabled field. The
 * title-bar back action closes both this screen and CreateOrderActivity.instance, while btnBack
 * closes only this screen. btnOrder opens OrderKitchenInfoActivity for the same order.
 */
package com.zennedor.foodworkshopuser.activity.order

import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.OrderBean
import com.zennedor.foodworkshopuser.databinding.ActivityOrderPaySuccessBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

class OrderPaySuccessActivity : BasicActivity<ActivityOrderPaySuccessBinding>(),
    IClickListener {
    private var orderId: String = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
    }

    override fun initData() {

        orderId = intent?.extras?.getString("orderId") ?: ""
        getCabinetOrderDetail()

        // Disabled so the field only displays the code returned by the request and cannot be
        // edited.
        viewBinding?.etCode?.setEnabled(false)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            // The safe call does nothing when no CreateOrderActivity instance is held.
            CreateOrderActivity.instance?.finish()
            finish()
        }
        viewBinding?.btnBack?.setOnClickListener(this)
        viewBinding?.btnOrder?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnOrder -> {
                val bundle = Bundle()
                // Passes the stored order id under the "id" key. This id is empty if the extra was
                // missing.
                bundle.putString("id", orderId)
                mystartActivity(OrderKitchenInfoActivity::class.java, bundle)
            }
        }
    }

    /**
     * *查看订单
     */
    private fun getCabinetOrderDetail() {
        HttpRequest.send(
            this, RetrofitUtils.getApiServer().getCabinetOrderDetail(orderId),
            object : MyObserver<OrderBean?>() {

                public override fun onSuccess(data: OrderBean?) {
                    if (null == data) return
                    // A null outCode clears the field to an empty string.
                    viewBinding?.etCode?.setText(data.outCode ?: "")
                }

                public override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
