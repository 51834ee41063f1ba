/*
 * Stand-in for OPPO (HeyTap) push's com.heytap.msp.push.callback.ICallBackResultService, written from
 * this app's call sites only (the object MainActivity gives HeytapPushManager.register).
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int code, String registerID, String registerStatus, String packageName);

    void onUnRegister(int code, String registerStatus, String packageName);

    void onGetPushStatus(int code, int status);

    void onSetPushTime(int code, String time);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String registerID, String description, String items);
}
