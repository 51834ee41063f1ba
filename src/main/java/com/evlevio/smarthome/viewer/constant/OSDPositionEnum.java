/*
 * Pairs the four screen corners with codes 0 to 3 through intValue; there is no reverse lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Positions of the on-screen text.
 */
public enum OSDPositionEnum {
    LEFT_TOP(0),
    RIGHT_TOP(1),
    LEFT_BOTTOM(2),
    RIGHT_BOTTOM(3);

    private int value;

    OSDPositionEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
