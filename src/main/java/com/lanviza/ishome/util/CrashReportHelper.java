/*
 * Sets up the crash-reporting SDK from a context, tagging reports with the channel "ishome" and
 * with debug mode turned off.
 */
package com.lanviza.ishome.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public final class CrashReportHelper {
    private CrashReportHelper() {
    }

    public static final CrashReportHelper INSTANCE = new CrashReportHelper();

    public final void initCrashReport(Context context) {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setAppChannel("ishome");
        // 调试时，将第三个参数改为true
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
    }
}
