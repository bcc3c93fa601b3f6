/*
 * initData fetches the welfare info once, using the last stored location. onSuccess fills tvName
 * and loads the picture into imgQR. The save button snapshots imgQR as it is currently drawn and
 * writes that bitmap into the shared image collection, so a tap before the picture loads saves
 * whatever is on screen at that moment.
 */
package com.zennedor.foodworkshopuser.activity.mine

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import com.blankj.utilcode.util.ImageUtils
import com.zennedor.foodworkshopuser.MyApp
import com.zennedor.foodworkshopuser.activity.BasicActivity
import com.zennedor.foodworkshopuser.bean.CabinetBean
import com.zennedor.foodworkshopuser.databinding.ActivityWelfareBinding
import com.zennedor.foodworkshopuser.http.HttpRequest
import com.zennedor.foodworkshopuser.http.RetrofitUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils

/**
 * 社群福利：最近厨房的社群二维码，可保存到相册
 */
class WelfareActivity : BasicActivity<ActivityWelfareBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot, true)
    }

    override fun initData() {
        getWelfareInfo()
    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener { finish() }
            btnSave.setOnClickListener {
                // Into the gallery as a PNG: MediaStore refuses a wildcard type such as image/*.
                val values = ContentValues().apply {
                    // The current millisecond time in the name gives each save a distinct file
                    // name.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "welfare_${System.currentTimeMillis()}.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                }
                // saved is true only when insert returns a URI, openOutputStream returns a stream
                // and compress reports success; a null at either step makes the whole expression
                // false.
                val saved = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                    contentResolver.openOutputStream(uri)?.use {
                        // The quality value 100 has no effect for PNG, which is lossless.
                        ImageUtils.view2Bitmap(imgQR).compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                } == true
                IToastUtils.showToast(if (saved) "已保存到相册" else "保存失败")
            }
        }
    }

    private fun getWelfareInfo() {
        // Without a location, lat and lon go out as the text "null", as on the kitchen map.
        HttpRequest.send(this, RetrofitUtils.getApiServer().getWelfareInfo(
            MyApp.aMapLocation?.latitude.toString(), MyApp.aMapLocation?.longitude.toString()),
            object : MyObserver<CabinetBean>(this@WelfareActivity) {
                override fun onSuccess(data: CabinetBean?) {
                    // A null body leaves the screen as it was, with no message.
                    data ?: return
                    viewBinding?.tvName?.text = data.name ?: ""
                    ImageLoadUtils.showImageViewNomer(this@WelfareActivity, data.img, viewBinding?.imgQR)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
