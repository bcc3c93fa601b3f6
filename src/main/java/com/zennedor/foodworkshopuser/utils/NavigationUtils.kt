/*
 * Builds a route URI for one of three map apps and starts that app with it. Each open method adds
 * the start only when hasStart accepts it, then the destination and a caller identifier taken from
 * the package name, and passes the string to open. open checks that the target package is
 * installed and shows a toast if it is not; otherwise it launches a VIEW intent pinned to that
 * package. The isInstall functions let a caller offer only the apps present.
 */
package com.zennedor.foodworkshopuser.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils as SysAppUtils

/**
 * Route planning in the installed map apps (AMap, Tencent Maps, Baidu Maps) through their URI
 * schemes. Coordinates are GCJ-02 (AMap's). A start of 0.0/0.0 means "from where I am".
 */
object NavigationUtils {
    private const val PKG_GD = "com.autonavi.minimap"
    private const val PKG_TE = "com.tencent.map"
    private const val PKG_BD = "com.baidu.BaiduMap"

    fun isInstallGD(): Boolean = SysAppUtils.isAppInstalled(PKG_GD)

    fun isInstallTE(): Boolean = SysAppUtils.isAppInstalled(PKG_TE)

    fun isInstallBD(): Boolean = SysAppUtils.isAppInstalled(PKG_BD)

    fun openGaoDeNavi(
        context: Context?, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        val uri = StringBuilder("amapuri://route/plan/?sourceApplication=")
            .append(Uri.encode(context?.packageName ?: ""))
        // Both coordinates must be exactly 0.0 to skip the start; a point at latitude 0 with a
        // nonzero longitude still counts as a start.
        if (hasStart(slat, slon)) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                .append("&sname=").append(Uri.encode(sname ?: ""))
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
            .append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0")
        open(context, PKG_GD, "高德地图", uri.toString())
    }

    fun openTencentMap(
        context: Context?, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        val uri = StringBuilder("qqmap://map/routeplan?type=drive")
        if (hasStart(slat, slon)) {
            // Tencent takes the start as a name in from and a lat,lng pair in fromcoord; e.g. 30.5
            // and 114.3 become fromcoord=30.5,114.3.
            uri.append("&from=").append(Uri.encode(sname ?: ""))
                .append("&fromcoord=").append(slat).append(',').append(slon)
        }
        uri.append("&to=").append(Uri.encode(dname))
            .append("&tocoord=").append(dlat).append(',').append(dlon)
            .append("&referer=").append(Uri.encode(context?.packageName ?: ""))
        open(context, PKG_TE, "腾讯地图", uri.toString())
    }

    fun openBaiDuNavi(
        context: Context?, slat: Double, slon: Double, sname: String?,
        dlat: Double, dlon: Double, dname: String
    ) {
        val uri = StringBuilder("baidumap://map/direction?")
        if (hasStart(slat, slon)) {
            // Baidu packs coordinates and name into one value, so the whole latlng:...|name:...
            // string is encoded together, and its colons, comma and bar are percent-escaped with
            // it.
            uri.append("origin=").append(Uri.encode("latlng:$slat,$slon|name:${sname ?: ""}")).append('&')
        }
        // coord_type=gcj02 declares the given numbers as GCJ-02 coordinates.
        uri.append("destination=").append(Uri.encode("latlng:$dlat,$dlon|name:$dname"))
            .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context?.packageName ?: ""))
        open(context, PKG_BD, "百度地图", uri.toString())
    }

    /**
     * Plain Double comparison: -0.0 equals 0.0 here, so a start of -0.0/0.0 is also treated as
     * absent.
     */
    private fun hasStart(slat: Double, slon: Double) = slat != 0.0 || slon != 0.0

    private fun open(context: Context?, pkg: String, appName: String, uri: String) {
        // A null context makes every open method do nothing, after the URI has already been built.
        if (context == null) return
        if (!SysAppUtils.isAppInstalled(pkg)) {
            ToastUtils.showShort("请先安装$appName")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Pinning the package keeps the intent from resolving to another app that handles the same
        // scheme.
        intent.setPackage(pkg)
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
