/*
 * Maps the status codes 0 to 4 of the old update notice to constants and back through intValue.
 */
package com.evlevio.smarthome.viewer.old.constant;

/**
 * Update states of the old update notice. Unlisted codes give UNKNOWN.
 */
public enum UpdateStatus {
    UNKNOWN(0),
    DOWNLOADING(1),
    UPDATING(2),
    SUCCESS(3),
    FAILED(4);

    private int value;

    UpdateStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A linear scan over values(): 3 gives SUCCESS, while 5 or a negative code matches nothing and
     * returns UNKNOWN, never null.
     */
    public static UpdateStatus valueOfInt(int value) {
        for (UpdateStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
