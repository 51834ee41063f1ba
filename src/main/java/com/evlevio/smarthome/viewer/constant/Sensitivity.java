/*
 * Three sensitivity levels with values 75, 50 and 25 plus UNKNOWN (-1), and valueOfInt, which
 * rounds any int down to a level.
 */
package com.evlevio.smarthome.viewer.constant;

public enum Sensitivity {
    HIGH(75), MIDDLE(50), LOW(25), UNKNOWN(-1);

    private int value;

    Sensitivity(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static Sensitivity valueOfInt(int value) {
        // Thresholds are tested from the top and are inclusive: 90 or 75 give HIGH, 60 or 50 give
        // MIDDLE, 1 to 49 give LOW, and 0 or any negative gives UNKNOWN.
        if (value >= HIGH.intValue()) {
            return HIGH;
        }
        if (value >= MIDDLE.intValue()) {
            return MIDDLE;
        }
        if (value > 0) {
            return LOW;
        }
        return UNKNOWN;
    }
}
