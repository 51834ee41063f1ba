/*
 * Callback that receives the Bluetooth device model whose add view was tapped.
 */
package app.adapter;

import com.evlevio.smarthome.viewer.bean.BLEModel;

public interface OnBleDeviceClickListener {
    void onBleDeviceClick(BLEModel model);
}
