/*
 * Ties network types to codes 0 to 4, with intValue and a reverse lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Network types. Unlisted codes give NONET, so valueOfInt never returns null.
 */
public enum NetWorkTypeEnum {
    NONET(0),
    WIRED(1),
    WIFI(2),
    SIM(3),
    AP(4);

    private int value;

    NetWorkTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A scan of values() compares each code: 3 returns SIM, while 5 or -1 match nothing and fall
     * through to NONET.
     */
    public static NetWorkTypeEnum valueOfInt(int value) {
        for (NetWorkTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONET;
    }
}
