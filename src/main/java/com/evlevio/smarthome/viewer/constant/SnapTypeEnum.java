package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of snapshot kept on the device.
 */
public enum SnapTypeEnum {
    EVENT(0),
    AUTO(1),
    FACE(2);

    private int value;

    SnapTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
