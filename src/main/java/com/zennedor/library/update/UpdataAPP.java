package com.zennedor.library.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zennedor.library.http.HttpResult;
import com.zennedor.library.utils.IToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check: GET url answers the envelope {"code":200,"msg":..,"data":{"versionCode":..,
 * "versionName":..,"url":..,"content":..}} (data null when there is nothing to offer). When its
 * versionCode is above the installed one, a dialog offers the new version; "update" opens its
 * download url. Errors are silent: the check simply offers nothing.
 */
public class UpdataAPP {

    /** The version the server offers. */
    public static class VersionInfo {
        public int versionCode;
        public String versionName;
        public String url;
        public String content;
    }

    public static void checkUpdata(final Activity activity, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final VersionInfo info = fetch(url);
            long installed = installedVersionCode(activity);
            if (isNewer(info, installed)) {
                main.post(() -> showDialog(activity, info));
            }
        }, "update-check").start();
    }

    /** True when the offered version is above the installed one and has a download url. */
    public static boolean isNewer(VersionInfo info, long installedVersionCode) {
        return info != null && !TextUtils.isEmpty(info.url) && info.versionCode > installedVersionCode;
    }

    /** The offered version of an answer body, or null (not a success envelope, or no data). */
    public static VersionInfo parse(String body) {
        try {
            HttpResult<VersionInfo> result = new Gson().fromJson(body,
                    new TypeToken<HttpResult<VersionInfo>>() { }.getType());
            return result != null && result.isSuccess() ? result.getData() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static VersionInfo fetch(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? parse(body.string()) : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static long installedVersionCode(Activity activity) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }

    private static void showDialog(final Activity activity, final VersionInfo info) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        String title = "发现新版本" + (TextUtils.isEmpty(info.versionName) ? "" : " " + info.versionName);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(info.content) ? "是否更新到最新版本？" : info.content)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        IToastUtils.showToast("未找到可打开下载地址的应用");
                    }
                })
                .show();
    }
}
