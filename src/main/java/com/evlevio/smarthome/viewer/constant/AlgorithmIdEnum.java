/*
 * Maps integer algorithm IDs to named constants and back: intValue gives the code, and valueOfInt
 * turns a code into a constant.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlgorithmIdEnum {
    UNKNOWN(0),
    MOTION(1),
    HUMAN(2),
    FACE(3),
    RECOGNITION(4),
    BIRD(10);

    /**
     * Entry list of all six constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private int value;

    AlgorithmIdEnum(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * This is an instance method, so it is called on a constant; for example,
     * UNKNOWN.valueOfInt(10) gives BIRD. Code 0, and any code with no constant such as 5, gives
     * UNKNOWN.
     */
    public final AlgorithmIdEnum valueOfInt(int value) {
        switch (value) {
            case 1:
                return MOTION;
            case 2:
                return HUMAN;
            case 3:
                return FACE;
            case 4:
                return RECOGNITION;
            case 10:
                return BIRD;
            default:
                return UNKNOWN;
        }
    }
}
