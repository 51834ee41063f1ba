/*
 * Maps the codes 0 and 1 to the arming modes and back through intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Protection (arming) modes. Unlisted codes give null.
 */
public enum ProtectionModeEnum {
    DISARM(0),
    ARM(1);

    private int value;

    ProtectionModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Callers must check the result for null: a code such as 2 matches neither DISARM nor ARM, so
     * the scan ends with null.
     */
    public static ProtectionModeEnum valueOfInt(int value) {
        for (ProtectionModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
