/*
 * Stand-in for ShareSDK, cn.sharesdk.framework (not served): a share and sign-in service over the
 * social platforms' apps and servers, none of which can be had here. It hands out one Platform per
 * name; every platform reports itself unavailable (see Platform).
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
