package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IFirmwareInfoCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/**
 * Firmware upgrade operations. Every method except queryFirmwareInfo returns an ITask.
 * queryFirmwareInfo returns nothing and reports only through its callback.
 */
public interface IZJViewerOta {

    /**
     * 发起升级
     *
     * @param callback
     * @return ITask
     */
    ITask startUpgrade(IResultCallback callback);

    /**
     * 停止升级
     *
     * @param callback
     * @return ITask
     */
    ITask stopUpgrade(IResultCallback callback);

    /**
     * 检查升级
     *
     * @param callback
     * @return ITask
     */
    ITask checkVersion(ICheckVersionCallback callback);

    /**
     * 查询固件信息
     *
     * @param uniqueToken
     * @param callback
     */
    void queryFirmwareInfo(String uniqueToken, IFirmwareInfoCallback callback);

    /**
     * Sets the automatic upgrade flag and its start and end values; the result arrives through the
     * callback.
     */
    ITask setDeviceAutoUpgrade(boolean auto_flag, int auto_start, int auto_end, IResultCallback callback);
}
