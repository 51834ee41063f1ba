package com.evlevio.smarthome.viewer.constant;

/**
 * Picture flip bits, combined with |: one vertical bit and one mirror bit.
 */
public enum InversionTypeEnum {
    VERTICAL_UP(1),
    VERTICAL_DOWN(2),
    MIRROR_DISABLE(4),
    MIRROR_ENABLE(8);

    private int value;

    InversionTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
