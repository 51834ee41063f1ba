/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorPushCallback, written from this app's call
 * sites only.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
