/*
 * Stand-in for Huawei Scan Kit's result callback of RemoteView, written from this app's call sites
 * only (a lambda given to setOnResultCallback).
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    void onResult(HmsScan[] result);
}
