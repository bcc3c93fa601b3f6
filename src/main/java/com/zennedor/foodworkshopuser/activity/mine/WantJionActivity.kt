/*
 * Collects a join application made of name, phone, address, a join type chosen in a picker, and
 * optional remarks, then checks the fields in order and posts them through saveApplyJoin. The type
 * label is turned into a numeric code just before sending, and SubmitDataObserver closes the
 * screen once the server accepts it.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.databinding.ActivityMineWantJoinBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.RegexUtils

class WantJionActivity : BasicActivity<ActivityMineWantJoinBinding>(), IClickListener {
    override fun onClick(view: View) {
        super.onClick(view)
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar?.layoutRoot,true)
    }

    override fun addListener() {
        // The back area calls finish directly instead of going through onClickView.
        viewBinding.titleBar?.setLeftLayoutClickListener {
            finish()
        }
        viewBinding.btnSubmit?.setOnClickListener(this)
        viewBinding?.tvType?.setOnClickListener(this)

    }

    //提交数据
    fun submitData(){
        // The fields are checked in this order: name, phone present, phone format, address, then
        // type. The first failure shows a toast and stops, and remarks are never checked, so they
        // may be empty.
        val name = viewBinding.etInputName?.text.toString()
        val tel = viewBinding.etInputTel?.text.toString()
        val address = viewBinding.etInputAddress?.text.toString()
        val type = viewBinding?.tvType?.text.toString()
        val remarks = viewBinding?.etInputRemarks?.text.toString()

        if(TextUtils.isEmpty(name)){
            IToastUtils.showToast("请输入姓名")
            return
        }
        if(TextUtils.isEmpty(tel)){
            IToastUtils.showToast("请输入联系电话")
            return
        }
        if(!RegexUtils.isMobileNum(tel)){
            IToastUtils.showToast("请输入合法的联系方式")
            return
        }
        if(TextUtils.isEmpty(address)){
            IToastUtils.showToast("请输入所在地址")
            return
        }
        if(TextUtils.isEmpty(type)){
            IToastUtils.showToast("请选择加盟类型")
            return
        }
        //加盟类型（0智能厨房，1区域代理，2中央厨房）
        val typeCode = when(type){
            "智能厨房" -> {
                "0"
            }
            "区域代理" -> {
                "1"
            }
            "中央厨房" -> {
                "2"
            }
            else -> ""
        }

        // The type label normally comes from the picker, so 区域代理, for example, is sent as "1"; any
        // text outside the three labels is sent as an empty code.
        var params = hashMapOf<String,String>()
        params["name"] = name
        params["phone"] = tel
        params["address"] = address
        params["type"] = typeCode
        params["remark"] = remarks

        HttpRequest.send(this, RetrofitUtils.getApiServer().saveApplyJoin(params),SubmitDataObserver(this))
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.tvType -> {
                // The keyboard is hidden before the picker opens, and unlike the sex picker no
                // setSelectOptions call is made here.
                KeyboardUtils.hideSoftInput(this)
                val list = arrayListOf("智能厨房","区域代理","中央厨房")
                SelectPickeUtils.getInstance(this)
                    .showPickerView("加盟类型", list, null, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            viewBinding?.tvType?.setText(list[options1])
                        }
                    })
            }
            R.id.btnSubmit -> {
                submitData()
            }
        }
    }

    override fun initData() {
    }
}
