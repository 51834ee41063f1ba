package app.adapter;

import com.lanviza.ishome.bean.Device;

/**
 * Told after a device row's check box changes; the device already carries its new selection.
 */
public interface DeviceSelectListener {
    void onDeviceSelected(Device device);
}
