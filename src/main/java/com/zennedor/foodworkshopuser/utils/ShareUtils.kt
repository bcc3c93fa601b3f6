/*
 * Starts a manual WeChat authorization through ShareSDK and sends the result to the listener
 * passed in.
 */
package com.zennedor.foodworkshopuser.utils

import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

object ShareUtils {

    fun auth(listener: PlatformActionListener) {
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.platformActionListener = listener
        platform.showUser(null) //手动授权
    }
}
