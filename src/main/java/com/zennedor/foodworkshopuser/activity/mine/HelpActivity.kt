/*
 * Shows help content as an expandable list: one group per HelpContentBean, titled by its type,
 * with the entries of its helpContentList as children. The same request loads the data on start,
 * on pull-to-refresh and on the error page's retry. Each success replaces the adapter's data and
 * expands every group. The multi-state container shows success, empty or error depending on the
 * result. Tapping a child opens WebActivity with that entry's id, and the group and child rows
 * share one layout whose views are hidden or shown by row kind.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.activity.WebActivity
import com.zennedor.foodworkshopuser.bean.HelpContentBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.databinding.ActivityMineHelpBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

/**
 * 帮助
 */
class HelpActivity : BasicActivity<ActivityMineHelpBinding>() {
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
    }
    /**
     * The adapter is created in initData before the first request, so the callbacks below can
     * always use it.
     */
    lateinit var adapter: HelepListAdapter
    override fun initData() {
        adapter = HelepListAdapter()
        viewBinding.exList.setAdapter(adapter)
        getHelpContentList()
    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener(View.OnClickListener { view: View? -> finish() })
        // A refresh reruns the full request, and both callbacks call closeRefresh to end the
        // pull-to-refresh spinner.
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> getHelpContentList() }
    }

    fun getHelpContentList(){
        val params = HashMap<String,String>()
        // Both paging values are "0" on every call, so refresh and retry send exactly the same
        // request as the first load.
        params["limit"] = "0"
        params["offset"] = "0"
        HttpRequest.send(this@HelpActivity,RetrofitUtils.getApiServer().getHelpContentList(params),
            object :MyObserver<PageBean<HelpContentBean>?>(this@HelpActivity){
                override fun onSuccess(data: PageBean<HelpContentBean>?) {
                    closeRefresh(viewBinding.refreshLayout)
                    // The success state is shown first and switched to empty below only when the
                    // list is empty. If data or its list is null, the success state stays over
                    // whatever the adapter already held.
                    viewBinding.multiStateContainer.show(SuccessState::class.java, true) { }
                    data?.list?.let {
                        adapter.setData(it)
                        // groupCount is read after setData, so every group of the new list is
                        // expanded.
                        for (i in 0 until adapter.groupCount) {
                            viewBinding.exList.expandGroup(i)
                        }
                        if (it.isEmpty()){
                            viewBinding.multiStateContainer.show(EmptyState::class.java, true) { }
                        }
                    }

                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding.refreshLayout)
                    // The error page's retry button calls the same loader again.
                    viewBinding.multiStateContainer.show(ErrorState().apply {
                        retry(object : ErrorState.OnRetryClickListener {
                            override fun retry() {
                                getHelpContentList()
                            }
                        })
                    })
                }

            })
    }
    /**
     * Reads rows straight from datas by position: getGroup and getChild return null and every id
     * is 0, so nothing in this class relies on them.
     */
    inner class HelepListAdapter : BaseExpandableListAdapter() {
        /**
         * setData copies the given elements into this list, so the adapter keeps its own list.
         */
        private val datas: ArrayList<HelpContentBean> = ArrayList()
        fun setData(list: List<HelpContentBean>) {
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }

        
        
        override fun getGroupCount(): Int {
            return datas.size
        }

        
        
        override fun getChildrenCount(groupPosition: Int): Int {
            // A group whose helpContentList is null counts as having no children.
            return datas[groupPosition]?.helpContentList?.size?:0
        }

        
        
        override fun getGroup(groupPosition: Int): Any? {
            return null
        }

        
        
        override fun getChild(groupPosition: Int, childPosition: Int): Any? {
            return null
        }

        
        
        /**
         * Every id is 0, which matches hasStableIds returning false.
         */
        override fun getGroupId(groupPosition: Int): Long {
            return 0
        }

        
        
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return 0
        }

        
        
        override fun hasStableIds(): Boolean {
            return false
        }

        
        
        /**
         * A new row is inflated on every call and convertView is ignored. The shared layout shows
         * tvTitle and the arrow for a group and hides tvTitle2.
         */
        override fun getGroupView(
            groupPosition: Int, isExpanded: Boolean, convertView: View?,
            parent: ViewGroup?
        ): View {

            val view = this@HelpActivity.layoutInflater.inflate(R.layout.item_mine_help, null)
                val tvTitle = view.findViewById<View>(R.id.tvTitle)
                val tvTitle2 = view.findViewById<View>(R.id.tvTitle2) as TextView
                val icArrow = view.findViewById<View>(R.id.icon) as ImageView
                tvTitle2.visibility = View.GONE
                // The arrow is turned 90 degrees for an expanded group and left unturned for a
                // collapsed one.
                if (isExpanded)
                    icArrow.setRotation(90f)
                else
                    icArrow.setRotation(0f)

            val bean = datas[groupPosition]
            bean?.let {
                (tvTitle as TextView).setText(it.type)
            }

            return view
        }

        
        
        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A child row uses the group layout the other way round: tvTitle and the arrow are
            // hidden and only tvTitle2 shows.
            val view = this@HelpActivity.layoutInflater.inflate(R.layout.item_mine_help, null)
            val layout = view.findViewById<View>(R.id.layout)
            val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
            val tvTitle2 = view.findViewById<View>(R.id.tvTitle2) as TextView
            val icArrow = view.findViewById<View>(R.id.icon) as ImageView
            tvTitle.visibility = View.GONE
            icArrow.visibility = View.GONE
            tvTitle2.visibility = View.VISIBLE
            // A child exists only at positions below getChildrenCount, which counts the same
            // helpContentList.
            val bean = datas[groupPosition]?.helpContentList?.get(childPosition)
            bean?.let {
                tvTitle2.setText(it.title)
                // The click listener sits on the row's inner layout, not on the list's child-click
                // callback.
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // WebActivity receives a fixed title, the entry's id as "content" and
                        // webType "2".
                        bundle.putString("title", "帮助中心")
                        bundle.putString("content", it.id)
                        bundle.putString("webType","2")
                        mystartActivity(WebActivity::class.java, bundle)
                    }

                })
            }

            return view
        }

        
        
        /**
         * Children are not selectable, so taps on a child are handled only by the layout listener
         * set in getChildView.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return false
        }

    }
}
