/*
 * Maps the upgrade state codes 0 to 5 to constants, which are delivered to upgrade progress
 * listeners.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Firmware upgrade states. Unlisted codes give UNKNOWN.
 */
public enum UpdateStatusEnum {
    UNKNOWN(0),
    DOWNLOADING(1),
    DOWNLOADED(2),
    DOWNLOAD_FAILED(3),
    UPGRADING(4),
    UPGRADE_FAILED(5);

    private int value;

    UpdateStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A linear match on the code: 3 gives DOWNLOAD_FAILED, and out-of-range codes such as 6 or -1
     * give UNKNOWN, which is never null.
     */
    public static UpdateStatusEnum valueOfInt(int value) {
        for (UpdateStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
