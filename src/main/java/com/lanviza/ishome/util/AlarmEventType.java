/*
 * Maps two alarm event kinds to the integer ids that DeviceHelper compares incoming event ids
 * against.
 */
package com.lanviza.ishome.util;

public enum AlarmEventType {
    /**
     * 移动侦测
     */
    MOTION(100000),
    /**
     * 声音检测报警
     */
    AUIDO_ALARM(100400);

    private int value;

    AlarmEventType(int value) {
        this.value = value;
    }


    public final int getValue() {
        return value;
    }
}
