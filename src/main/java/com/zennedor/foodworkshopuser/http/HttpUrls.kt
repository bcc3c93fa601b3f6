/*
 * Holds base URLs resolved through Hosts.url, plus the update-check URL built from API_HOST.
 */
package com.zennedor.foodworkshopuser.http

object HttpUrls {

    //阿里云OSS
    @JvmField
    val OSS_HOST = Hosts.url("https://oss-bucket.example/")

    @JvmField
    val API_HOST = Hosts.url("https://api.backend.example/")

    @JvmField
    val API_APP_UPDATE = API_HOST + "distribution/common/checkUpdate"
}
