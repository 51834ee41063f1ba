/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessageService, written from this app's call
 * sites only (util/push/huawei/ZasdHmsMessageService). A start command carrying one of the stand-in's
 * actions becomes the callback the SDK would call:
 *   ACTION_NEW_TOKEN (EXTRA_TOKEN) -> onNewToken;  ACTION_MESSAGE -> onMessageReceived
 * onMessageSent / onSendError answer upstream sends, which the app never makes.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.huawei.push.standin.NEW_TOKEN";
    public static final String ACTION_MESSAGE = "com.huawei.push.standin.MESSAGE";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessageReceived(new RemoteMessage());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onTokenError(Exception e) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
