package com.evlevio.smarthome.viewer.constant;

/**
 * Phone vendor push platforms; typeName is the name handed to the SDK with the push token.
 */
public enum PushPlatformEnum {
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    RONGYAO("honor");

    private String typeName;

    PushPlatformEnum(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return this.typeName;
    }
}
