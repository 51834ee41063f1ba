/*
 * Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver, written from this app's call
 * sites only (receiver/MyMessageReceiver). Android delivers the stand-in's broadcasts (the ACTION_*
 * below, sent to the app's package by JPushInterface.init or by a test) to the app's subclass, and
 * onReceive turns each into the callback the SDK would call:
 *   ACTION_REGISTRATION (EXTRA_REGISTRATION_ID)  -> onRegister
 *   ACTION_CONNECTION_CHANGE (EXTRA_CONNECTED)   -> onConnected
 *   ACTION_MESSAGE (EXTRA_EXTRA)                 -> onMessage (a custom message)
 *   ACTION_NOTIFICATION_ARRIVED / _OPENED / _DISMISSED -> onNotifyMessageArrived / Opened / Dismiss
 *   ACTION_NOTIFICATION_ACTION (the intent as is) -> onMultiActionClicked
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "cn.jpush.android.standin.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.standin.CONNECTION_CHANGE";
    public static final String ACTION_MESSAGE = "cn.jpush.android.standin.MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED = "cn.jpush.android.standin.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.standin.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.standin.NOTIFICATION_DISMISSED";
    public static final String ACTION_NOTIFICATION_ACTION = "cn.jpush.android.standin.NOTIFICATION_ACTION";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_EXTRA = "extra";

    /**
     * Unlike the SDK, which fills its messages with the notification's title, content and extras,
     * every notification callback here gets an empty NotificationMessage, and a custom message
     * carries only extra.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
        } else if (ACTION_MESSAGE.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotifyMessageArrived(context, new NotificationMessage());
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, new NotificationMessage());
        } else if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(context, new NotificationMessage());
        } else if (ACTION_NOTIFICATION_ACTION.equals(action)) {
            onMultiActionClicked(context, intent);
        }
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    /**
     * Nothing here calls this callback or the other tag, alias, command, mobile number and
     * notification settings callbacks, while the SDK calls them after the matching request or
     * check.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
