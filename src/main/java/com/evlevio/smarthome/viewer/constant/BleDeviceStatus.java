/*
 * Status codes for adding a device over Bluetooth Low Energy, read through getStatus. Codes 0 to 9
 * rise in declaration order, and the last three constants use -1 to -3. No lookup from a code back
 * to a constant is defined here.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BleDeviceStatus {
    NO_ADD(0),
    READY_ADD(1),
    CREATE_BIND_CODE(2),
    READY_CONNECT_BLE(3),
    CONNECTED_BLE(4),
    SEND_DATA_SUCCESS(5),
    WRITE_DATA_SUCCESS(6),
    BIND_DEVICE_TO_CLOUD(7),
    SUCCESS(8),
    DISCONNECT(9),
    ADD_FAIL(-1),
    ADD_BY_SELF(-2),
    ADD_BY_OTHER(-3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int status;

    BleDeviceStatus(int status) {
        this.status = status;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStatus() {
        return this.status;
    }
}
