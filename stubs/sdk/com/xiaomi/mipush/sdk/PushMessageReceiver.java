/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.PushMessageReceiver, written from this app's call
 * sites only (util/push/xiaomi/XiaomiMessageReceiver). Android delivers the stand-in's broadcasts
 * (sent to the app's package by MiPushClient.registerPush or by a test) to the app's subclass, and
 * onReceive turns each into the callback the SDK would call:
 *   ACTION_REGISTER_RESULT / ACTION_COMMAND_RESULT (EXTRA_COMMAND, EXTRA_RESULT_CODE long,
 *       EXTRA_COMMAND_ARGUMENTS string list) -> onReceiveRegisterResult / onCommandResult
 *   ACTION_NOTIFICATION_ARRIVED / ACTION_NOTIFICATION_CLICKED (EXTRA_CONTENT, EXTRA_TOPIC, EXTRA_ALIAS,
 *       EXTRA_USER_ACCOUNT, EXTRA_EXTRA a Serializable Map<String, String>)
 *       -> onNotificationMessageArrived / onNotificationMessageClicked
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER_RESULT = "com.xiaomi.mipush.standin.REGISTER_RESULT";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.standin.COMMAND_RESULT";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.xiaomi.mipush.standin.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.xiaomi.mipush.standin.NOTIFICATION_CLICKED";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_USER_ACCOUNT = "user_account";
    public static final String EXTRA_EXTRA = "extra";

    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER_RESULT.equals(action) || ACTION_COMMAND_RESULT.equals(action)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT_CODE, -1L), intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS));
            if (ACTION_REGISTER_RESULT.equals(action)) {
                onReceiveRegisterResult(context, message);
            } else {
                onCommandResult(context, message);
            }
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action) || ACTION_NOTIFICATION_CLICKED.equals(action)) {
            MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_TOPIC), intent.getStringExtra(EXTRA_ALIAS),
                    intent.getStringExtra(EXTRA_USER_ACCOUNT), (Map<String, String>) intent.getSerializableExtra(EXTRA_EXTRA));
            if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, message);
            } else {
                onNotificationMessageClicked(context, message);
            }
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
