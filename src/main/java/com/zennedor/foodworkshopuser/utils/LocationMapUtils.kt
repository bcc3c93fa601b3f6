package com.zennedor.foodworkshopuser.utils

import android.annotation.SuppressLint
import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

/**
 * One-shot AMap location: each startLocation asks for a single fix with its address (city,
 * district) and hands it to the listener once; a client that cannot be created reports null.
 */
class LocationMapUtils private constructor(context: Context) {
    private val appContext: Context = context.applicationContext

    fun startLocation(listener: AMapLocationListener) {
        // The user accepted the privacy terms in AgreementActivity before any screen locates.
        AMapLocationClient.updatePrivacyShow(appContext, true, true)
        AMapLocationClient.updatePrivacyAgree(appContext, true)
        val client = try {
            AMapLocationClient(appContext)
        } catch (e: Exception) {
            listener.onLocationChanged(null)
            return
        }
        val option = AMapLocationClientOption()
        option.setOnceLocation(true)
        option.setNeedAddress(true)
        client.setLocationOption(option)
        client.setLocationListener { location ->
            client.stopLocation()
            client.onDestroy()
            listener.onLocationChanged(location)
        }
        client.startLocation()
    }

    companion object {
        // Holds only the application context.
        @SuppressLint("StaticFieldLeak")
        private var instance: LocationMapUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocationMapUtils {
            return instance ?: LocationMapUtils(context).also { instance = it }
        }
    }
}
