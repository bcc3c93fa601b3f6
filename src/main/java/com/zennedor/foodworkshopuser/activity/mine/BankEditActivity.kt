/*
 * Form for a bank card's bank, branch, holder and account number. When started with any extras it
 * switches the title to editing and pre-fills the fields with fixed values. Submitting checks the
 * four fields in order, then shows a success toast and closes.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.text.TextUtils
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.databinding.ActivityMineBankeditBinding
import com.zennedor.library.utils.IToastUtils

class BankEditActivity : BasicActivity<ActivityMineBankeditBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot,true)
        val startIntent = intent
        // Only the presence of extras is checked, not their content. Without extras the layout's
        // own title and empty fields remain.
        if (startIntent != null && startIntent.extras != null) {
            viewBinding?.apply {
                titleBar.setTitle("编辑银行卡")
                etInputBank.setText("兴业银行")
                etInputBankInfo.setText("高新环球支行")
                etInputUser.setText("张三")
                etInputBankNum.setText("14357386344963463")
            }
        }
    }

    override fun initData() {

    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener { finish() }
            btnAdd.setOnClickListener{ submitData() }
        }
    }

    fun submitData(){
        val bankName = viewBinding?.etInputBank?.text.toString()
        val bankInfo = viewBinding?.etInputBankInfo?.text.toString()
        val bankUser = viewBinding?.etInputUser?.text.toString()
        val bankNum = viewBinding?.etInputBankNum?.text.toString()
        // The first empty field, in bank, branch, holder, account order, shows its toast and stops
        // the submit.
        if (TextUtils.isEmpty(bankName)) {
            IToastUtils.showToast("请输入开户银行")
            return
        }
        if (TextUtils.isEmpty(bankInfo)) {
            IToastUtils.showToast("请收入银行信息")
            return
        }
        if (TextUtils.isEmpty(bankUser)) {
            IToastUtils.showToast("请输入开户姓名")
            return
        }
        if (TextUtils.isEmpty(bankNum)) {
            IToastUtils.showToast("请输入银行账号")
            return
        }

        IToastUtils.showToast("提交成功")
        finish()
    }
}
