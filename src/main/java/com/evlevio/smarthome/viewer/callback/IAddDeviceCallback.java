/*
 * Listener for a BLE device add flow whose six methods each take the BLEModel first; success and
 * bind calls add a response string, both added-by calls add an account and a name, and onError
 * adds a message.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;

public interface IAddDeviceCallback {
  public void onAddDeviceSuccess(BLEModel model, String response);

  public void onAddedByOther(BLEModel model, String response, String account, String name);

  public void onAddedBySelf(BLEModel model, String response, String account, String name);

  public void onError(BLEModel model, String msg);

  public void onBleDeviceStatusChanged(BLEModel model);

  public void onDeviceBindSuccess(BLEModel model, String response);
}
