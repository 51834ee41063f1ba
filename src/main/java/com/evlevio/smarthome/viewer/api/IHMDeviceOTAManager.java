/*
 * Device firmware update interface. Version checks and starting or stopping an upgrade are ITask
 * requests that report through callbacks. The current firmware version and upgrade status are read
 * synchronously per device id, and progress arrives through registered listeners.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.UpGradeStatusBean;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;

public interface IHMDeviceOTAManager {

    ITask checkDevFirmwareVersion(String deviceId, ICheckVersionCallback callback);

    String getDeviceFirmwareVersion(String deviceId);


    ITask startUpgrade(String deviceId, IResultCallback listener);

    ITask stopUpgrade(String deviceId, IResultCallback listener);


    /**
     * Listeners added here receive upgrade progress until they are passed to
     * unregisterUpgradeStatusListener.
     */
    void registerUpgradeStatusListener(IUpgradeProgressListener upgradeStatusListener);

    void unregisterUpgradeStatusListener(IUpgradeProgressListener upgradeStatusListener);

    UpGradeStatusBean getDeviceUpGrade(String deviceId);
}
