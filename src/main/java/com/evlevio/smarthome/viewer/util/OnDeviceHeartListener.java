package com.evlevio.smarthome.viewer.util;

/**
 * Asked by LowPowerDeviceHeartManager before it keeps a low-power device awake.
 */
public interface OnDeviceHeartListener {
    /**
     * Return false to stop the keep-alive timer for now.
     */
    boolean canHeartExt();
}
