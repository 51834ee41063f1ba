/*
 * Static logger with two process-wide switches. isDebug gates Android logcat output, and enableLog
 * gates writeLog, which hands text to NativeClient.writeLogToFile. d goes only to logcat, while e,
 * i and v go to both. The single-argument overloads use tag "hm", and requestLog and responseLog
 * wrap the message and log it at info level. An exception thrown while logging is caught and
 * reported to logcat under "hm".
 */
package com.hm.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.hm.HmSdk;

import kotlin.jvm.internal.Intrinsics;

public final class HmLogUtils {
    public static final HmLogUtils INSTANCE = new HmLogUtils();
    private static final String TAG = "hm";
    private static boolean enableLog;
    private static boolean isDebug;

    /**
     * Runs once, when class initialization creates INSTANCE, so both switches start true. The
     * fields have no initializers, so nothing resets them afterwards.
     */
    private HmLogUtils() {
        enableLog = true;
        isDebug = true;
    }

    /**
     * Never calls writeLog, so debug messages do not reach NativeClient whatever enableLog is.
     */
    public static void d(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (isDebug) {
                Log.d(tag, msg);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    public static void e(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (enableLog) {
                writeLog("E", tag, msg);
            }
            if (isDebug) {
                Log.e(tag, msg);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    public static boolean getEnableLog() {
        return enableLog;
    }

    public static void i(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (enableLog) {
                writeLog("I", tag, msg);
            }
            if (isDebug) {
                Log.i(tag, msg);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * requestLog("api", "id=1") logs "params:{id=1}" under tag "api" through i.
     */
    public static void requestLog(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(tag, "params:{" + msg + "}");
    }

    public static void responseLog(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(tag, "response:{" + msg + "}");
    }

    /**
     * Static state, so the new value applies to every later call in the process.
     */
    public static void setDebug(boolean isDebug) {
        HmLogUtils.isDebug = isDebug;
    }

    public static void setEnableLog(boolean enableLog) {
        HmLogUtils.enableLog = enableLog;
    }

    public static void v(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (enableLog) {
                writeLog("V", tag, msg);
            }
            if (isDebug) {
                Log.v(tag, msg);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "");
        }
    }

    public static void d(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        d(TAG, msg);
    }

    public static void e(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        e(TAG, msg);
    }

    public static void i(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(TAG, msg);
    }

    public static void v(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        v(TAG, msg);
    }

    /**
     * Drops the message when isSdkInit reports false. A non-empty message is cut into
     * 1024-character pieces, each written with its own "level/tag: " prefix: 2500 characters give
     * (2500+1023)/1024 = 3 pieces, [0,1024), [1024,2048) and [2048,2500).
     */
    private static void writeLog(String level, String tag, String msg) {
        if (!HmSdk.Companion.getSdkInstance().isSdkInit()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            int strLength = msg.length();
            int oneSize = 1024;
            if (strLength > 0) {
                // 按每段1024个字符分段写入
                int index = (strLength + oneSize - 1) / oneSize;
                for (int i = 0; i < index; i++) {
                    int start = i * oneSize;
                    int ends = (i + 1) * oneSize;
                    if (ends > strLength) {
                        ends = strLength;
                    }
                    String itemLog = msg.substring(start, ends);
                    Intrinsics.checkNotNullExpressionValue(itemLog, "substring(...)");
                    NativeClient.writeLogToFile(level + "/" + tag + ": " + itemLog);
                }
                return;
            }
        }
        // Only an empty message reaches this line, and it is written once as the bare prefix, such
        // as "E/tag: ".
        NativeClient.writeLogToFile(level + "/" + tag + ": " + msg);
    }
}
