/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient, written from this app's call sites
 * only (registerPush). registerPush gives this install a regId and tells the app's
 * PushMessageReceiver through a broadcast to the app's own package (onReceiveRegisterResult with
 * command "register", result 0, arguments [regId]).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    private static final String regId = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_REGISTER_RESULT).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS,
                        new ArrayList<>(Collections.singletonList(regId))));
    }
}
