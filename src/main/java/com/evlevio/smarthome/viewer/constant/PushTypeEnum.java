package com.evlevio.smarthome.viewer.constant;

/**
 * Push settings: 0 is closed, any other code is open (7 is every push way on, 2 is text push).
 */
public enum PushTypeEnum {
    CLOSE(0),
    PUSH_OPEN(7),
    PUSH_TXT(2);

    private int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static PushTypeEnum vauleOfInt(int value) {
        for (PushTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return PUSH_OPEN;
    }
}
