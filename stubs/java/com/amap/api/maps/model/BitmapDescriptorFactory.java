/*
 * Stand-in for the AMap map SDK, com.amap.api.maps (a map renderer over AMap's cloud; not run here):
 * makes marker images.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The image for a bitmap, or null for none. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
