package com.evlevio.smarthome.viewer.constant;

/**
 * Update modes of the old update notice. Unlisted codes give NO_UPDATE.
 */
public enum OldUpdateModeEnum {
    NO_UPDATE(0),
    NEED_UPDATE(1);

    private int value;

    OldUpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static OldUpdateModeEnum valueOfInt(int value) {
        for (OldUpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NO_UPDATE;
    }
}
