/*
 * Result hook on top of IBaseCallback that passes an SSID, a BSSID and an int scene flag.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICheckBoolAPnetCallback extends IBaseCallback{
  void onCheckBoolAPnetResult(String ssid, String bssid, int sceneFlag);
}
