package com.evlevio.smarthome.viewer.api;

import android.util.Log;

/**
 * Logcat logger of the viewer SDK; nothing is written while logging is off. A null message is
 * logged as an empty string.
 */
public final class ZJLog {
    private static boolean enableLog = true;

    private ZJLog() {
    }

    public static void enableLog(boolean enable) {
        enableLog = enable;
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            Log.d(tag, msg == null ? "" : msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            Log.i(tag, msg == null ? "" : msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            Log.e(tag, msg == null ? "" : msg);
        }
    }
}
