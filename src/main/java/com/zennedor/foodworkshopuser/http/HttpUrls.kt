package com.zennedor.foodworkshopuser.http

object HttpUrls {

    //阿里云OSS
    const val OSS_HOST = "https://oss-bucket.example/"

    const val API_HOST = "https://api.backend.example/"

    /**
     * This is the full URL for use outside Retrofit; it has the same path as updateApp.
     */
    const val API_APP_UPDATE = API_HOST + "distribution/common/checkUpdate"
}
