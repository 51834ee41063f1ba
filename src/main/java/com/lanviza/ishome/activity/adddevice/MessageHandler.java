package com.lanviza.ishome.activity.adddevice;

import android.os.Handler;
import android.os.Message;

import t8.l_2;

/**
 * Adds no message handling; it is used only to post delayed runnables.
 */
public final class MessageHandler extends Handler {

    MessageHandler() {}

    @Override
    public void handleMessage(Message msg) {
        l_2.f(msg, "msg");
        super.handleMessage(msg);
    }
}
