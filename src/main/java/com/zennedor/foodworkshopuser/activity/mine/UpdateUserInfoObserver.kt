/*
 * Handles the profile-update response: on success it shows a toast, sets result code 101 for any
 * caller that started the screen for a result, and finishes UserInfoActivity; on failure it only
 * shows the error message.
 */
package com.zennedor.foodworkshopuser.activity.mine

import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

class UpdateUserInfoObserver(private val activity: UserInfoActivity) : MyObserver<String>(activity) {
    override fun onSuccess(data: String?) {
        IToastUtils.showToast("修改成功")
        activity.setResult(101)
        activity.finish()
    }

    override fun onFailure(e: Throwable?, errorMsg: String?) {
        IToastUtils.showToast(errorMsg)
    }
}
