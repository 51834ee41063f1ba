package com.evlevio.smarthome.viewer.constant;

/**
 * Configuration items a device reports as changed. Unlisted codes give UNKNOWN.
 */
public enum DeviceCfgItemEnum {
    UNKNOWN(0),
    DEVICE(1),
    CHARGE(2);

    private int value;

    DeviceCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static DeviceCfgItemEnum valueOfInt(int value) {
        for (DeviceCfgItemEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
