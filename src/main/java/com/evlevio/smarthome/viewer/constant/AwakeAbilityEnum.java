package com.evlevio.smarthome.viewer.constant;

/**
 * Wake-up ability bits: LOCAL_AWAKE and REMOTE_AWAKE; SUPPROT_AWAKE has both. Unlisted codes give NOT_SUPPORT.
 */
public enum AwakeAbilityEnum {
    NOT_SUPPORT(0),
    LOCAL_AWAKE(1),
    REMOTE_AWAKE(2),
    SUPPROT_AWAKE(3);

    private int value;

    AwakeAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static AwakeAbilityEnum valueOfInt(int value) {
        for (AwakeAbilityEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOT_SUPPORT;
    }
}
