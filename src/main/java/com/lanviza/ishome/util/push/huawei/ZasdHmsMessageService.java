/*
 * Handles Huawei push kit callbacks, mostly by logging. A new token is logged and buildMessage is
 * called with code 1, and sendTokenToServer runs for a non-empty token. Sent and send-error
 * callbacks are relayed as broadcasts with the action "com.huawei.codelabpush.action", using
 * extras "method" and "msg".
 */
package com.lanviza.ishome.util.push.huawei;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

public class ZasdHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        Log.i("HWPushLog", "received refresh token");
        if (!TextUtils.isEmpty(token)) {
            sendTokenToServer(token);
        }
        // This runs even for an empty or null token, so the message may carry null.
        buildMessage(token,1);
    }

    public void buildMessage(String message,int code) {
        // Message.obtain takes an instance from the system pool. The code becomes what and the
        // text becomes obj.
        Message msg = Message.obtain();
        msg.what = code;
        msg.obj = message;
    }

    private void sendTokenToServer(String token) {
        // Only a log line is written here; no request is made.
        Log.i("HWPushLog", "sending token to server.");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("HWPushLog", "onMessageReceived is called");
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        Log.i("HWPushLog", "onMessageSent called, Message id:onTokenError");
    }

    /**
     * send callback method
     */
    @Override
    public void onMessageSent(String msgId) {
        Log.i("HWPushLog", "onMessageSent called, Message id:" + msgId);
        // Receivers registered for this action can read "method" to tell which callback fired and
        // "msg" for the text.
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.putExtra("method", "onMessageSent");
        intent.putExtra("msg", "onMessageSent called, Message id:" + msgId);
        sendBroadcast(intent);
    }

    /*
    发送失败的错误回调
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        // The cast requires the exception to be a SendException; any other type throws
        // ClassCastException before the broadcast is sent.
        Log.i("HWPushLog", "onSendError called, message id:" + msgId + ", ErrCode:"
                + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.putExtra("method", "onSendError");
        intent.putExtra("msg", "onSendError called, message id:" + msgId + ", ErrCode:"
                + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
        sendBroadcast(intent);
    }
}
