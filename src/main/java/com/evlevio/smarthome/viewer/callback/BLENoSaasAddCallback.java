/*
 * Listener for a BLE add flow with five notifications, each handing over the BLEModel involved;
 * onError also carries a message string.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;

public interface BLENoSaasAddCallback {
  public void onConnectDevice(BLEModel model);

  public void onSendMessageSuccess(BLEModel model);

  public void onWriteDataSuccess(BLEModel model);

  public void onError(BLEModel model, String msg);

  public void onBleDeviceStatusChanged(BLEModel model);
}
