/*
 * Stand-in for JPush's (Jiguang push) cn.jpush.android.api.JPushInterface, written from this app's
 * call sites only (init, getRegistrationID). init gives this install a registration ID and, as the
 * SDK does once it is connected, tells the app's JPushMessageReceiver through a broadcast to the
 * app's own package (onRegister, then onConnected). Nothing leaves the machine.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static String registrationId = "";

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        synchronized (JPushInterface.class) {
            if (registrationId.isEmpty()) {
                registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            }
        }
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_REGISTRATION).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId));
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_CONNECTION_CHANGE).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true));
    }

    /** The ID given by init; empty before it. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
