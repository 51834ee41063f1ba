/*
 * A ResultCallback whose onResult ignores the code, message and data.
 */
package com.lanviza.ishome.activity.setting;

import app.device.ResultCallback;

public final class NoopCallback implements ResultCallback {
    NoopCallback() {
    }

    @Override
    public void onResult(int code, String msg, Object data) {
    }
}
