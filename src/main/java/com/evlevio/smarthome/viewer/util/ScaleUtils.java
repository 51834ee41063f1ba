package com.evlevio.smarthome.viewer.util;

import android.content.Context;

/**
 * Converts between dp and px with the display density of the given context.
 */
public final class ScaleUtils {

    private ScaleUtils() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 1.5 dp at density 3 gives 5 px (4.5 rounded up).
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
