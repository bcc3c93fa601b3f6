/*
 * Shows the addresses fetched from the server in a paged list with pull-to-refresh and load-more,
 * and lets the user add, edit, delete or mark one as default. When started with a fromType of "1",
 * tapping a row returns that address to the caller. initData reads the extras, attaches the
 * adapter and loads the first page. Every reload goes through getUserAddressList, which uses the
 * adapter's current row count as the next offset. Changing the default, or coming back from the
 * edit screen, reloads from offset zero, while deleting removes only the one row locally.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.AddressBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineAddressBinding
import com.zennedor.foodworkshopuser.databinding.ItemMineAddressBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

class AddressActivity : BasicActivity<ActivityMineAddressBinding>(), IClickListener{
    /**
     * Stays null when no extras were passed, and becomes "" if extras exist without the key; only
     * the value "1" turns on picking mode.
     */
    private var fromType : String? = null
    /**
     * Assigned in initData before the first load; getUserAddressList reads adapter.data, so
     * calling it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: ListAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
    }

    override fun initData() {
        intent.extras?.let {
            fromType = it.getString("fromType","")
        }

        adapter = ListAdapter()
        viewBinding.include.list.adapter = adapter

        // The first load is a refresh, so it asks for offset 0.
        getUserAddressList(true)
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(this)
        viewBinding.btnAdd.setOnClickListener(this)
        viewBinding.include.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more appends the next page after the rows already shown.
                getUserAddressList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserAddressList(true)
            }

        })
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.layoutMenu -> {
                finish()
            }
            R.id.btnAdd -> {
                // Adding and editing both use request code 101, which onActivityResult checks
                // before reloading.
                mystartActivityForResult(AddressEditActivity::class.java,101)
            }
        }
    }


    fun getUserAddressList(isRefresh: Boolean){
        val size = adapter.data.size
        // For example, with 20 rows shown, load-more sends offset 20, while a refresh sends 0 and
        // replaces everything.
        val offset = if (isRefresh) 0 else size
        val params = HashMap<String, String>()
        params["limit"] = PageBean.PAGE_SIZE.toString()
        params["offset"] = offset.toString()
        HttpRequest.send(
            context = this,
            observable = RetrofitUtils.getApiServer().getUserAddressList(params),
            observer = object : MyObserver<PageBean<AddressBean>?>(){
                override fun onSuccess(data: PageBean<AddressBean>?) {
                    // The success state is shown first and may be swapped for the empty state
                    // below. If data or its list is null, the rows and the no-more-data flag are
                    // left unchanged.
                    viewBinding.include.multiStateContainer.show(SuccessState::class.java){}
                    closeRefresh(viewBinding.include.refreshLayout)
                    data?.let {
                        it.list?.let { list ->
                            if (isRefresh) {
                                adapter.setData(list)
                            } else {
                                adapter.addData(list)
                            }
                            // Checked after the merge, so a load-more page with no items keeps the
                            // existing rows and does not switch to the empty state.
                            if (adapter.data.isEmpty()) {
                                viewBinding.include.multiStateContainer.show(EmptyState::class.java){}
                            }
                            // When the server reports the last page, further load-more is disabled
                            // until the next refresh.
                            viewBinding.include.refreshLayout.setNoMoreData(it.isLastPage);
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.include.refreshLayout)
                    viewBinding.include.multiStateContainer.show(ErrorState().apply {
                        retry(object : ErrorState.OnRetryClickListener{
                            override fun retry() {
                                // Retry always restarts from the first page.
                                getUserAddressList(true)
                            }

                        })
                    })
                }

            }
        )
    }

    /**
     * position is the row index captured when the delete button was bound, and the row is removed
     * locally without reloading.
     */
    fun delAddress(id: String, position: Int){
        val params = HashMap<String, String>()
        params["id"] = id

        HttpRequest.send(
            context = this,
            observable = RetrofitUtils.getApiServer().delAddress(params),
            observer = object : MyObserver<String?>(this){
                override fun onSuccess(data: String?) {
                    // The row is removed only after the server confirms the delete; on failure the
                    // list stays as it was.
                    adapter.removeData(position)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }


    /**
     * Sends isDefault "1" for this id only; the reload afterwards picks up the flags the server
     * now holds for every row.
     */
    fun changeDefAddress(id: String){
        val params = HashMap<String, String>()
        params["id"] = id
        params["isDefault"] = "1"

        HttpRequest.send(
            context = this,
            observable = RetrofitUtils.getApiServer().changeUserAddress(params),
            observer = object : MyObserver<String?>(this){
                override fun onSuccess(data: String?) {
                    getUserAddressList(true)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares the request code with the result code, so a reload happens only when the edit
        // screen finished with a result code of 101.
        if (requestCode == 101 && requestCode == resultCode){
            getUserAddressList(true)
        }
    }



    /**
     * An inner class, so its click handlers can call the activity's methods and read fromType.
     */
    inner class ListAdapter() : CommonRecyclerAdapter<AddressBean?, ItemMineAddressBinding>(this@AddressActivity,R.layout.item_mine_address) {
        override fun convert(
            holder: CommonRecyclerHolder?,
            viewBinding: ItemMineAddressBinding?,
            bean: AddressBean?
        ) {
            bean?.let {
                viewBinding?.tvTel?.text = it.phone ?:""
                viewBinding?.tvName?.text = it.name ?:""
                // Area and address are joined directly with no separator.
                viewBinding?.tvAddress?.text = "${it.area}${it.address}"
                // isDefault is compared as the string "1"; only then are the badge shown and the
                // checkbox checked.
                viewBinding?.layoutDef?.visibility = if ("1" == it.isDefault) View.VISIBLE else View.GONE
                viewBinding?.ctvDef?.isChecked = "1" == it.isDefault

                viewBinding?.btnEdit?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        val bundle = Bundle();
                        // The whole bean goes to the edit screen under "data", and the screen
                        // reports back through request code 101.
                        bundle.putSerializable("data",bean);
                        mystartActivityForResult(AddressEditActivity::class.java,bundle,101);
                    }
                })

                viewBinding?.btnDel?.setOnClickListener {
                    CusDialog.showAlert(context = this@AddressActivity, content = "确认删除？",onCallback = object : OnCallback<String>{
                        override fun callback(t: String?) {
                            // Only the value "1" from the dialog triggers the delete; any other
                            // value does nothing.
                            if ("1" == t){
                                // A missing id is sent as an empty string, and a null holder falls
                                // back to position 0.
                                this@AddressActivity.delAddress(bean?.id ?: "", holder?.listPosition ?: 0)
                            }
                        }

                    })
                }

                viewBinding?.ctvDef?.setOnClickListener(object : IClickListener{
                    override fun onClickView(view: View?) {
                        this@AddressActivity.changeDefAddress(bean?.id ?: "")
                    }

                })

                // When opened for picking, hand the chosen address back to the caller
                viewBinding?.btnRoot?.setOnClickListener {
                    // Outside picking mode, tapping a row does nothing.
                    if ("1" == fromType){
                        val bundle = Bundle();
                        bundle.putSerializable("data",bean);
                        // The chosen bean travels under the "data" key.
                        setResult(RESULT_OK, Intent().putExtras(bundle));
                        finish();
                    }

                }
            }

        }

    }
}
