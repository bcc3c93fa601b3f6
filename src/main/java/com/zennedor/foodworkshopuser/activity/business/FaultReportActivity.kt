/*
 * Reports a fault on one machine. initData reads the machine id and display details from the
 * intent extras and fetches the fault types, the type button opens a picker over those types, and
 * submit checks for a type, a description and at least one image. Submitting runs in two stages:
 * uploadImages uploads each local image, collects the resulting URLs, and once all of them are in,
 * stores them in paramMap and calls uploadHitch. paramMap is shared state, filled partly on submit
 * and partly after the uploads. The loading indicator starts before the uploads and stops when
 * either stage fails or the report succeeds.
 */
package com.zennedor.foodworkshopuser.activity.business

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.PageBean
import com.zennedor.foodworkshopuser.bean.SystemCodeBean
import com.zennedor.foodworkshopuser.databinding.ActivityFaultReportBinding
import com.zennedor.foodworkshopuser.http.Hosts
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.OssUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.selectimage.SelectedImgAdapter
import com.zennedor.library.utils.IToastUtils

/*
* 故障上报
* */
class FaultReportActivity : BasicActivity<ActivityFaultReportBinding>(), IClickListener {

    /**
     * Cleared at the start of each upload run, so its size counts only the images finished in the
     * current run.
     */
    private val imgList = ArrayList<String>()
    /**
     * Gets machine, content and type id on submit; "img" is added only after every image has
     * uploaded, and uploadHitch sends the whole map.
     */
    private val paramMap = HashMap<String, String>()//上传参数
    /**
     * Stays empty when no extras arrive, and is sent as is.
     */
    private var machineId = "" //设备id
    private var ossUtils: OssUtils? = null
    /**
     * Null until a picker choice is made; constantId is then sent as an empty string.
     */
    private var typeBean: SystemCodeBean? = null //类型数据
    /**
     * Replaced by each getConstanceList response, and the picker index selects from it; it stays
     * empty if that request fails or has not returned.
     */
    private val typeList = ArrayList<SystemCodeBean>() //数据列表
    private var imgAdapter: SelectedImgAdapter? = null

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)

        imgAdapter = SelectedImgAdapter(this, viewBinding?.rvPics, 9)
        viewBinding?.rvPics?.adapter = imgAdapter
        viewBinding?.rvPics?.isFocusable = false
    }

    override fun initData() {

        // With no extras the block is skipped, leaving the header views as laid out.
        intent.extras?.apply {
            val img = getString("img")
            machineId = getString("machineId") ?: ""
            val name = getString("name")
            val address = getString("address")
            ImageLoadUtils.showImageViewNomer(this@FaultReportActivity, img, viewBinding?.imgCover)
            viewBinding?.tvName?.text = name ?: ""
            viewBinding?.tvAddress?.text = address ?: ""
        }

        ossUtils = OssUtils.getInstance()
        // Fault types are requested once, when the screen opens.
        getConstanceList()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }

        viewBinding?.btnSubmit?.setOnClickListener(this)
        viewBinding?.btnType?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.getId()) {
            R.id.btnType -> {
                KeyboardUtils.hideSoftInput(this)
                SelectPickeUtils.getInstance(this).showPickerView("故障类型", typeList, null,
                        object : OnOptionsSelectListener {
                            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                                // options1 is the row picked in the first column, an index into
                                // typeList.
                                typeBean = typeList[options1]
                                viewBinding?.btnType?.text = typeList[options1].name
                            }
                        })
            }

            R.id.btnSubmit -> {
                // Validation reads the button's text, not typeBean.
                val type = viewBinding?.btnType?.text?.toString()
                // Strips every space, not only the ends, so "a b" becomes "ab" and a description
                // of only spaces fails the next check.
                val content = viewBinding?.editContent?.text?.toString()?.replace(" ", "")
                when {
                    TextUtils.isEmpty(type) -> IToastUtils.showToast("请选择故障类型")
                    TextUtils.isEmpty(content) -> IToastUtils.showToast("请输入详情描述")
                    // The checks run in order, and only the first one that fails shows its toast.
                    imgAdapter?.localImageData?.isEmpty() == true -> IToastUtils.showToast("请选择相关图片")
                    else -> {
                        paramMap["cookMachineId"] = machineId
                        paramMap["content"] = content ?: ""
                        paramMap["constantId"] = typeBean?.id ?: ""
                        // Only starts the uploads; the report itself is sent from uploadImages
                        // once all images have succeeded.
                        uploadImages(imgAdapter?.localImageData!!)
                    }
                }
            }
        }
    }

    /*
    * 上报故障
    * */
    private fun uploadHitch() {
        // On success the screen closes. On failure it stays open with the error toasted, so
        // submitting again starts a new upload run.
        HttpRequest.send(this, RetrofitUtils.getApiServer().uploadHitch(paramMap),
                object : MyObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        IToastUtils.showToast("上报成功")
                        stopLoading()
                        finish()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        IToastUtils.showToast(errorMsg)
                        stopLoading()
                    }
                })
    }

    /*
    * 获取故障类型
    * */
    private fun getConstanceList() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getConstanceList("0", "0"),
                object : MyObserver<PageBean<SystemCodeBean>>() {
                    override fun onSuccess(data: PageBean<SystemCodeBean>?) {
                        // A null list leaves typeList empty, so the picker has nothing to offer.
                        typeList.clear()
                        data?.list?.let {
                            typeList.addAll(it)
                        }
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        IToastUtils.showToast(errorMsg)
                    }
                })
    }

    /*
    * 上传全部图片后提交故障
    * */
    fun uploadImages(list: List<String>) {
        // Stopped in uploadHitch's callbacks or in the upload failure callback below.
        startLoading()
        imgList.clear()
        ossUtils?.uploadMultiFile(list, object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {
            override fun onProgress(progress: Int) {

            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Each URL is appended in the order the callbacks finish, not the order of the
                // selection.
                imgList.add(Hosts.url("https://oss-bucket.example/") + request?.objectKey)
                // With 3 images, the first two callbacks return here and the third goes on to
                // submit. After any failure the count never reaches list.size, so nothing is
                // submitted.
                if (imgList.size != list.size) {
                    return
                }
                runOnUiThread {
                    // URLs are joined by commas, e.g. "u1,u2".
                    paramMap["img"] = imgList.joinToString(",")
                    uploadHitch()
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                IToastUtils.showToast("上传失败")
                stopLoading()
            }
        })
    }
}
