/*
 * Handles the join-application submit response: on success it shows a toast and closes the
 * WantJionActivity; on failure it shows the error message and keeps the form open.
 */
package com.zennedor.foodworkshopuser.activity.mine

import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

class SubmitDataObserver(private val activity: WantJionActivity) : MyObserver<String>(activity) {
    override fun onSuccess(data: String?) {
        IToastUtils.showToast("提交成功")
        activity.finish()
    }

    override fun onFailure(e: Throwable?, errorMsg: String?) {
        IToastUtils.showToast(errorMsg)
    }
}
