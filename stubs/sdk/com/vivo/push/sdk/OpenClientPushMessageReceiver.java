/*
 * Stand-in for vivo push's com.vivo.push.sdk.OpenClientPushMessageReceiver, written from this app's
 * call sites only: the app's subclass (util/push/vivo/VivoPushMessageReceiverImpl) overrides no
 * callback, so the stand-in has nothing to deliver.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
