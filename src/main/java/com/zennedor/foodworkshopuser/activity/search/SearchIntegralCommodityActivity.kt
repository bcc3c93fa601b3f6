/*
 * Searches a paged list of goods by typed text and shows the results in a two-column grid,
 * alongside a list of past searches kept in DBHistory. A search starts from the keyboard's search
 * action, the search button or a tapped history entry; each path sets `content` and then calls
 * getCookIntegralGoodsList. Pull-to-refresh and load-more reuse that same `content`, so paging
 * stays on the last submitted query. The history list is rebuilt from the database on every resume
 * and after a confirmed clear-all.
 */
package com.zennedor.foodworkshopuser.activity.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.adapter.IntegralCommodityAdapter
import com.zennedor.foodworkshopuser.bean.GoodsIntegralBean
import com.zennedor.foodworkshopuser.bean.HistoryBean
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivitySearchIntegralCommodityBinding
import com.zennedor.foodworkshopuser.db.DBHistory
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.ErrorState
import com.zy.multistatepage.state.SuccessState

class SearchIntegralCommodityActivity : BasicActivity<ActivitySearchIntegralCommodityBinding>() , IClickListener {
    private lateinit var adapter: IntegralCommodityAdapter
    /**
     * Last submitted query; refresh, load-more and retry all read it, so it must be set before
     * getCookIntegralGoodsList runs.
     */
    private var content = ""
    override fun initView() {
        setImmerseLayout(true)
        // Title bar height is 50dp plus the status bar height, and its top padding equals the
        // status bar height, so under the immersive layout its content sits below the status bar.
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f) + BarUtils.getStatusBarHeight())
        viewBinding?.clTitleRoot?.setLayoutParams(params)
        viewBinding?.clTitleRoot?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Two columns per row for the goods grid.
        viewBinding?.include?.list?.layoutManager = GridLayoutManager(this,2)
        adapter = IntegralCommodityAdapter(this)
        viewBinding?.include?.list?.adapter = adapter
    }

    override fun initData() {
        // Returning true consumes the search action; returning false leaves the event to the
        // editor's default handling.
        viewBinding?.editContent?.setOnEditorActionListener{ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                // Text is taken as typed here, so the empty check below only rejects a completely
                // blank field.
                content = v?.text.toString()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                // Saved under type 2, the same type refreshHistory reads and the clear button
                // removes.
                val bean = HistoryBean()
                bean.name = content
                bean.type = 2
                DBHistory.put(bean)
                getCookIntegralGoodsList(true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun addListener() {
        viewBinding?.btnBack?.setOnClickListener(this)
        viewBinding?.btnHistoryDel?.setOnClickListener(this)
        viewBinding?.btnSearch?.setOnClickListener(this)
        // The `!!` throws if the included layout or its refresh layout is absent.
        viewBinding?.include?.refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getCookIntegralGoodsList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getCookIntegralGoodsList(false)
            }

        })
    }

    private fun showSearchData() {
        KeyboardUtils.hideSoftInput(this)
        // All spaces are removed first, so input of only spaces becomes empty and is rejected.
        content = viewBinding?.editContent?.text?.toString()?.replace(" ", "") ?: ""
        if (TextUtils.isEmpty(content)) {
            IToastUtils.showToast("请输入搜索内容")
            return
        }
        getCookIntegralGoodsList(true)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            R.id.btnSearch -> showSearchData()
            R.id.btnHistoryDel -> CusDialog.showAlert(
                this, "确认删除?",
                object : OnCallback<String> {
                    override fun callback(t: String?) {
                        // Deletion happens only when the dialog reports "1"; any other value
                        // leaves history untouched.
                        if (t == "1") {
                            DBHistory.removeAll(2)
                            refreshHistory()
                        }
                    }
                })
        }
    }

    fun getCookIntegralGoodsList(isRefresh: Boolean) {
        // The history panel is hidden as soon as any search or page load starts.
        viewBinding?.linRecord?.setVisibility(View.GONE)
        // Load-more pages from the current item count: with 20 items shown, the request asks for
        // offset 20. A refresh resets the offset to 0, and its result replaces the adapter data
        // instead of appending.
        var offset = adapter.data.size
        if (isRefresh) {
            offset = 0
        }
        val map = HashMap<String, String>()
        map["limit"] = PageBean.PAGE_SIZE.toString()
        map["offset"] = offset.toString()
        map["content"] = content
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCookIntegralGoodsList(map),
            object : MyObserver<PageBean<GoodsIntegralBean>?>() {
                override fun onSuccess(data: PageBean<GoodsIntegralBean>?) {
                    // Success is shown first and then swapped for the empty state below if the
                    // adapter holds nothing.
                    viewBinding!!.include.multiStateContainer.show(SuccessState::class.java,true){}
                    closeRefresh(viewBinding!!.include.refreshLayout)
                    if (data != null) {
                        // When the list is null, the adapter, empty state and no-more flag are all
                        // left as they were.
                        if (data.list != null) {
                            if (isRefresh) {
                                adapter.setData(data.list!!)
                            } else {
                                adapter.addData(data.list!!)
                            }
                            if (adapter.data.isEmpty()) {
                                viewBinding!!.include.multiStateContainer.show(EmptyState::class.java,true){}
                            }
                            // Passes isLastPage to setNoMoreData, which stops further load-more
                            // once the server reports the final page.
                            viewBinding!!.include.refreshLayout.setNoMoreData(data.isLastPage)
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding!!.include.refreshLayout)
                    // The error view's retry always reloads from the first page with the current
                    // `content`.
                    viewBinding!!.include.multiStateContainer.show(ErrorState().apply {
                        retry {
                            getCookIntegralGoodsList(true)
                        }
                    })
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The history list is rebuilt on each resume, so entries saved while this screen was away
        // also appear.
        refreshHistory()
    }

    private fun refreshHistory() {
        // Existing rows are cleared before re-adding, otherwise each rebuild would duplicate them.
        viewBinding?.linHistory?.removeAllViews()
        for (bean in DBHistory.queryAll(2)) {
            addHistory(bean.name ?: "")
        }
    }

    private fun addHistory(historyName: String) {
        val itemLayout = LayoutInflater.from(this).inflate(R.layout.item_history_list, null)
        val textName = itemLayout.findViewById<TextView>(R.id.tvName)
        val imgDel = itemLayout.findViewById<ImageView>(R.id.imgDel)
        textName.text = historyName
        imgDel.setOnClickListener {
            // The row is removed from the layout and its record from the database, so the row is
            // not rebuilt on the next refresh.
            viewBinding?.linHistory?.removeView(itemLayout)
            DBHistory.remove(historyName)
        }
        // Tapping an entry searches its text from the first page; the edit box is not updated to
        // show it.
        textName.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                content = historyName
                getCookIntegralGoodsList(true)
            }
        })
        viewBinding?.linHistory?.addView(itemLayout)
    }
}
