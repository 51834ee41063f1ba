package com.evlevio.smarthome.viewer.constant;

/**
 * Status of a cloud or data package. Unlisted codes give null.
 */
public enum ChargeStatusEnum {
    UNUSED(0),
    IN_EFFECT(1),
    PAUSE(2),
    EXPIRED(3);

    private int value;

    ChargeStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static ChargeStatusEnum valueOfInt(int value) {
        for (ChargeStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
