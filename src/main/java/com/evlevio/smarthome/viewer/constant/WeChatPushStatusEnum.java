/*
 * Maps the codes 0 and 1 to the WeChat push states and back through intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * WeChat push status of a device. Unlisted codes give CLOSE.
 */
public enum WeChatPushStatusEnum {
    CLOSE(0),
    OPEN(1);

    private int value;

    WeChatPushStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Only 1 yields OPEN. Every other code, e.g. 2, falls through the scan to CLOSE, so callers
     * never get null.
     */
    public static WeChatPushStatusEnum valueOfInt(int value) {
        for (WeChatPushStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CLOSE;
    }
}
