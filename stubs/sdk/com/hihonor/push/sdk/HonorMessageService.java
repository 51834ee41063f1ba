/*
 * Stand-in for Honor push's com.hihonor.push.sdk.HonorMessageService, written from this app's call
 * sites only (util/push/MyHonorMsgService). A start command carrying one of the stand-in's actions
 * becomes the callback the SDK would call:
 *   ACTION_NEW_TOKEN (EXTRA_TOKEN) -> onNewToken;  ACTION_MESSAGE -> onMessageReceived
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.hihonor.push.standin.NEW_TOKEN";
    public static final String ACTION_MESSAGE = "com.hihonor.push.standin.MESSAGE";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessageReceived(new HonorPushDataMsg());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
