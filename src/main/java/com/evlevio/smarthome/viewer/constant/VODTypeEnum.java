/*
 * Maps the media stream state codes 0 to 4 to constants, which are reported to stream state
 * callbacks.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Media stream states. Unlisted codes give UNKNOWN.
 */
public enum VODTypeEnum {
    UNKNOWN(0),
    CREATE(1),
    TEARDOWN(2),
    CLOSE(3),
    AUTOSWITCH(4);

    private int value;

    VODTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A scan over values(): 4 returns AUTOSWITCH, and any code outside 0 to 4 falls back to
     * UNKNOWN, so the result is never null.
     */
    public static VODTypeEnum valueOfInt(int value) {
        for (VODTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
