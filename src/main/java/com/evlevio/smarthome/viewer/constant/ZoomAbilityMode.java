/*
 * Integer codes for the zoom modes, numbered 1 to 4, with getZoomAbilityMode checking a raw code
 * against them; the IntDef is checked by lint only.
 */
package com.evlevio.smarthome.viewer.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ZoomAbilityMode {

    private ZoomAbilityMode() {
    }

    @IntDef({ALL_WAY_UP, SPECIFIED_MULTIPLE, ALL_SUPPORT, APP_ELECTRONIC_ZOOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomAbilityModeDef {
    }

    public static final ZoomAbilityMode INSTANCE = new ZoomAbilityMode();
    public static final int ALL_WAY_UP = 1;
    public static final int SPECIFIED_MULTIPLE = 2;
    public static final int ALL_SUPPORT = 3;
    public static final int APP_ELECTRONIC_ZOOM = 4; // app支持电子变倍，不使用设备变倍

    /**
     * Returns any value from 1 to 4 unchanged, so getZoomAbilityMode(3) is 3.
     */
    public static final int getZoomAbilityMode(int zoomType) {
        switch (zoomType) {
            case ALL_WAY_UP:
                return ALL_WAY_UP;
            case SPECIFIED_MULTIPLE:
                return SPECIFIED_MULTIPLE;
            case ALL_SUPPORT:
                return ALL_SUPPORT;
            case APP_ELECTRONIC_ZOOM:
                return APP_ELECTRONIC_ZOOM;
            // Anything else, including 0 and 5, returns -1, a value outside the IntDef set.
            default:
                return -1;
        }
    }
}
