package com.hm.saas.constant;

/**
 * Connection state of the SDK with its server, as reported by onServerStatusChange. Unlisted codes
 * give DISCONNECT.
 */
public enum ServerStatusEnum {
    DISCONNECT(0),
    CONNECT(1),
    LOGIN(2);

    private int value;

    ServerStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static ServerStatusEnum valueOfInt(int value) {
        for (ServerStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DISCONNECT;
    }
}
