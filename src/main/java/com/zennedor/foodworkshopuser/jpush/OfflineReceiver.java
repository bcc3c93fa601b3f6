/*
 * Handles a broadcast by logging the user out locally and opening LoginActivity, unless a
 * LoginActivity instance already exists.
 */
package com.zennedor.foodworkshopuser.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zennedor.foodworkshopuser.activity.LoginActivity;
import com.zennedor.foodworkshopuser.utils.AppUtils;
import com.zennedor.library.utils.SharedPreferencesUtils;

public class OfflineReceiver extends BroadcastReceiver {

    private boolean isLoad = false;

    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtils.e("===收到401====" + (LoginActivity.Companion.getInstance() != null));
        // Returning early while the login screen is live keeps a repeated broadcast from clearing
        // data and starting the screen again.
        if (LoginActivity.Companion.getInstance() != null) return;
        //解除别名
        JPushInterface.deleteAlias(context, 1001);
        //解除标签
        JPushInterface.cleanTags(context, 1000);
        //删除本地的登录时记录的数据
        SharedPreferencesUtils.clearData();

        // The launch is gated by AppUtils.isMultiClick(200L), while the alias, tags and stored
        // data above are cleared whatever it returns.
        if (!AppUtils.INSTANCE.isMultiClick(200L)) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            ActivityUtils.startActivity(loginIntent);
        }

        LogUtils.e("====点击---" + isLoad);
    }

}
