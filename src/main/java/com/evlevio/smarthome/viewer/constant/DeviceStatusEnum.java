package com.evlevio.smarthome.viewer.constant;

/**
 * Device presence. 0 is no status yet and is not in the list; unlisted codes give OFFLINE.
 */
public enum DeviceStatusEnum {
    ONLINE(1),
    CANUSE(2),
    SLEEP(3),
    OFFLINE(4),
    SIM_LIMIT(5);

    private int value;

    DeviceStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static DeviceStatusEnum valueOfInt(int value) {
        for (DeviceStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return OFFLINE;
    }
}
