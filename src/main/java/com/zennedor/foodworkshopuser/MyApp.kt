package com.zennedor.foodworkshopuser

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.mob.MobSDK
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zennedor.foodworkshopuser.bean.MyObjectBox
import com.zennedor.library.BaseApplication
import io.objectbox.BoxStore

/**
 * The SDKs are initialised here only once the consent screen has been agreed to; before that
 * AgreementActivity does it when Agree is tapped.
 */
class MyApp : BaseApplication(), CameraXConfig.Provider {

    override fun onCreate() {
        super.onCreate()
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        val isFirst = getSharedPreferences("yctx", MODE_PRIVATE).getBoolean("isFirst", true)
        if (!isFirst) {
            MobSDK.submitPolicyGrantResult(true)
            JCoreInterface.setWakeEnable(this, false)
            JPushInterface.setDebugMode(false)
            JPushInterface.init(this)
            // Same app id as AgreementActivity registers.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            api?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    // zxing-lite's CaptureActivity needs CameraX configured.
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    companion object {
        @JvmField
        var api: IWXAPI? = null

        fun getApi(): IWXAPI? = api

        @JvmField
        var aMapLocation: AMapLocation? = null

        @JvmStatic
        fun getAMapLocation(): AMapLocation? = aMapLocation

        var city: String? = null

        // Built on first use, so only the search history opens the store.
        val boxStore: BoxStore by lazy {
            MyObjectBox.builder().androidContext(BaseApplication.getContext()).build()
        }
    }
}
