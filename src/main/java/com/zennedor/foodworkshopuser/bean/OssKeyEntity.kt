package com.zennedor.foodworkshopuser.bean

/**
 * Temporary (STS) credentials and the bucket for uploads to OSS.
 */
class OssKeyEntity {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var bucketName: String? = null
    var endpoint: String? = null
}
