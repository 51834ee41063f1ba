/*
 * Maps the voice play ability code to a constant: 1 means supported, 0 means not.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Voice play ability. Unlisted codes give NOT_SUPPORT.
 */
public enum VoicePlayAbilityEnum {
    NOT_SUPPORT(0),
    SUPPORT(1);

    private int value;

    VoicePlayAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Only 1 yields SUPPORT. Every other code, e.g. 2 or -1, falls through the scan to
     * NOT_SUPPORT, so the result is never null.
     */
    public static VoicePlayAbilityEnum valueOfInt(int value) {
        for (VoicePlayAbilityEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOT_SUPPORT;
    }
}
