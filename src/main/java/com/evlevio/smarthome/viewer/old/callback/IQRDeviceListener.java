package com.evlevio.smarthome.viewer.old.callback;

/**
 * Notified when a device that was shown a QR code reports itself.
 */
public interface IQRDeviceListener {
    void onSearchQRDevice(int magicNum, String deviceId, String groupId, int code);
}
