package com.evlevio.smarthome.viewer.callback;

/**
 * Notified of the NAT type of a device and of this phone.
 */
public interface INatTypeListener extends IBaseListener {
  void onDeviceNatTypeListener(String deviceId, int natType);
  void onLocalNatTypeListener(int natType);
}
