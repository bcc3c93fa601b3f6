/*
 * Shows a paged, pull-to-refresh list of questionnaires. Tapping an item opens AnswerListActivity
 * with that item's id, but only when AppUtils.isLoginToLogin returns true. initView builds an
 * adapter over questionList, and initData wires refresh and load-more to getQuestionnaireList and
 * starts the first load. Each successful response changes questionList in place and then notifies
 * the adapter, so the adapter and the loader must keep sharing the same list instance.
 */
package com.zennedor.foodworkshopuser.activity.msg

import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.QuestionnaireBean
import com.zennedor.foodworkshopuser.databinding.ActivityQuestionnaireListBinding
import com.zennedor.foodworkshopuser.databinding.ItemQuestionListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.math.RoundingMode

class QuestionnaireListActivity : BaseActivity<ActivityQuestionnaireListBinding>() {

    /**
     * This list is passed by reference to the adapter and is never reassigned. A refresh clears it
     * and a load-more appends to it.
     */
    private var questionList: ArrayList<QuestionnaireBean> = arrayListOf()
    private var questionAdapter: CommonRecyclerAdapter<QuestionnaireBean, ItemQuestionListBinding>? =
        null

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)

        questionAdapter =
            object : CommonRecyclerAdapter<QuestionnaireBean, ItemQuestionListBinding>(
                this@QuestionnaireListActivity,
                questionList,
                R.layout.item_question_list
            ) {
                override fun convert(
                    holder: CommonRecyclerHolder,
                    viewBinding: ItemQuestionListBinding?,
                    t: QuestionnaireBean?
                ) {
                    t?.let {
                        viewBinding?.tvTitle?.text = it.name ?: ""
                        viewBinding?.tvNum?.text =
                            String.format("题目数量：%s", it.subjectNum ?: "0")
                        AppUtils.setPartColor(
                            this@QuestionnaireListActivity,
                            viewBinding?.tvPrice,
                            12f,
                            R.color.red,
                            String.format("完成获得：¥%s", it.amount?.setScale(2, RoundingMode.DOWN) ?: 0),
                            *arrayOf("¥${it.amount?.setScale(2, RoundingMode.DOWN) ?: 0}")
                        )
                    }

                    // The listener is set again on every bind so it captures this row's bean. A
                    // null bean sends an empty id.
                    viewBinding?.linItem?.setOnClickListener(object : IClickListener {
                        override fun onClickView(view: View?) {
                            //跳转问卷页面
                            if (AppUtils.isLoginToLogin(this@QuestionnaireListActivity)) {
                                val bundle = Bundle()
                                bundle.putString("id", t?.id ?: "")
                                mystartActivity(AnswerListActivity::class.java, bundle)
                            }
                        }
                    })
                }
            }

        viewBinding?.included?.list?.adapter = questionAdapter
    }

    override fun initData() {
        viewBinding?.included?.refreshLayout?.setOnRefreshListener {
            getQuestionnaireList(false)
        }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener {
            getQuestionnaireList(true)
        }

        getQuestionnaireList(false)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }

    private fun getQuestionnaireList(isLoad: Boolean) {
        // Load-more sends the number of items already held as the first argument, so with 20 items
        // loaded it sends "20". A refresh sends 0.
        val index =
            if (isLoad) {
                questionList.size
            } else {
                0
            }
        HttpRequest.send(
            this@QuestionnaireListActivity,
            RetrofitUtils.getApiServer().getQuestionnaireList(
                index.toString(),
                PageBean.PAGE_SIZE.toString()
            ),
            object : MyObserver<PageBean<QuestionnaireBean>>() {
                override fun onSuccess(data: PageBean<QuestionnaireBean>?) {
                    // The refresh or load-more indicator is closed first, so it stops whatever the
                    // response holds.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    viewBinding?.included?.multiStateContainer?.show(SuccessState::class.java, true) { }
                    // The old items are cleared only after a successful refresh, so a failed
                    // refresh leaves them on screen.
                    if (!isLoad) {
                        questionList.clear()
                    }
                    if (data != null) {
                        data.list?.let { questionList.addAll(it) }
                    }
                    questionAdapter?.notifyDataSetChanged()
                    // If nothing was loaded, the empty state replaces the success state shown
                    // above.
                    if (questionList.isEmpty()) {
                        viewBinding?.included?.multiStateContainer?.show(EmptyState::class.java, true) { }
                    }
                    // Load-more is turned off only when the held count exactly equals the server
                    // total, for example 40 of 40. A null response leaves load-more on.
                    viewBinding?.included?.refreshLayout?.setNoMoreData(data != null && questionList.size == data.total)
                }

                // On failure, the list and the state page stay as they were. Only a toast is shown
                // and the indicator is closed.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }
}
