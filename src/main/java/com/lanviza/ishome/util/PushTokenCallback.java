/*
 * Callback handed to setPushToken by PushTokenManager; onSuccess and onError are both empty, so
 * success and every error code are ignored.
 */
package com.lanviza.ishome.util;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

public final class PushTokenCallback implements IResultCallback {
    PushTokenCallback() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code) {
    }
}
