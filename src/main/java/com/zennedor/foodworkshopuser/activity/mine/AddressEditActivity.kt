/*
 * Edits or adds a delivery address: when started with an AddressBean under "data", the form is
 * pre-filled and its id is kept, otherwise the form starts empty. The city button opens a picker,
 * and the save button validates the fields in order and posts them through changeUserAddress.
 * Editing and adding differ only in whether an id is in the request. A successful save returns
 * result code 101 and closes the screen.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.text.TextUtils
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.AddressBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineAddressEditBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.RegexUtils

class AddressEditActivity : BasicActivity<ActivityMineAddressEditBinding>(), IClickListener {
    /**
     * Set only when an AddressBean was passed in, and sent as "id" only while non-null.
     */
    private var id: String? = null
    override fun onClick(v: View?) {
        // Keeps the interface's default click handling rather than any inherited from
        // BasicActivity.
        super<IClickListener>.onClick(v)
    }

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot, true)
    }

    override fun initData() {
        // Each early return leaves the form blank and id null, so the screen works as an add form.
        val startIntent = intent ?: return
        val extras = startIntent.extras ?: return
        val data = extras.getSerializable("data") ?: return
        // Expects the "data" extra to be an AddressBean.
        val item = data as AddressBean
        id = item.id
        viewBinding?.apply {
            etInputName.setText(item.name)
            etInputTel.setText(item.phone)
            btnCity.setText(item.area)
            etAddress.setText(item.address)
            // "1" marks the default address, the same encoding the save request uses.
            switchDef.isChecked = "1" == item.isDefault
        }
    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener(this@AddressEditActivity)
            btnCity.setOnClickListener(this@AddressEditActivity)
            btnAdd.setOnClickListener(this@AddressEditActivity)
        }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            // Back action of the title bar's left layout.
            R.id.layoutMenu -> finish()
            R.id.btnCity -> selectCity()
            R.id.btnAdd -> changeUserAddress()
        }
    }

    fun selectCity(){
        SelectPickeUtils.getInstance(this)!!.showCityPickerView(null, "1",object :SelectPickeUtils.OnSelectListener<String>{
            override fun onSelect(t: String) {
                // Strips the picker's separators, so a choice such as "A-B-C" shows as "ABC".
                viewBinding?.btnCity?.setText(t.replace("-",""))
            }
        })
    }
    //保存地址
    private fun changeUserAddress() {
        val userName = viewBinding?.etInputName?.text.toString()
        val tel = viewBinding?.etInputTel?.text.toString()
        val city = viewBinding?.btnCity?.text.toString()
        val address = viewBinding?.etAddress?.text.toString()

        // Checks run in field order; the first failure shows a toast and stops the save.
        if (TextUtils.isEmpty(userName)) {
            IToastUtils.showToast("请输入收货人")
            return
        }
        if (TextUtils.isEmpty(tel)) {
            IToastUtils.showToast("请输入手机号")
            return
        }
        // Runs only after the number is non-empty, so an empty field gets the "enter" prompt
        // rather than the "invalid" one.
        if (!RegexUtils.isMobileNum(tel)) {
            IToastUtils.showToast("请输入合法的手机号")
            return
        }
        if (TextUtils.isEmpty(city)) {
            IToastUtils.showToast("请选择省市区")
            return
        }
        if (TextUtils.isEmpty(address)) {
            IToastUtils.showToast("请填写详细地址")
            return
        }

        val data = HashMap<String, String>()
        if (id != null) {
            data["id"] = id!!
        }
        data["name"] = userName
        data["phone"] = tel
        data["area"] = city
        data["address"] = address
        // The switch state is sent as "1" or "0".
        data["isDefault"] = if (viewBinding?.switchDef?.isChecked == true) "1" else "0"
        HttpRequest.send(this, RetrofitUtils.getApiServer().changeUserAddress(data), object : MyObserver<String>(this@AddressEditActivity) {
            override fun onSuccess(t: String?) {
                IToastUtils.showToast("提交成功")
                // Result code 101 tells the launching screen that the save succeeded before this
                // one closes.
                setResult(101)
                finish()
            }

            override fun onFailure(e: Throwable?, msg: String?) {
                // The screen stays open with its input intact, so the user can retry.
                IToastUtils.showToast(msg)
            }
        })
    }
}
