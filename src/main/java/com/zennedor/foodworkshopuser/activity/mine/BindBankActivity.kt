/*
 * Lists bound bank cards. Each row offers edit and delete, and the title bar offers add. Add and
 * edit both open BankEditActivity. Delete asks for confirmation in a CusDialog before removing the
 * row. The rows come from a fixed list of four strings whose values the row binding never reads.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineBindbankBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineBindbankBinding
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback

class BindBankActivity : BasicActivity<ActivityMineBindbankBinding>(), IClickListener {
    /**
     * Four entries give four rows; only the count matters, since convert ignores each string.
     */
    private var datas : ArrayList<String> = arrayListOf("","","","")

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot,true)
    }

    override fun initData() {

        var adapter = ListAdapter()
        viewBinding?.include?.list?.adapter = adapter
        // Data is set after the adapter is attached, so the list fills from this call.
        adapter.setData(datas)
    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener(this@BindBankActivity)
            btnAdd.setOnClickListener(this@BindBankActivity)
        }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.layoutMenu -> finish()
            // Starts BankEditActivity without a Bundle, unlike a row's edit button.
            R.id.btnAdd -> mystartActivity(BankEditActivity::class.java)
        }
    }


    inner class ListAdapter : CommonRecyclerAdapter<String, ItemMineBindbankBinding>(this@BindBankActivity, R.layout.item_mine_bindbank) {

        /**
         * Runs each time a row is bound, so its click listeners are set again on every bind.
         */
        override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemMineBindbankBinding?, t: String?) {
            viewBinding ?: return

            viewBinding.btnEdit.setOnClickListener(object :IClickListener{
                override fun onClick(v: View?) {
                    super<IClickListener>.onClick(v)
                }

                override fun onClickView(view: View?) {
                    val bundle = Bundle()
                    // Passes a Bundle, unlike the add button. BankEditActivity shows its edit
                    // title and values only when it receives extras.
                    mystartActivity(BankEditActivity::class.java,bundle)
                }
            })
            viewBinding.btnDel.setOnClickListener {
                CusDialog.showAlert(this@BindBankActivity, "确认删除？", object : OnCallback<String> {
                    override fun callback(t: String?) {
                        // The dialog reports "1" for confirmation; any other value keeps the row.
                        if ("1" == t) {
                            // The position is read when the user confirms, so it reflects any
                            // earlier removals. A null holder gives position 0.
                            removeData(holder?.layoutPosition ?: 0)
                        }
                    }
                })
            }
        }
    }
}
