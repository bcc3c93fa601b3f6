/*
 * Shows the questions of one questionnaire in a list, lets the user answer them and submits the
 * answers. initData reads the questionnaire id from the intent, asks the server for the questions
 * into answerList and prepares the request body. The outer adapter binds each question either as a
 * text field or as a nested list of options. Bound rows and the user's edits are collected in
 * selectAllMap, which the submit button walks to build the request. After a successful submit, a
 * dialog callback can lead back to MainActivity.
 */
package com.zennedor.foodworkshopuser.activity.msg

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.MainActivity
import com.zennedor.foodworkshopuser.bean.QuestionnaireBean.AnswerBean
import com.zennedor.foodworkshopuser.bean.RequestParamBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityAnswerListBinding
import com.zennedor.foodworkshopuser.databinding.ItemAnswerContentListBinding
import com.zennedor.foodworkshopuser.databinding.ItemAnswerListBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.AppUtils
import com.zennedor.library.BaseActivity
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

class AnswerListActivity : BaseActivity<ActivityAnswerListBinding>() {

    /**
     * Created in initView over answerList, so a refresh only has to change that list and notify.
     */
    private var answerAdapter: CommonRecyclerAdapter<AnswerBean, ItemAnswerListBinding>? = null

    /**
     * Built in initData with the questionnaire id; the submit handler fills its subjectList just
     * before sending.
     */
    private var requestParamBean: RequestParamBean? = null

    private val answerList = ArrayList<AnswerBean>()

    /**
     * Answers keyed by question id, kept in insertion order, so the submit list follows the order
     * in which questions were first put here. A key that is removed and put again moves to the
     * end. convert puts each bound row here, and the edit handlers drop a row when its answer
     * becomes empty.
     */
    val selectAllMap = linkedMapOf<String, AnswerBean>()

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot, true)

        answerAdapter =
            object : CommonRecyclerAdapter<AnswerBean, ItemAnswerListBinding>(
                this@AnswerListActivity,
                answerList,
                R.layout.item_answer_list
            ) {
                override fun convert(
                    holder: CommonRecyclerHolder?,
                    viewBinding: ItemAnswerListBinding?,
                    t: AnswerBean?
                ) {
                    if (t == null) return

                    // Every bind puts the question back, even one the user cleared, so the submit
                    // loop sees it again and can stop on it when it is required.
                    selectAllMap[t.id ?: ""] = t
                    if (t.type == "2") {
                        viewBinding?.editContent?.visibility = View.VISIBLE
                        viewBinding?.rvNext?.visibility = View.GONE

                        // 获取并移除已存在的监听（安全转换）
                        val oldWatcher = viewBinding?.editContent?.tag as? TextWatcher
                        // Rows are recycled, so without removing the watcher kept in the tag, the
                        // field would also write typed text into the question it showed before.
                        oldWatcher?.let {
                            viewBinding!!.editContent.removeTextChangedListener(it)
                        }
                        val textWatcher = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Blank text is stored as null, and the map keeps this question
                                // only while it has text.
                                if (s.isNullOrEmpty()) {
                                    t.contentStr = null
                                } else {
                                    t.contentStr = s.toString()
                                }
                                if (t.contentStr?.isNotEmpty() == true) {
                                    selectAllMap[t.id ?: ""] = t
                                } else {
                                    selectAllMap.remove(t.id ?: "")
                                }
                            }

                            override fun afterTextChanged(s: Editable?) {
                            }
                        }
                        viewBinding?.editContent?.addTextChangedListener(textWatcher)
                        // The tag keeps this watcher so the next bind of this view can remove it.
                        viewBinding?.editContent?.tag = textWatcher
                    } else {
                        viewBinding?.editContent?.visibility = View.GONE
                        viewBinding?.rvNext?.visibility = View.VISIBLE
                        // When nothing is selected yet, a new list is used; it is only assigned to
                        // the question once it holds a choice.
                        val choiceList = t.selectedOptions ?: ArrayList()
                        val adapter =
                            object : CommonRecyclerAdapter<String, ItemAnswerContentListBinding>(
                                this@AnswerListActivity,
                                AppUtils.str2List("@#@", t.options ?: ""),
                                R.layout.item_answer_content_list
                            ) {
                                override fun convert(
                                    holder: CommonRecyclerHolder?,
                                    viewBinding: ItemAnswerContentListBinding?,
                                    option: String?
                                ) {
                                    viewBinding?.cbContent?.setText(option ?: "")
                                    viewBinding?.cbContent?.isChecked =
                                        choiceList.contains(option ?: "")
                                    // Tapping a checked option unchecks it, and type "0" allows a
                                    // single choice. For example, with options A, B, C and choices
                                    // [A], tapping B gives [B] in type "0" but [A, B] in type "1".
                                    // Tapping B again from [B] leaves [], which drops the question
                                    // from the map.
                                    viewBinding?.cbContent?.setOnClickListener {
                                        if (choiceList.contains(option ?: "")) {
                                            choiceList.remove(option ?: "")
                                        } else {
                                            if (t.type == "0") {
                                                choiceList.clear()
                                            }
                                            choiceList.add(option ?: "")
                                        }
                                        if (choiceList.isNotEmpty()) {
                                            t.selectedOptions = choiceList
                                            selectAllMap[t.id ?: ""] = t
                                        } else {
                                            selectAllMap.remove(t.id ?: "")
                                        }
                                        // Rebinds the option rows so every checkbox matches
                                        // choiceList, which unchecks the old box in a
                                        // single-choice question.
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                        viewBinding?.rvNext?.adapter = adapter
                    }
                    // Type "1" gets the multi-choice label and "2" the fill-in label; "0" and
                    // unknown types get none.
                    val typeStr = when (t.type) {
                        "0" -> ""
                        "1" -> "[多选]"
                        "2" -> "[填空]"
                        else -> ""
                    }
                    // Only required "1" gets the required mark.
                    val requiredStr = if (t.required == "1") "(必答)" else ""
                    // A missing sort number shows as "1、".
                    viewBinding?.tvSort?.text = String.format("%s、", t.sort ?: "1")
                    viewBinding?.tvMode?.text = requiredStr
                    viewBinding?.tvType?.text = typeStr
                    viewBinding?.tvName?.text = String.format("%s", t.subject ?: "")
                }
            }
        viewBinding?.rvList?.adapter = answerAdapter
    }

    override fun initData() {
        // A missing id falls back to an empty string, which is still sent to the list request and
        // the request body.
        val id = intent.extras?.getString("id") ?: ""
        getAnswerList(id)
        requestParamBean = RequestParamBean().apply {
            questionnaireId = id
        }
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }

        viewBinding?.btnSubmit?.setOnClickListener {
            val iterator = selectAllMap.iterator()
            val list = ArrayList<RequestParamBean.SubjectBean>()
            // Only questions in the map are sent, one SubjectBean each, with the question fields
            // copied and the answer added below.
            while (iterator.hasNext()) {
                val next = iterator.next()
                val subjectBean = RequestParamBean.SubjectBean().apply {
                    id = next.value.id ?: ""
                    required = next.value.required
                    sort = next.value.sort
                    subject = next.value.subject
                    options = next.value.options
                    type = next.value.type
                }

                // Every answer given is sent; an unanswered required question stops the submit.
                val selectedOptionList = ArrayList<String>()
                if (next.value.type == "2") {
                    if (next.value.contentStr.isNullOrEmpty() && next.value.required == "1") {
                        IToastUtils.showToast("请回答${next.value.subject ?: ""}")
                        return@setOnClickListener
                    }
                    // A fill-in answer goes as the only entry, so an optional one left blank is
                    // sent as an empty string.
                    selectedOptionList.add(next.value.contentStr ?: "")
                } else {
                    if (!next.value.selectedOptions.isNullOrEmpty()) {
                        next.value.selectedOptions?.let { options ->
                            selectedOptionList.addAll(options)
                        }
                    }
                    if (selectedOptionList.isEmpty() && next.value.required == "1") {
                        IToastUtils.showToast("请回答${next.value.subject ?: ""}")
                        return@setOnClickListener
                    }
                }
                // Choices are joined with "@#@", for example [A, B] becomes "A@#@B".
                subjectBean.selectedOptions = selectedOptionList.joinToString("@#@")
                list.add(subjectBean)
            }
            // Reached only when no required question stopped the loop, so the request carries the
            // whole list.
            requestParamBean?.subjectList = list
            submitAnswer()
        }
    }


    private fun getAnswerList(id: String?) {
        HttpRequest.send(
            this@AnswerListActivity,
            RetrofitUtils.getApiServer().getAnswerList(id),
            object : MyObserver<List<AnswerBean>?>() {
                override fun onSuccess(data: List<AnswerBean>?) {
                    // The adapter holds this same list, so it is refilled in place; null data
                    // leaves it empty.
                    answerList.clear()
                    data?.let { answerList.addAll(it) }
                    answerAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    private fun submitAnswer() {
        HttpRequest.send(
            this@AnswerListActivity,
            RetrofitUtils.getApiServer().submitAnswer(requestParamBean),
            object : MyObserver<Any>() {
                override fun onSuccess(data: Any) {
                    CusDialog.showAlert(
                        this@AnswerListActivity,
                        "提交成功",
                        "请等待平台审核通过后获得奖励。",
                        object : OnCallback<String> {
                            override fun callback(t: String?) {
                                // Only a callback value of "1" leads on; any other value leaves
                                // this screen open.
                                if (t == "1") {
                                    if (ActivityUtils.isActivityExists(
                                            "com.zennedor.foodworkshopuser",
                                            MainActivity::class.java.name
                                        ))
                                        // With false, the activities above MainActivity are
                                        // finished and MainActivity itself stays.
                                        ActivityUtils.finishToActivity(MainActivity::class.java,false)
                                    else {
                                        // Otherwise all activities are finished and MainActivity
                                        // is started again.
                                        ActivityUtils.finishAllActivities()
                                        mystartActivity(MainActivity::class.java)
                                    }
                                }
                            }
                        })
                }

                // A failed submit only shows the error, so the answers stay on screen and can be
                // sent again.
                override fun onFailure(e: Throwable, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }
}
