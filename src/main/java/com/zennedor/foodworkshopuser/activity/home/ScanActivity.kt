/*
 * Provides a QR-only scanning screen built on CaptureActivity. initCameraScan sets up the title
 * bar and explains the camera permission when it is not yet granted. It also limits decoding to QR
 * codes inside a centred area, with vibration and auto zoom. A decoded text goes back to the
 * caller under the "qrCode" key with RESULT_OK before the screen closes.
 */
package com.zennedor.foodworkshopuser.activity.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zennedor.foodworkshopuser.R
import com.zennedor.foodworkshopuser.custom.CusDialog
import com.zennedor.library.BaseTitleBar
import com.zennedor.library.statusbar.StatuBarUtils
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer

class ScanActivity : CaptureActivity() {
    override fun initCameraScan() {
        super.initCameraScan()
        val titleBar = findViewById<BaseTitleBar>(R.id.titleBar)
        StatuBarUtils.setImmerseLayout(this, titleBar, true)
        titleBar.setLeftLayoutClickListener { finish() }
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            CusDialog.showPermissionIntro(this,"相机权限说明","扫描二维码需要使用相机权限,如需使用扫描二维码功能请允许权限使用，否则无法正常使用相机")
        }
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
            .setFullAreaScan(false)//是否全区域识别
            .setAreaRectRatio(0.8f)//识别区域比例
            .setAreaRectVerticalOffset(0)//识别区域垂直方向偏移量，0表示居中
            .setAreaRectHorizontalOffset(0)//识别区域水平方向偏移量，0表示居中
        cameraScan.setVibrate(true).setNeedAutoZoom(true)
            .setAnalyzer(MultiFormatAnalyzer(config)) //设置相机分析仪
        titleBar.setLeftLayoutClickListener { finish() }
    }

    /**
     * A null result closes the screen without setting a result, so the caller gets the default
     * RESULT_CANCELED. The return value comes from the superclass.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        result?.apply {
            LogUtils.e("-----" + text)
            val bundle = Bundle()
            bundle.putString("qrCode", result?.text)
            setResult(RESULT_OK, Intent().putExtras(bundle))
        }

        finish()
        return super.onScanResultCallback(result)
    }

    /**
     * The layout must contain a BaseTitleBar with id titleBar, since initCameraScan looks it up
     * and uses it without a null check.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_scan;
    }

}
