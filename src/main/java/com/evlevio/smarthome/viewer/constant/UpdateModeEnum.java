/*
 * Maps the firmware check codes 0 to 2 to constants and back through intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Result of a firmware version check. Unlisted codes give NO_UPDATE.
 */
public enum UpdateModeEnum {
    NO_UPDATE(0),
    NEED_UPDATE(1),
    UPDATING(2);

    private int value;

    UpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A scan over values(): 2 gives UPDATING, while an unlisted code such as 5 falls back to
     * NO_UPDATE, so the result is never null.
     */
    public static UpdateModeEnum valueOfInt(int value) {
        for (UpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NO_UPDATE;
    }
}
