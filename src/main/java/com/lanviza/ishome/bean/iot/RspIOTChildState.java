/*
 * Carries one child-device state code as an int.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 子设备状态查询应答
 */
public final class RspIOTChildState {
    // 子设备状态
    private int IOTChildState;

    /**
     * The value is kept as passed; this class gives no meaning to any particular code.
     */
    public RspIOTChildState(int IOTChildState) {
        this.IOTChildState = IOTChildState;
    }

    public final int getIOTChildState() {
        return IOTChildState;
    }

    public final void setIOTChildState(int IOTChildState) {
        this.IOTChildState = IOTChildState;
    }
}
