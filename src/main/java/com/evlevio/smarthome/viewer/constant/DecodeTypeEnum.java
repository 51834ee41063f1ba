/*
 * Video decoder choices with codes 0 to 2: intValue gives the code, and valueOfInt maps it back.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DecodeTypeEnum {
    HARD_GOOGLE(0),
    HARD_DEFAULT(1),
    SOFT_DECODE(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private int value;

    DecodeTypeEnum(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int intValue() {
        return this.value;
    }

    /**
     * Any code other than 1 or 2, including negatives, gives HARD_GOOGLE. As an instance method,
     * it is called on an existing constant.
     */
    public final DecodeTypeEnum valueOfInt(int value) {
        switch (value) {
            case 1:
                return HARD_DEFAULT;
            case 2:
                return SOFT_DECODE;
            default:
                return HARD_GOOGLE;
        }
    }
}
