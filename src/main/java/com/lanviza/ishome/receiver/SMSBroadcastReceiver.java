package com.lanviza.ishome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by the register and forgot-password screens for "android.provider.Telephony.SMS_RECEIVED".
 * It reads the verification code (the first run of 4 to 6 digits) from an arriving SMS and hands it
 * to the listener, which fills the code field.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private OnReceivedMessageListener listener;

    public interface OnReceivedMessageListener {
        void onReceived(String code);
    }

    public void setOnReceivedMessageListener(OnReceivedMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder body = new StringBuilder();
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages != null) {
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find() && listener != null) {
            listener.onReceived(matcher.group());
        }
    }
}
