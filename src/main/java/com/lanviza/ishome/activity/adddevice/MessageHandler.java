/*
 * Creates a Handler on the current thread's looper with no message handling of its own; the
 * activity uses it only to post delayed runnables.
 */
package com.lanviza.ishome.activity.adddevice;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageHandler extends Handler {

    MessageHandler() {}

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
    }
}
