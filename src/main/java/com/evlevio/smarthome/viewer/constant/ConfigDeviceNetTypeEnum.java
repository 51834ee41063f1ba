/*
 * Three network types used when configuring a device, each with a code from 0 to 2 read through
 * intValue. No reverse lookup from a code is defined.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigDeviceNetTypeEnum {
    DEFAULT_NETWORK_TYPE(0),
    FOUR_G_NETWORK_TYPE(1),
    DUAL_FREQUENCY_WIFI_NETWORK_TYPE(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private int value;

    ConfigDeviceNetTypeEnum(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public int intValue() {
        return this.value;
    }
}
