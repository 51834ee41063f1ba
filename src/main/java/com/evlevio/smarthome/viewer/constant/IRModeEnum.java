/*
 * Ties night vision modes to codes 0 to 3 for intValue and the reverse lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Night vision modes. Unlisted codes give AUTO.
 */
public enum IRModeEnum {
    AUTO(0),
    IR(1),
    FULLCOLOR(2),
    AUTO_NOLAMP(3);

    private int value;

    IRModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A linear scan of the constants: 2 gives FULLCOLOR, while 9 matches nothing and returns AUTO,
     * so the result is never null.
     */
    public static IRModeEnum vauleOfInt(int value) {
        for (IRModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return AUTO;
    }
}
