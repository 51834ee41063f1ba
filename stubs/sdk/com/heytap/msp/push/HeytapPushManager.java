/*
 * Stand-in for OPPO (HeyTap) push's com.heytap.msp.push.HeytapPushManager, written from this app's
 * call sites only (register). register answers onRegister(0, this install's register ID, null,
 * package name) on the main thread.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static final String registerId = UUID.randomUUID().toString().replace("-", "");

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, registerId, null, packageName));
    }
}
