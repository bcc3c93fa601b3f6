/*
 * Screen for requesting a withdrawal of the user's balance to a bank account. initData attaches an
 * input filter to the amount field, loads the balance into money, and loads saved bank details to
 * prefill the form. The filter caps input at money, so it must finish loading before the amount
 * field and the "all" button work. Until then both are held to "0". Submit checks the amount and
 * all four bank fields, posts them, and on success returns result 101 and closes.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.BankInfoBean
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineWithdrawalBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.MoneyFormatUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal

class WithdrawalActivity : BasicActivity<ActivityMineWithdrawalBinding>(),IClickListener{
    /**
     * Withdrawable balance as text, filled by getUserMy. It is read by the "all" button and by the
     * amount filter's cap; before it loads, any positive input is reset to "0".
     */
    private var money = "0"
    private var openIdApp = ""

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
    }

    override fun initData() {
        // Allows at most 18 digits before the decimal point.
        setPricePoint(viewBinding.etInputMoney,18)
        getUserMy()
        getBankInfo()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnAll.setOnClickListener(this)
        viewBinding.btnChoice.setOnClickListener(this)
        viewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            // Closes the screen without setting a result.
            R.id.layoutMenu -> finish()
            R.id.btnAll->{
                // Fills in the whole balance and moves the cursor to the end; the amount filter
                // still runs on this text.
                viewBinding.etInputMoney.setText(money)
                viewBinding.etInputMoney.setSelection(viewBinding.etInputMoney.length())
            }
            R.id.btnChoice->choiceMode()
            R.id.btnSubmit->withdrawal()
        }
    }

    fun choiceMode(){
        val modes = arrayListOf("银行卡")

        // Opens a single-column picker, preselecting the entry whose label matches the current
        // tvMode text.
        SelectPickeUtils.getInstance(this)
                .showPickerView("请选择", modes, null,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            if ("微信" == modes[options1]){
                                showBindTips()
                                return@OnOptionsSelectListener
                            }
                            // Shows the chosen label and only the form section that matches it; a
                            // bank-card choice shows layoutBank and hides layoutAli.
                            viewBinding.tvMode.text = modes[options1]
                            viewBinding.layoutAli.visibility = if ("支付宝" == modes[options1]) View.VISIBLE else View.GONE
                            viewBinding.layoutBank.visibility = if ("银行卡" == modes[options1]) View.VISIBLE else View.GONE
                        })
                .setSelectOptions(modes.indexOf(viewBinding.tvMode.text))
    }

    /**
     * Reshapes the amount on every edit. It keeps at most two decimals and at most max integer
     * digits, turns a lone "." into "0.", and keeps a leading 0 from being followed by another
     * digit. It then clamps the value to the balance. Each setText here runs the watcher again on
     * the corrected text, so every rule is applied again to the result.
     */
    private fun setPricePoint(editText: EditText, max:Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty input uses large bold text; the else branch restores 16sp normal text
                // for the hint.
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.textSize = 20f
                    editText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    var s = s ?: ""
                    //判断是否包含小数.
                    if (s.toString().contains(".")) {
                        //若包含，判断小数点后的位数最多两位数，若超过两位数，舍弃多余的数字
                        if (s.length - 1 - s.toString().indexOf(".") > 2) {
                            // Cuts the text two places after the point, so "12.345" (dot at index
                            // 2, 3 decimals) becomes "12.34".
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3)
                            editText.setText(s)
                            editText.setSelection(editText.length())
                        }

                        val list = s.split(".")

                        if (list[0].length > max) {
                            // Keeps the first max characters of the integer part and reattaches
                            // the fraction, so 19 integer digits plus ".5" become 18 digits plus
                            // ".5".
                            editText.setText(s.subSequence(0, max).toString() + "." + list[1])
                            editText.setSelection(editText.length())
                        }
                    } else {
                        //若不包含，判断数字的位数是否超过max，若超过，舍弃多余的数字
                        if (s.length > max) {
                            editText.setText(s.subSequence(0, max).toString())
                            editText.setSelection(editText.length())
                        }
                    }
                    //如果第一位是小数点，前面自动加0
                    if (s.toString().trim().substring(0) == ".") {
                        s = "0" + s
                        editText.setText(s)
                        editText.setSelection(2)
                    }
                    //如果第一位是0，第二位只能是小数点，不能是0
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length > 1) {
                        // For "05" the second character is not ".", so the field is cut back to
                        // "0". The early return skips the balance check for that text.
                        val indexText = s.toString().subSequence(1, 2).toString()
                        if (indexText != ".") {
                            editText.setText(s.subSequence(0, 1).toString())
                            editText.setSelection(1)
                            return
                        }
                    }
                    //判断输入的数字是否大于余额
                    try {
                        // Compares the amount as a Float with the balance; a larger amount is
                        // replaced by the balance text. If either value fails to parse, the field
                        // is cleared.
                        val inputMoney = editText.text.toString().toFloat()
                        if (inputMoney > money.toFloat()){
                            editText.setText(money)
                            editText.setSelection(money.length)
                        }
                    }catch (e:Exception){
                        editText.setText("")
                    }
                } else {
                    editText.textSize = 16f
                    editText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    internal fun showBindTips(){
        // The callback value "1" is treated as confirmation; any other value just closes the
        // dialog without action.
        CusDialog.showAlert(this,"请先绑定微信后进行提取",object : OnCallback<String>{
            override fun callback(t: String?) {
                if ("1" != t) return
                mystartActivityForResult(UserInfoActivity::class.java,101)
            }
        })
    }

    fun withdrawal(){
        // This local money is the typed amount and hides the balance field of the same name for
        // the rest of the method.
        val money = viewBinding.etInputMoney.text.toString()
        val payType = viewBinding.tvMode.text.toString()
        if (TextUtils.isEmpty(money) || money.toFloat() <= 0){
            IToastUtils.showToast("请输入提取金额")
            return
        }else if (BigDecimal(money).compareTo(BigDecimal.ONE) == -1){
            IToastUtils.showToast("提取金额不能小于1元")
            return
        }else if (TextUtils.isEmpty(payType)){
            IToastUtils.showToast("请选择提取方式")
            return
        }
        val map = HashMap<String,String>()
        // Spaces are removed, so a number typed as "6222 0000" is sent as "62220000", and a field
        // of only spaces counts as empty.
        val bankName = viewBinding.etInputBank?.text?.toString()?.replace(" ","") ?: ""
        val bankInfo = viewBinding.etInputBankInfo?.text?.toString()?.replace(" ","") ?: ""
        val realName = viewBinding.etInputUserName?.text?.toString()?.replace(" ","") ?: ""
        val number = viewBinding.etInputBankNo?.text?.toString()?.replace(" ","") ?: ""
        if (bankName.isEmpty()){
            IToastUtils.showToast("请输入开户银行")
            return
        }
        if (bankInfo.isEmpty()){
            IToastUtils.showToast("请输入开户银行信息")
            return
        }
        if (realName.isEmpty()){
            IToastUtils.showToast("请输入开户姓名")
            return
        }
        if (number.isEmpty()){
            IToastUtils.showToast("请输入银行账号")
            return
        }
        // way is always "2", the same code getBankInfo queries with, whatever mode tvMode shows.
        map["way"] = "2"
        map["bankName"] = bankName
        map["bankInfo"] = bankInfo
        map["realName"] = realName
        map["number"] = number
        map["identity"] = "userApp"
        // Sends the amount exactly as typed, already limited to two decimals by the input filter.
        map["realPrice"] = money

        HttpRequest.send(this, RetrofitUtils.getApiServer().withdrawal(map),object : MyObserver<String>(this){
            override fun onSuccess(data: String?) {
                IToastUtils.showToast("提取申请成功，请等待审核")
                // Result code 101 tells the caller a withdrawal request was filed.
                setResult(101)
                finish()
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }


    private fun getUserMy(){
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserMy(),object : MyObserver<LoginInfoBean>(this) {
            override fun onSuccess(data: LoginInfoBean?) {
                data?.let {
                    // A missing balance becomes "0.00", which keeps the cap and the "all" button
                    // numeric.
                    money = it.balance?: "0.00"
                    openIdApp = it.openIdApp?:""
                    viewBinding.tvMoney.text = "可提取金额：${MoneyFormatUtils.formatPrice(money,false)}"
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }
    private fun getBankInfo(){
        // Failure is ignored, so the form stays empty and tvMode stays unset until the user picks
        // a mode, which submit requires.
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBankInfo("2"),object : MyObserver<BankInfoBean>() {
            override fun onSuccess(data: BankInfoBean?) {
                data?.let {
                    // Saved bank details switch the screen to bank-card mode and prefill every
                    // field; missing values become empty text.
                    viewBinding.layoutBank?.visibility = View.VISIBLE
                    viewBinding.tvMode?.text = "银行卡"
                    viewBinding.etInputBank?.setText(it.bankName?:"")
                    viewBinding.etInputBankInfo?.setText(it.bankInfo?:"")
                    viewBinding.etInputUserName?.setText(it.realName?:"")
                    viewBinding.etInputBankNo?.setText(it.number?:"")
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {

            }
        })
    }
}
