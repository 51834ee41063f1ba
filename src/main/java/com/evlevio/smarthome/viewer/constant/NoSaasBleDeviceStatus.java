/*
 * Lists the stages of adding a device over Bluetooth LE, each with an int status code; the
 * non-negative codes follow the steps from not added to disconnected, and the negative codes mark
 * failure or a device already bound by this user or by another.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoSaasBleDeviceStatus {
    NO_ADD(0),
    READY_ADD(1),
    CREATE_BIND_CODE(2),
    READY_CONNECT_BLE(3),
    CONNECTED_BLE(4),
    WRITE_DATA_SUCCESS(5),
    /**
     * DISCONNECT is 8, so the codes 6 and 7 have no constant.
     */
    DISCONNECT(8),
    ADD_FAIL(-1), // 配网失败
    ADD_BY_SELF(-2), // 自己绑定的设备
    ADD_BY_OTHER(-3), // 被别人绑定的设备
    ;

    public static EnumEntries<NoSaasBleDeviceStatus> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    private final int status;

    NoSaasBleDeviceStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
