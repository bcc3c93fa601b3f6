/*
 * Stand-in for the AMap location SDK, com.amap.api.location (a location device over AMap's cloud;
 * not run here): receives the fixes of an AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
