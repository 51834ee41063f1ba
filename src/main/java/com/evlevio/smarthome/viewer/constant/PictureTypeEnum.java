package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of picture taken from the live stream.
 */
public enum PictureTypeEnum {
    NORMAL(0);

    private int value;

    PictureTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
