package com.evlevio.smarthome.viewer.callback;

/**
 * Result of joining a Wi-Fi network.
 */
public interface WifiConnectCallback {
  void onSuccess();
  void onFail();
}
