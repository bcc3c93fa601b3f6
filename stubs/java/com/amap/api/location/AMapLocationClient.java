/*
 * Stand-in for the AMap location SDK, com.amap.api.location (a location device over AMap's cloud;
 * not run here: its calls would leave this machine). This client contacts nothing: its fix comes
 * from a setting, the JVM system property
 *   amap.location = "lat,lon,province,city,district"
 * read at each startLocation; the default is DEFAULT_LOCATION, a point in Chengdu
 * ("30.657,104.066,四川省,成都市,锦江区"). A setting that can't be read gives a fix with errorCode
 * ERROR_CODE_FAILURE_LOCATION_PARAMETER. Fixes reach the listener on the main thread: one per
 * startLocation when the option asks for one fix, else one every interval (at least 1 s) until
 * stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "30.657,104.066,四川省,成都市,锦江区";

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    /** Whether the privacy terms were shown to the user, and whether they mention this SDK. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** Whether the user agreed to the privacy terms. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyShown() {
        return privacyShown;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation location = readSetting(option.isNeedAddress());
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnownLocation = location;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(deliver, Math.max(1000, option.getInterval()));
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(location);
        }
    }

    private static AMapLocation readSetting(boolean needAddress) {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        AMapLocation location = new AMapLocation("amap");
        String[] parts = setting.split(",", -1);
        try {
            if (parts.length != 5) {
                throw new IllegalArgumentException("expected 5 fields");
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (IllegalArgumentException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PARAMETER);
            location.setErrorInfo(LOCATION_PROPERTY + " is not \"lat,lon,province,city,district\": " + setting);
            return location;
        }
        if (needAddress) {
            location.setProvince(parts[2].trim());
            location.setCity(parts[3].trim());
            location.setDistrict(parts[4].trim());
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
