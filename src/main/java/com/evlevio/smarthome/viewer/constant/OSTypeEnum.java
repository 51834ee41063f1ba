/*
 * Maps operating system codes to constants and back through intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Operating system types. Unlisted codes give UNKNOWN.
 */
public enum OSTypeEnum {
    UNKNOWN(0),
    ANDROID(1);

    private int value;

    OSTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Only 1 matches ANDROID. Any other code, e.g. 2, falls through the scan to UNKNOWN, the same
     * as 0.
     */
    public static OSTypeEnum valueOfInt(int value) {
        for (OSTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
