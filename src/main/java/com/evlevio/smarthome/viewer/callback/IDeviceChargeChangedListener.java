/*
 * Charge change listener whose single method receives a device id string.
 */
package com.evlevio.smarthome.viewer.callback;

// 充电变化监听器回调
public interface IDeviceChargeChangedListener {
  void onChargeChanged(String did);
}
