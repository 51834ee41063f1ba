package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

/**
 * Listener for the whole device update flow: version check, download progress, update status, and
 * devices that can become Hm devices.
 */
public interface  IUpdateListener {
    /**
     * 说明: 检查设备是否有升级包回调
     *
     * @param strDeviceId
     * @param updateMode
     * @param strAppVersion
     * @param nSDCardVersion
     * @param nAppFileSize
     */
    void onCheckVersion(String strDeviceId, OldUpdateModeEnum updateMode, String strAppVersion, int nSDCardVersion, int nAppFileSize);

    /**
     * 说明: 版本下载进度回调
     * @param strDeviceId
     * @param nTotalSize
     * @param nProgressSize
     */
    void onDownloadStatus(String strDeviceId, int nTotalSize, int nProgressSize);

    /**
     * 说明: 版本更新状态回调
     * @param strDeviceId   设备ID
     * @param updateStatus  更新状态----触发后发生了什么
     * @param step          步骤
     * @param errorCode     错误码
     */
    void onUpdateStatus(String strDeviceId, UpdateStatus updateStatus, int step, int errorCode);

    /**
     * 说明: 设备可升级到Hm设备时回调
     * @param strDeviceId
     */
    void onCanUpDateToHmDevice(String strDeviceId);
}
