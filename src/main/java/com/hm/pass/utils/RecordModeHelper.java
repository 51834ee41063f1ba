/*
 * Stores a device id, set once at construction, and nothing else.
 */
package com.hm.pass.utils;

public final class RecordModeHelper {
    private final String deviceId;

    public RecordModeHelper(String deviceId) {
        this.deviceId = deviceId;
    }
}
