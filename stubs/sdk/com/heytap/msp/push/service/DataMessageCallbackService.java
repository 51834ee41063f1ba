/*
 * Stand-in for OPPO (HeyTap) push's com.heytap.msp.push.service.DataMessageCallbackService, written
 * from this app's call sites only (util/push/oppo/OppoAppPushMessageService). A start command with
 * ACTION_MESSAGE becomes processMessage(this service, message), as the SDK calls it; the base
 * processMessage has nothing to do.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String ACTION_MESSAGE = "com.heytap.msp.push.standin.MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            processMessage(this, new DataMessage());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage dataMessage) {
    }
}
