/*
 * Stand-in for vivo push's com.vivo.push.PushClient, written from this app's call sites only
 * (getInstance, turnOnPush, getRegId, getVersion). turnOnPush answers state 0 and getRegId this
 * install's regId, each on the main thread.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;

import java.util.UUID;

public class PushClient {

    private static final PushClient instance = new PushClient();

    private final String regId = UUID.randomUUID().toString().replace("-", "");

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public String getVersion() {
        return "standin";
    }

    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
    }

    public void getRegId(IPushQueryActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(regId));
    }
}
