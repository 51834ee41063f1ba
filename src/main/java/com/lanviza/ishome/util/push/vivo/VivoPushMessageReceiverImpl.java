/*
 * Vivo push receiver that declares no overrides, so every callback keeps the SDK base class
 * behaviour.
 */
package com.lanviza.ishome.util.push.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
}
