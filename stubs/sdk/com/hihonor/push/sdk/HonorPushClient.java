/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorPushClient, written from this app's call sites
 * only (init, getPushToken). getPushToken answers with this install's token on the main thread.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class HonorPushClient {

    private static final HonorPushClient instance = new HonorPushClient();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static HonorPushClient getInstance() {
        return instance;
    }

    public void init(Context context, boolean autoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }
}
