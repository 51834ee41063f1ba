/*
 * Stand-in for Huawei Scan Kit's flashlight-hint callback of RemoteView, written from this app's call
 * sites only (a lambda given to setOnLightVisibleCallback).
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {

    void onVisibleChanged(boolean visible);
}
