/*
 * Stand-in for the JCore Android client, cn.jiguang.api (not served): the core of the JPush client.
 * It contacts nothing and only keeps whether the app lets it wake other apps.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    private static boolean wakeEnable = true;

    private JCoreInterface() {
    }

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }

    public static boolean getWakeEnable() {
        return wakeEnable;
    }
}
