package com.evlevio.smarthome.viewer.callback;

/**
 * Notified when a device reports that it joined a Wi-Fi network.
 */
public interface IConnectWiFiListener extends IBaseListener {
  void onConnectWiFi(String deviceId, String license);
}
