/*
 * Handles JPush callbacks: most are only logged or handed to the superclass, notification button
 * taps are matched against three known action extras, custom messages are forwarded as a broadcast
 * inside this app, and registration triggers a separate broadcast.
 */
package com.lanviza.ishome.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyMessageReceiver extends JPushMessageReceiver {

    /**
     * Called when your user taps the action buttons on notification.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The tapped button is identified only by this extra; a null value is logged at debug
        // level, and any value other than the three known ones falls to the undefined-button
        // branch.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");


        if (null == nActionExtra) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        } else if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * Forwards the extra of a received custom message as a broadcast.
     *
     * @param context Context
     * @param message {@link CustomMessage}
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        // The broadcast is limited to this app's own package, so only its receivers for this
        // action see the message extra, which is passed through unchanged.
        Intent messageIntent = new Intent("com.jiguang.action.BroadcastReceiver");
        messageIntent.setPackage(context.getPackageName());
        messageIntent.putExtra("msg", message.extra);
        context.sendBroadcast(messageIntent);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The alias, tag and mobile-number result callbacks only delegate to the superclass and
        // add no handling of their own.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("PushMessageService", "[onConnected] " + isConnected);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs first and the check result is then logged, with isOn and the source
        // code reported as received.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("PushMessageService", "[onRegister] " + registrationId);
        // The registration id itself is only logged; the broadcast carries no extras and only
        // signals that registration finished.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
