package com.evlevio.smarthome.viewer.api.plugin;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;

/**
 * Hands out the per-device objects of the ZJ viewer SDK.
 */
public interface IZJViewerDevicePlugin {
    IZJViewerDevice getZJViewerDevice(String deviceId);

    IZJViewerIoT getZJViewerIoT(String deviceId);

    IZJViewerNVRDevice getZJViewerNVRDevice(String deviceId);

    IZJViewerOta getZJViewerOta(String deviceId);

    IZJViewerPolicy getZJViewerPolicy(String deviceId);

    IZJViewerBluetoothAddDev getViewerBluetoothAddDev(AppCompatActivity activity);
}
