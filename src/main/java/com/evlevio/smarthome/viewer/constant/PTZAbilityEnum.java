package com.evlevio.smarthome.viewer.constant;

/**
 * PTZ ability bits P, T and Z. valueOfInt matches a single value; anything else gives NONE.
 */
public enum PTZAbilityEnum {
    NONE(0),
    P(1),
    T(2),
    Z(4);

    private int value;

    PTZAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static PTZAbilityEnum valueOfInt(int value) {
        for (PTZAbilityEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
