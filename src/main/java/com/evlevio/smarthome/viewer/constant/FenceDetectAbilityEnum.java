/*
 * Pairs each fence direction with its int code, read through intValue; there is no
 * code-to-constant lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Directions an electronic fence detects.
 */
public enum FenceDetectAbilityEnum {
    ENTER(1),
    LEAVE(2);

    private int value;

    FenceDetectAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
