package com.evlevio.smarthome.viewer.callback;

/**
 * Listener for device status changes.
 */
public interface IDeviceStatusListener extends IBaseListener {
}
