/*
 * Callback that receives the Device of the tapped row in DeviceListAdapter2.
 */
package app.adapter;

import com.lanviza.ishome.bean.Device;

public interface OnDeviceClickListener {
    void onDeviceClick(Device device);
}
