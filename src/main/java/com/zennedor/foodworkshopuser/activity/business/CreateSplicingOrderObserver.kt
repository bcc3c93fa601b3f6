package com.zennedor.foodworkshopuser.activity.business

import android.content.Intent
import com.zennedor.foodworkshopuser.activity.order.SplicingOrdersActivity
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

/**
 * The new group order's id becomes the activity's splicingId (its onResume then shows the group
 * button) and the group order screen opens.
 */
class CreateSplicingOrderObserver(private val activity: BusinessDetailActivity) : MyObserver<Any>(activity) {
    override fun onSuccess(data: Any?) {
        activity.splicingId = data?.toString() ?: ""
        activity.startActivity(
            Intent(activity, SplicingOrdersActivity::class.java)
                .putExtra("splicingId", activity.splicingId)
                .putExtra("machineId", activity.machineId)
        )
    }

    override fun onFailure(e: Throwable?, errorMsg: String?) {
        IToastUtils.showToast(errorMsg)
    }
}
