/*
 * Provides the search entry screen, which lays out a title bar below the status bar, lists saved
 * type-1 search history and starts the results screen with the query. A query comes from the
 * keyboard search action, the search button or a tapped history row, and every one of these paths
 * ends in jumpToSearch. The history list is rebuilt from DBHistory in onResume, so entries added
 * before opening the results screen appear on return.
 */
package com.zennedor.foodworkshopuser.activity.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.HistoryBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivitySearchBinding
import com.zennedor.foodworkshopuser.db.DBHistory
import com.zennedor.library.BaseActivity
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IToastUtils

/**
 * 搜索页面
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(), IClickListener {

    override fun initView() {
        // The bar height is 50dp plus the status bar height, and the same status bar height is
        // used as top padding so the title content sits below the status bar. For example, at
        // density 3 with a 72px status bar the bar is 150 + 72 = 222px high.
        setImmerseLayout(true)
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f)
                        + BarUtils.getStatusBarHeight()
            )
        viewBinding?.clTitleRoot?.layoutParams = params
        viewBinding?.clTitleRoot?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun initData() {
        viewBinding?.editContent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                // The keyboard is hidden before the empty check, so it closes even when the toast
                // is shown.
                val content = v?.text.toString()
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                //添加历史记录
                val historyBean = HistoryBean()
                historyBean.name = content
                // Type 1 is the same value that refreshHistory reads and the clear-all action
                // removes, so these entries stay in that group.
                historyBean.type = 1
                DBHistory.put(historyBean)
                //跳转
                jumpToSearch(content)
                true
            }else{
                false
            }

        }
    }

    override fun addListener() {
        viewBinding?.btnBack?.setOnClickListener(this)
        viewBinding?.btnHistoryDel?.setOnClickListener(this)
        viewBinding?.btnSearch?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        //历史记录
        refreshHistory()
    }

    /**
     * 刷新历史记录
     */
    private fun refreshHistory() {
        // All rows are removed first, so each call shows exactly what queryAll(1) returns.
        // Repeated onResume calls therefore do not duplicate rows.
        viewBinding?.linHistory?.removeAllViews()
        val queryAll = DBHistory.queryAll(1)
        queryAll.forEach {
            // A null name becomes an empty row rather than being skipped.
            addHistory(it.name ?: "")
        }
    }

    private fun addHistory(content: String) {
        // No parent is passed, so the layout_ attributes on the item root are not applied when the
        // row is added.
        var view = LayoutInflater.from(this).inflate(R.layout.item_history_list, null, false)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val imgDel = view.findViewById<ImageView>(R.id.imgDel)
        tvName.text = content
        imgDel.setOnClickListener {
            // Deleting removes only this row and the stored entry with the same name, without
            // rebuilding the whole list.
            viewBinding?.linHistory?.removeView(view)
            DBHistory.remove(content)
        }
        tvName.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                jumpToSearch(content)
            }
        })
        viewBinding?.linHistory?.addView(view)
    }

    /**
     * 跳转至搜索数据页面
     */
    private fun jumpToSearch(content: String) {
        val bundle = Bundle()
        // The key "content" is what SearchDataActivity reads from its intent extras.
        bundle.putString("content", content)
        mystartActivity(SearchDataActivity::class.java,bundle)
    }


    /**
     * The buttons are registered with this activity as their listener in addListener, so the view
     * id selects the action.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            R.id.btnHistoryDel -> {
                CusDialog.showAlert(this, "确认删除?", object  : OnCallback<String> {
                    override fun callback(t: String?) {
                        // Only a callback value of "1" clears the type-1 history and rebuilds the
                        // list.
                        if (t == "1") {
                            DBHistory.removeAll(1)
                            refreshHistory()
                        }
                    }
                })
            }
            R.id.btnSearch -> {
                // All spaces are removed, not only the ends, so "a b" searches for "ab". This path
                // does not write history.
                val s = viewBinding?.editContent?.text?.toString()?.replace(" ","")
                if (TextUtils.isEmpty(s)){
                    IToastUtils.showToast("请输入")
                    return
                }
                jumpToSearch(s ?: "")
            }
        }
    }

}
