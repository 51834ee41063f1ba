/*
 * Two zoom source codes, app-side (0) and device-side (1), with getZoomType checking a raw int
 * against them.
 */
package com.evlevio.smarthome.viewer.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ZoomType {

    private ZoomType() {
    }

    @IntDef({APP_ZOOM, DEVICE_ZOOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomTypeDef {
    }

    public static final ZoomType INSTANCE = new ZoomType();
    public static final int APP_ZOOM = 0;
    public static final int DEVICE_ZOOM = 1;

    public static final int getZoomType(int zoomType) {
        switch (zoomType) {
            case APP_ZOOM:
                return APP_ZOOM;
            case DEVICE_ZOOM:
                return DEVICE_ZOOM;
            // Only 0 and 1 pass through unchanged; 2 or -5, for instance, become -1, which is
            // outside the IntDef set.
            default:
                return -1;
        }
    }
}
