package com.hm.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.hm.HmSdk;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton logger, with both flags starting true. enableLog controls the file log through
 * NativeClient, and isDebug controls logcat. Exceptions from either are swallowed and reported to
 * logcat under the tag hm.
 */
public final class HmLogUtils {
    public static final HmLogUtils INSTANCE = new HmLogUtils();
    private static final String TAG = "hm";
    private boolean enableLog;
    private boolean isDebug;

    private HmLogUtils() {
        enableLog = true;
        isDebug = true;
    }

    /**
     * Debug messages go to logcat only, never to the file log.
     */
    public final void d(String tag, String msg) {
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

    public final void e(String tag, String msg) {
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

    public final boolean getEnableLog() {
        return this.enableLog;
    }

    public final void i(String tag, String msg) {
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

    public final boolean isDebug() {
        return this.isDebug;
    }

    /**
     * Logs msg at info level as "params:{msg}". responseLog does the same with "response:{msg}".
     */
    public final void requestLog(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(tag, "params:{" + msg + "}");
    }

    public final void responseLog(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(tag, "response:{" + msg + "}");
    }

    public final void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public final void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public final void v(String tag, String msg) {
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

    /**
     * The overloads without a tag log under "hm".
     */
    public final void d(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        d(TAG, msg);
    }

    public final void e(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        e(TAG, msg);
    }

    public final void i(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        i(TAG, msg);
    }

    public final void v(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        v(TAG, msg);
    }

    private final void writeLog(String level, String tag, String msg) {
        // Nothing is written to the file until the SDK reports it is initialised. Earlier messages
        // are dropped, not queued.
        if (!HmSdk.Companion.getSdkInstance().isSdkInit()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            int strLength = msg.length();
            int oneSize = 1024;
            if (strLength > 0) {
                // 按每段1024个字符分段写入
                int index = strLength / oneSize + 1;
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
        // An empty msg still writes the bare prefix, for example "E/tag: ".
        NativeClient.writeLogToFile(level + "/" + tag + ": " + msg);
    }
}
