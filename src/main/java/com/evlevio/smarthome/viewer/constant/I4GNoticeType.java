package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of 4G data plan notices. Unlisted codes give UNKNOWN.
 */
public enum I4GNoticeType {
    UNKNOWN(0);

    private int value;

    I4GNoticeType(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static I4GNoticeType valueOfInt(int value) {
        for (I4GNoticeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
