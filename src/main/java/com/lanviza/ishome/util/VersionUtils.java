/*
 * Reports whether the device runs Android 11 (API 30) or later.
 */
package com.lanviza.ishome.util;

import android.os.Build;

public abstract class VersionUtils {

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
