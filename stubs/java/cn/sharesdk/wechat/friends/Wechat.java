/*
 * Stand-in for ShareSDK's WeChat platform, cn.sharesdk.wechat.friends (not served): WeChat sign-in
 * needs the WeChat app and servers, so like every Platform here it reports itself unavailable.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
