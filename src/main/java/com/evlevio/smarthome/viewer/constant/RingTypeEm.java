/*
 * Maps ring type codes to constants; only PROMPT_TONE with code 0 is defined.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Ring types of sound files. Unlisted codes give null.
 */
public enum RingTypeEm {
    PROMPT_TONE(0);

    private int value;

    RingTypeEm(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Only 0 matches. Any other code, e.g. 1, ends the scan with null, so callers must handle a
     * null result.
     */
    public static RingTypeEm valueOfInt(int value) {
        for (RingTypeEm item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
