/*
 * Delivers a Bluetooth search outcome in one call that carries an ErrorEnum status and a list of
 * BLEModel results.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.List;

public interface ISearchBluetoothDeviceCallback {
  public void onSearchResult(ErrorEnum error, List<BLEModel> info);
}
