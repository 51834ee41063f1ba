package com.evlevio.smarthome.viewer.callback;

/**
 * Notified when a device sends custom data.
 */
public interface IRecvCustomCmdListener extends IBaseListener {
  void onRecvCustomData(String deviceId, byte[] data);
}
