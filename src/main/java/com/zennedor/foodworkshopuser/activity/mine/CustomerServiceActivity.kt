/*
 * Shows a help-center screen that fetches customer-service contacts from the server and lists them
 * in an expandable list. Each group is one contact type and each child is one contact number. The
 * request fills KefuAdapter, expands every group and switches the multi-state container between
 * success, empty and error views. Pull-to-refresh and the error view's retry both reissue the same
 * request. Tapping a child's button either dials the number or copies it to the clipboard.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.CustomerServiceBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineHelpBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.BaseApplication
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IPermissionUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.RegexUtils
import com.qmuiteam.qmui.layout.QMUIButton
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

/**
 * @describe 客服
 */
class CustomerServiceActivity : BasicActivity<ActivityMineHelpBinding>() {

    /**
     * Assigned in initData; the success callback of getCustomerServiceList dereferences it, so it
     * must be set before any response arrives.
     */
    lateinit var adapter: KefuAdapter

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)
        viewBinding.titleBar.title = "客服中心"
    }

    override fun initData() {
        // Created and attached before the first request, so the success callback always finds an
        // adapter to fill.
        adapter = KefuAdapter()
        viewBinding.exList.setAdapter(adapter)
        getCustomerServiceList()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }

        // Returning true consumes every group click, so users cannot collapse or expand groups;
        // expansion happens only in the success callback.
        viewBinding.exList.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener{
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                return true
            }

        })
        // Refresh reruns the full request; the refresh indicator is closed in both the success and
        // the failure callback.
        viewBinding.refreshLayout.setOnRefreshListener {
            getCustomerServiceList()
        }
    }

    // 显示拨打电话的dialog
    fun showCallPhoneDialog(phone: String){
        // 判断是否为合法电话
        if (!RegexUtils.isMobileNum(phone)) {
            // An invalid number stops here with a toast, so no dialog or permission request
            // follows; a null contact number arrives as an empty string and ends here too.
            IToastUtils.showToast("联系方式不合法")
            return
        }
        CusDialog.showAlert(
            this@CustomerServiceActivity, "确认拨打电话?",
            object : OnCallback<String> {
                // Runs only when the user confirms the alert; the permission request and the call
                // both wait for that confirmation.
                override fun callback(t: String?) {
                    // 拨打电话申请权限
                    IPermissionUtils.requestPermission(object : PermissionUtils.FullCallback {
                        override fun onGranted(granted: MutableList<String>) {
                            // 开启拨打电话界面
                            val intent = Intent(Intent.ACTION_CALL)
                            // The call is started from the application context rather than from
                            // this activity, and Android requires FLAG_ACTIVITY_NEW_TASK when
                            // starting an activity from a non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.parse("tel:$phone")
                            BaseApplication.context.startActivity(intent)
                        }

                        override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        }
                    }, "", Manifest.permission.CALL_PHONE)

                }
            })
    }

    private fun copyContentToClipboard(content: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever is on the primary clip with the plain text; the toast then echoes the
        // copied value back.
        val clip: ClipData = ClipData.newPlainText("Label",content)
        clipboard.setPrimaryClip(clip)
        IToastUtils.showToast("成功将${content}复制到剪切板")
    }

    // 获取可复制、可拨打的联系方式
    public fun getCustomerServiceList() {
        // Both paging values are sent as the string "0"; the response is read as one page.
        val map = HashMap<String, String>()
        map["limit"] = "0"
        map["offset"] = "0"
        val service = RetrofitUtils.getApiServer()
        val call = service.getCustomerServiceList(map)
        HttpRequest.send(this, call, object : MyObserver<PageBean<CustomerServiceBean>>(this) {
            override fun onSuccess(pageBean: PageBean<CustomerServiceBean>?) {
                closeRefresh(viewBinding.refreshLayout)
                // Success is shown before the list is inspected, so an empty list briefly passes
                // through the success state before the empty state replaces it.
                viewBinding.multiStateContainer.show<SuccessState>()
                val list = pageBean?.list

                // When the page or its list is null, the adapter keeps its previous rows and the
                // success state stays visible.
                list?.let{
                    adapter.setData(it)
                    val groupCount = adapter.getGroupCount()
                    // Every group is expanded after each load, because the group click listener
                    // blocks users from expanding them.
                    for (i in 0 until groupCount) {
                        viewBinding.exList.expandGroup(i)
                    }

                    // Only a non-null list with zero items shows the empty state.
                    if (it.isEmpty())
                        viewBinding.multiStateContainer.show<EmptyState>()
                }
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding.refreshLayout)
                viewBinding.multiStateContainer
                    .show(
                        ErrorState().apply {
                            // Retry calls the same method, so a retried request uses the same
                            // success and failure handling as the first one.
                            retry(object : ErrorState.OnRetryClickListener{
                                override fun retry() {
                                    getCustomerServiceList()
                                }
                            })
                        }
                    )
            }

        })
    }

    /**
     * Inner class, so it can reach the activity's layoutInflater and its dial and copy methods.
     */
    inner class KefuAdapter : BaseExpandableListAdapter() {
        /**
         * The adapter owns its own list; setData copies the given items into it instead of keeping
         * the caller's list.
         */
        private val datas = ArrayList<CustomerServiceBean>()

        /**
         * Clears the old rows before adding the new ones and then notifies the list, so rows from
         * an earlier load are never mixed in.
         */
        fun setData(list : List<CustomerServiceBean>){
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }

        override fun getGroupCount(): Int {
            return datas.size
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            // A group whose customerServiceList is null has zero children instead of failing.
            return datas[groupPosition]?.customerServiceList?.size ?: 0
        }

        /**
         * Group and child objects, ids and stable ids are not provided; the views read datas
         * directly by position.
         */
        override fun getGroup(groupPosition: Int): Any? {
            return null
        }

        override fun getChild(groupPosition: Int, childPosition: Int): Any? {
            return null
        }

        override fun getGroupId(groupPosition: Int): Long {
            return 0
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return 0
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A new view is inflated on every call and convertView is ignored; groups and children
            // share this layout and differ only by which section is visible.
            val groupView = layoutInflater.inflate(R.layout.item_layout_personal_kefu, null)

            val tvTitle = groupView.findViewById<TextView>(R.id.tvTitle)
            val layoutTitle = groupView.findViewById<RelativeLayout>(R.id.layoutTitle)
            val layoutContent = groupView.findViewById<RelativeLayout>(R.id.layoutContent)

            layoutTitle.visibility = View.VISIBLE
            layoutContent.visibility = View.GONE

            // A type other than "0", "1" or "2" leaves the title as the layout's default text.
            when(datas[groupPosition].type)  {
                 "0" -> tvTitle.text = "客服电话"
                 "1" -> tvTitle.text = "微信号"
                 "2" -> tvTitle.text = "QQ号"
            }

            return groupView
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val childView = layoutInflater.inflate(R.layout.item_layout_personal_kefu, null)

            val btnCall = childView.findViewById<View>(R.id.btnCall)
            val layoutTitle = childView.findViewById<RelativeLayout>(R.id.layoutTitle)
            val layoutContent = childView.findViewById<RelativeLayout>(R.id.layoutContent)
            val tvNumber = childView.findViewById<View>(R.id.tvNumber)
            val tvRemarks = childView.findViewById<View>(R.id.tvRemarks)

            layoutTitle.visibility = View.GONE
            layoutContent.visibility = View.VISIBLE
            // The child index is used directly on customerServiceList; if the bean or its list is
            // null, item is null and the row is left unfilled.
            val item = datas[groupPosition]?.customerServiceList?.get(childPosition)

            item?.let {
                (tvNumber as TextView?)?.text = item.number
                (tvRemarks as TextView?)?.text = item.remark

                // Type "0" gets the dial label, and "1" and "2" get the copy label; any other type
                // keeps the layout's default button styling.
                when(item.type) {
                    "0" -> {
                        // 拨打电话
                        (btnCall as QMUIButton).text = "拨打"
                        btnCall.setBorderColor(Color.parseColor("#FFD54A"))
                        btnCall.setTextColor(Color.parseColor("#FFD54A"))
                    }
                    "1" ->  {
                        (btnCall as QMUIButton).text = "复制"
                        btnCall.setBorderColor(Color.parseColor("#333333"))
                        btnCall.setTextColor(Color.parseColor("#333333"))
                    }
                    "2" ->  {
                        (btnCall as QMUIButton).text = "复制"
                        btnCall.setBorderColor(Color.parseColor("#333333"))
                        btnCall.setTextColor(Color.parseColor("#333333"))
                    }
                }

                // The click is decided by item.type at click time: only "0" dials, and every other
                // value, including unknown ones, copies the number.
                btnCall.setOnClickListener {
                    if ("0" == item.type) {
                        // A null number becomes an empty string; that string fails the phone check
                        // and only shows the invalid-contact toast.
                        showCallPhoneDialog(item.number?:"")
                    } else {
                        // A null number becomes an empty string, which is then copied and shown in
                        // the success toast.
                        copyContentToClipboard(item.number?:"")
                    }
                }
            }

            return childView
        }

        /**
         * Children are not selectable; the button inside each row handles all user interaction.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return false
        }

    }

}
