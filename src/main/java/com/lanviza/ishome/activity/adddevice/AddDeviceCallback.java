/*
 * Forwards Wi-Fi provisioning callbacks from the Bluetooth add-device manager as EventBus posts of
 * EventMessage, so that any EventBus subscriber can react to them.
 * AddDeviceTypeActivity.startWifiConfig creates an instance when it sets the Wi-Fi parameters, and
 * status changes and bind success post nothing.
 */
package com.lanviza.ishome.activity.adddevice;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

public final class AddDeviceCallback implements IAddDeviceCallback {
    AddDeviceCallback() {
    }

    @Override
    public void onAddDeviceSuccess(BLEModel model, String response) {
        EventBus.getDefault().post(new EventMessage(18, response));
    }

    @Override
    public void onAddedByOther(BLEModel model, String sn, String msg, String shareCode) {
        // Only this case forwards the share code and serial number; the self-added and error cases
        // post an empty string instead.
        EventBus.getDefault().post(new EventMessage(13, shareCode, sn));
    }

    @Override
    public void onAddedBySelf(BLEModel model, String sn, String msg, String shareCode) {
        EventBus.getDefault().post(new EventMessage(14, ""));
    }

    @Override
    public void onBleDeviceStatusChanged(BLEModel model) {
    }

    @Override
    public void onDeviceBindSuccess(BLEModel model, String response) {
    }

    @Override
    public void onError(BLEModel model, String msg) {
        EventBus.getDefault().post(new EventMessage(16, ""));
    }
}
