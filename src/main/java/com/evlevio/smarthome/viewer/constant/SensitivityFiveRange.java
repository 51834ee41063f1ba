/*
 * Five sensitivity levels from 20 to 100 plus UNKNOWN (-1), with valueOfInt mapping any int to a
 * level.
 */
package com.evlevio.smarthome.viewer.constant;

public enum SensitivityFiveRange {
    HIGHEST(100),
    HIGH(80),
    MIDDLE(60),
    LOW(40),
    LOWEST(20),
    UNKNOWN(-1);

    private int value;

    SensitivityFiveRange(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static SensitivityFiveRange valueOfInt(int value) {
        // Bounds are exclusive, unlike in Sensitivity: 81 gives HIGHEST but 80 gives HIGH, 41
        // gives MIDDLE, 21 gives LOW, 0 to 20 give LOWEST, and only negatives give UNKNOWN.
        if (value > HIGH.intValue()) {
            return HIGHEST;
        }
        if (value > MIDDLE.intValue()) {
            return HIGH;
        }
        if (value > LOW.intValue()) {
            return MIDDLE;
        }
        if (value > LOWEST.intValue()) {
            return LOW;
        }
        if (value >= 0) {
            return LOWEST;
        }
        return UNKNOWN;
    }
}
