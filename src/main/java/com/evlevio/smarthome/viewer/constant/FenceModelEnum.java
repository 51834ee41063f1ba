/*
 * Single-constant enum: intValue gives 0 for INVASION_SIMPLE, and no reverse lookup exists.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Electronic fence modes.
 */
public enum FenceModelEnum {
    INVASION_SIMPLE(0);

    private int value;

    FenceModelEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
