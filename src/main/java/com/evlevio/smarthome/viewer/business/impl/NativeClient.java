/*
 * Exposes two static native logging calls and a lazily built singleton, which the JVM creates when
 * the holder class first loads.
 */
package com.evlevio.smarthome.viewer.business.impl;

public final class NativeClient {

    private NativeClient() {
    }

    public static synchronized NativeClient getInstance() {
        return SingleFactory.instance;
    }

    public static native int writeLog(String logContent);
    public static native int writeLogToFile(String logContent);

    private static class SingleFactory {
        private static final NativeClient instance = new NativeClient();
    }
}
