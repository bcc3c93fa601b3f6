/*
 * Shows and edits the signed-in user's profile: nickname, sex, head image and WeChat binding. On
 * start it loads the profile from the server and fills the views, keeping the bean in userInfo and
 * the image address in headImg. Choosing a head image checks permissions, uploads the file through
 * OssUtils and replaces headImg with the uploaded address. The title bar's right button then sends
 * headImg, nickname and sex, and UpdateUserInfoObserver closes the screen on success. The WeChat
 * button either unbinds the stored openid after a confirmation or runs ShareUtils authorisation
 * and binds the returned openid, and both cases use the same request.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.Manifest
import android.os.Build
import android.text.TextUtils
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.LoginInfoBean
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.foodworkshopuser.databinding.ActivityMineUserInfoBinding
import com.zennedor.foodworkshopuser.http.Hosts
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.foodworkshopuser.utils.OssUtils
import com.zennedor.foodworkshopuser.utils.ShareUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.selectimage.SelectPicUtils
import com.zennedor.library.utils.IToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.json.JSONObject

class UserInfoActivity : BasicActivity<ActivityMineUserInfoBinding>(), IClickListener {

    /**
     * Last profile loaded by getUserInfo, and null until that request succeeds; while it is null
     * the WeChat button treats the account as unbound. Its openIdApp is kept in step after each
     * successful bind call.
     */
    var userInfo: LoginInfoBean? = null

    /**
     * Assigned in initData from the OssUtils singleton with a forced non-null, so calling
     * uploadImage before initData would throw the lateinit access error.
     */
    private lateinit var ossUtils: OssUtils
    override fun onClick(view: View) {
        super.onClick(view)
    }

    override fun initView() {
        setImmerseLayout(viewBinding.titleBar?.layoutRoot,true)
    }

    override fun initData() {
        ossUtils = OssUtils.getInstance()!!
        getUserInfo()
    }

    override fun addListener() {
        viewBinding.titleBar?.setLeftLayoutClickListener(this)
        viewBinding.titleBar?.setRightLayoutClickListener2(this)
        viewBinding.ivHead?.setOnClickListener(this)
        viewBinding.btnSex?.setOnClickListener(this)
        viewBinding.btnBindWx?.setOnClickListener(this)
    }

    /**
     * Handles the clicks registered in addListener; layoutMenu closes the screen without sending
     * any edits.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.layoutMenu -> {
                finish()
            }
            R.id.titleRightLayout2 -> {
                updateUserInfo()
            }
            R.id.ivHead -> {
                showImage()
            }
            R.id.btnSex -> {
                selectSex()
            }
            R.id.btnBindWx -> {
                // A non-empty stored openid means the account is bound, so the tap offers to
                // unbind it; otherwise it starts WeChat authorisation so the account can be bound.
                val openId = userInfo?.openIdApp?:""
                if(!TextUtils.isEmpty(openId)){
                    CusDialog.showAlert(this,"确定解绑微信?",object : OnCallback<String> {
                        override fun callback(t: String?) {
                            // The request runs only when the dialog returns "1", and it uses the
                            // same bind call with the openid already stored.
                            if(t == "1") bindWechatOpenId(openId)
                        }
                    })
                    return
                }
                ShareUtils.auth(object : PlatformActionListener {
                    override fun onComplete(
                        platform: Platform?,
                        action: Int,
                        res: java.util.HashMap<String, Any>?
                    ) {
                        // The platform's exported auth data is read as a JSON string and its
                        // openid field is bound. Empty data skips binding but is still logged, and
                        // a missing openid key makes getString throw a JSONException.
                        val authData: String? = platform?.db?.exportData()
                        if(!TextUtils.isEmpty(authData)){
                            val jsonObject = JSONObject(authData)
                            bindWechatOpenId(jsonObject.getString("openid"))
                        }
                        LogUtils.e("===授权内容="+authData)
                    }

                    // Authorisation errors and cancellation are ignored, so the binding and its
                    // label stay unchanged.
                    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {

                    }

                    override fun onCancel(platform: Platform?, action: Int) {

                    }
                })
            }
        }
    }

    private fun showImage() {
        val permission = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // If any of the three permissions is missing, the method requests them, shows the
        // explanation and returns; the picker opens only on a later tap once everything is
        // granted.
        if (!PermissionUtils.isGranted(*permission)) {
            PermissionUtils.permission(*permission).request()
            CusDialog.showPermissionIntro(
                this, "相机权限说明",
                "上传图片需要使用相机和本地存储权限，本地存储权限是为了获取您上传本地相册里的内容，相机权限是为了直接拍照上传使用！"
            )
            return
        }
        SelectPicUtils.getInstance(this)
            .openSinglePictureSelector(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // Only the first selected item is used, and a null or empty result does
                    // nothing.
                    if (result == null || result.isEmpty()) return
                    // The upload path is chosen in this order: the compressed file if the picker
                    // made one, then androidQToPath on API 29 and above, and otherwise realPath.
                    val localMedia = result[0]
                    //压缩图
                    val shareImg = if (localMedia.isCompressed) localMedia.compressPath
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //判断是不是Android10以上，是的话就返回AndroidQToPath路径
                        localMedia.androidQToPath
                    } else localMedia.realPath

                    //上传图片
                    uploadImage(shareImg)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Opens a two-option picker and writes the choice into tvSex. Nothing is sent until
     * updateUserInfo reads that label, and setSelectOptions preselects the entry that matches the
     * current text.
     */
    fun selectSex() {
        val list = arrayListOf("男", "女")
        SelectPickeUtils.getInstance(this)
            .showPickerView("请选择", list, null, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    viewBinding.tvSex?.text = list[options1]
                }
            }).setSelectOptions(list.indexOf(viewBinding.tvSex?.text))
    }

    /**
     * Head image address sent by updateUserInfo. It is empty until getUserInfo fills it from the
     * profile and is replaced after a successful upload, so a save without a new upload sends the
     * existing image again.
     */
    var headImg = ""
    //上传图片
    fun uploadImage(path: String) {
        // The loading indicator is stopped only inside the success or failure callback below.
        startLoading()
        ossUtils.uploadFile(path,object : OssUtils.OssCallbackListener<PutObjectRequest,PutObjectResult>() {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The new address is the configured bucket host plus the request's object key.
                // runOnUiThread moves the image update and the loader stop onto the main thread,
                // whatever thread the callback runs on.
                headImg = Hosts.url("https://oss-bucket.example/")+request?.objectKey
                runOnUiThread {
                    ImageLoadUtils.showImageViewNomer(this@UserInfoActivity,headImg,viewBinding?.ivHead)
                    stopLoading()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // On failure headImg keeps its previous value, so a later save still sends the old
                // image.
                runOnUiThread {
                    IToastUtils.showToast("上传失败")
                    stopLoading()
                }
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    //获取用户信息
    private fun getUserInfo() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getUserInfo(),
            object : MyObserver<LoginInfoBean>(this@UserInfoActivity) {
                // A null bean leaves the views and userInfo unchanged. A sex code of "1" shows 男
                // and any other value shows 女, and an empty openIdApp leaves the bind status
                // blank.
                override fun onSuccess(data: LoginInfoBean?) {
                    if(data != null){
                        userInfo = data

                        headImg = data.headImg?:""
                        ImageLoadUtils.showImageView(this@UserInfoActivity, com.zennedor.library.R.drawable.default_head, data.headImg, viewBinding?.ivHead)
                        viewBinding?.etInputName?.setText(data.nickname?:"")
                        viewBinding?.tvSex?.text = if("1" == data.sex) "男" else "女"
                        viewBinding?.tvBindStatus?.text = if(TextUtils.isEmpty(data.openIdApp)) "" else "已绑定"
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    //修改用户信息
    private fun updateUserInfo() {
        val nickName = viewBinding.etInputName?.text.toString()
        // The label 男 is sent as "1" and every other label as "0", which is the reverse of the
        // display mapping in getUserInfo.
        val sex = if(viewBinding.tvSex?.text.toString() == "男"){
            "1"
        }else "0"
        if(TextUtils.isEmpty(nickName)){
            IToastUtils.showToast("请输入昵称")
            return
        }
        if(TextUtils.isEmpty(sex)){
            IToastUtils.showToast("请选择性别")
            return
        }
        // All three fields go in one request, so the nickname and sex are saved together with the
        // current headImg.
        val params = hashMapOf<String,String>()
        params["headImg"] = headImg
        params["nickname"] = nickName
        params["sex"] = sex

        HttpRequest.send(this, RetrofitUtils.getApiServer().updateUserInfo(params),
            UpdateUserInfoObserver(this))
    }

    //绑定微信
    private fun bindWechatOpenId(openIdApp: String) {
        // The bind and unbind actions both send a single openIdApp parameter, and the server's
        // stored id decides which one happens.
        val params = hashMapOf<String,String>()
        params["openIdApp"] = openIdApp

        HttpRequest.send(this, RetrofitUtils.getApiServer().bindWechatOpenId(params),
            object : MyObserver<String>(this@UserInfoActivity) {
                override fun onSuccess(data: String?) {
                    // The label is flipped locally instead of being read back from the server, so
                    // a label showing 已绑定 becomes blank after an unbind. The label and userInfo
                    // stay consistent only while every change goes through this method.
                    viewBinding?.tvBindStatus?.text = if(TextUtils.isEmpty(viewBinding?.tvBindStatus?.text.toString())) "已绑定" else ""
                    // The server unbinds the id it already holds and binds any other one.
                    userInfo?.openIdApp = if (userInfo?.openIdApp == openIdApp) "" else openIdApp
                }

                // On failure the label and userInfo stay as they were and only the message is
                // shown.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
