/*
 * Stand-in for the AMap map SDK, com.amap.api.maps (a map renderer over AMap's cloud; not run here):
 * a change of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    private final Float zoom;

    CameraUpdate(Float zoom) {
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(from.target, zoom == null ? from.zoom : zoom, from.tilt, from.bearing);
    }
}
