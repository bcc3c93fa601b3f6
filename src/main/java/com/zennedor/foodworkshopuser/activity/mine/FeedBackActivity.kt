/*
 * Collects feedback text and any picked images, uploads the images to OSS through OssUtils, then
 * posts the text and the joined image URLs to the saveFeedback API. A submit click checks the text
 * first. If images were picked it goes through uploadImages, which only calls saveFeedback once
 * every upload has reported success. Otherwise it calls saveFeedback directly with imgsList empty.
 * The loading indicator is started once on either path and stopped when the upload fails or the
 * request returns.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.databinding.ActivityMineFeedbackBinding
import com.zennedor.foodworkshopuser.http.Hosts
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.OssUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.selectimage.SelectedImgAdapter
import com.zennedor.library.utils.IToastUtils

/**
 * 意见反馈
 */
class FeedBackActivity : BasicActivity<ActivityMineFeedbackBinding>() {

    private lateinit var adapter: SelectedImgAdapter
    private var ossUtils: OssUtils? = null
    override fun initView() {
        setImmerseLayout(viewBinding.titleBar.layoutRoot,true)
    }

    override fun initData() {
        ossUtils = OssUtils.getInstance()
        adapter = SelectedImgAdapter(this, viewBinding.rcList,9)
        adapter.setUploadImg(R.drawable.icon_upload_img)
        viewBinding.rcList.adapter = adapter

    }

    override fun addListener() {
        viewBinding.titleBar.setLeftLayoutClickListener { finish() }
        viewBinding.btnSubmit.setOnClickListener(object :IClickListener{
            override fun onClickView(view: View?) {
                // TextUtils.isEmpty only checks for zero length, so text made only of spaces still
                // passes this check.
                if(TextUtils.isEmpty(viewBinding.etInput.text.toString())){
                    IToastUtils.showToast("请输入反馈内容")
                    return
                }
                if(adapter.localImageData.size>0){
                    uploadImages(adapter.localImageData)
                }else {
                    // Clearing here keeps URLs left over from an earlier, failed upload attempt
                    // out of this submission.
                    imgsList.clear()
                    saveFeedback()
                }
            }
        })
    }

    private val imgsList = arrayListOf<String>()
    fun uploadImages(list:List<String>) {
        // The list starts empty on each attempt because the completion check below compares its
        // size with the number of files.
        imgsList.clear()
        startLoading()
        ossUtils?.uploadMultiFile(list,object : OssUtils.OssCallbackListener<PutObjectRequest?, PutObjectResult>() {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                imgsList.add(Hosts.url("https://oss-bucket.example/")+request?.objectKey)
                // 全部图片上传完成后再提交
                if(imgsList.size!=list.size)return
                // saveFeedback reads the EditText and shows toasts, so it is posted to the UI
                // thread from the upload callback.
                runOnUiThread {
                    saveFeedback()
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                runOnUiThread { stopLoading() }
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    private fun saveFeedback() {
        val content = viewBinding.etInput.text.toString()
        val params = HashMap<String, String>()
        params["content"] = content
        // The URLs are joined with commas in upload-completion order, e.g. ["a","b"] becomes
        // "a,b". The "imgs" key is left out when there are no images.
        if (imgsList.isNotEmpty()){
            var imgsStr = ""
            for (s in imgsList) {
                if (TextUtils.isEmpty(imgsStr)) {
                    imgsStr += s
                }else{
                    imgsStr += ","+s
                }
            }
            params["imgs"] = imgsStr
        }else{
            // The loading indicator starts here only on the no-image path, because uploadImages
            // has already started it.
            startLoading()
        }
        // On success the activity closes itself. On failure it stays open so the user can submit
        // again.
        HttpRequest.send(this@FeedBackActivity, RetrofitUtils.getApiServer().saveFeedback(params),object :MyObserver<String>(){
            override fun onSuccess(data: String?) {
                stopLoading()
                IToastUtils.showToast("提交成功")
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                stopLoading()
            }

        })
    }
}
