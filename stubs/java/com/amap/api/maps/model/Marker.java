/*
 * Stand-in for the AMap map SDK, com.amap.api.maps (a map renderer over AMap's cloud; not run here):
 * a marker placed on an AMap (made by AMap.addMarkers). remove() takes it off its map. A test taps a
 * marker with AMap.performMarkerClick(marker).
 */
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
