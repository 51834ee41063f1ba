/*
 * Wraps native firmware commands in BaseTask requests and exposes the upgrade state kept in
 * NativeInternal's maps. When a version check finds that an update is needed, the offered version
 * is recorded in the version map. A later NO_UPDATE result is turned into UPDATING when the
 * device's current version differs from that recorded version and the status map shows a download
 * or upgrade in progress. Upgrade listeners are registered on the SDK instance, and start and stop
 * each send one native command through a new task.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IHMDeviceOTAManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.UpGradeStatusBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.hm.HmSdk;
import com.hm.pass.nativeimpl.NativeCmd;

import java.util.HashMap;

public final class HMDeviceOTAManager implements IHMDeviceOTAManager {

    @Override
    public ITask checkDevFirmwareVersion(final String deviceId, final ICheckVersionCallback callback) {
        BaseTask task = new BaseTask();
        // The lambda issues the native version check, and the wrapper callback adjusts the result
        // before forwarding it. The version map is updated even when the caller's callback is
        // null.
        task.startRequest(() -> NativeCmd.INSTANCE.checkVersion(deviceId), new ICheckVersionCallback() {
            @Override
            public void onError(int error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(UpdateModeEnum status, String version, String subVersion) {
                // An example of the NO_UPDATE path: the recorded target is "2.0", the device
                // reports "1.0", and the status map holds DOWNLOADING, so the result becomes
                // UPDATING. An empty native version is replaced by "2.0". With no map entry,
                // isCache stays false and the status map is still checked.
                if (status == UpdateModeEnum.NO_UPDATE) {
                    HashMap<String, String> map = NativeInternal.getInstance().getUpGradeVersionMap();
                    DeviceBean deviceInfo = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getDeviceInfo(deviceId);
                    String deviceVersion = deviceInfo.getDeviceVersion();
                    boolean isCache = false;
                    String mapVersion = "";
                    if (map.containsKey(deviceId)) {
                        mapVersion = String.valueOf(map.get(deviceId));
                        // A match means the device already runs the recorded target, so NO_UPDATE
                        // is passed on unchanged.
                        isCache = TextUtils.equals(deviceVersion, mapVersion);
                    }
                    // Device has not reached the cached target version yet: report an upgrade in progress
                    if (!isCache) {
                        // The recorded version only fills in when the native result carried none.
                        if (TextUtils.isEmpty(version)) {
                            version = mapVersion;
                        }
                        HashMap<String, UpGradeStatusBean> statusBeanMap = NativeInternal.getInstance().getUpGradeStatusMap();
                        if (statusBeanMap.containsKey(deviceId)) {
                            UpGradeStatusBean bean = statusBeanMap.get(deviceId);
                            if (bean != null) {
                                UpdateStatusEnum updateStatusEnum = bean.getUpdateStatus();
                                // Only these three in-progress statuses promote the result; any
                                // other status leaves NO_UPDATE.
                                if (updateStatusEnum == UpdateStatusEnum.DOWNLOADING || updateStatusEnum == UpdateStatusEnum.DOWNLOADED
                                        || updateStatusEnum == UpdateStatusEnum.UPGRADING) {
                                    status = UpdateModeEnum.UPDATING;
                                }
                            }
                        }
                    }
                } else if (status == UpdateModeEnum.NEED_UPDATE && !TextUtils.isEmpty(version) ) {
                    // Records the offered version as the target that later NO_UPDATE checks
                    // compare against.
                    NativeInternal.getInstance().updateUpGradeVersion(deviceId, version);
                }
                if (callback != null) {
                    callback.onSuccess(status, version, subVersion);
                }
            }
        });
        return task;
    }

    @Override
    public String getDeviceFirmwareVersion(String deviceId) {
        // An empty id returns an empty string without querying the SDK.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        DeviceBean deviceInfo = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getDeviceInfo(deviceId);
        return deviceInfo.getDeviceVersion();
    }

    @Override
    public UpGradeStatusBean getDeviceUpGrade(String deviceId) {
        // Never returns null: a missing or null entry yields a new default bean.
        HashMap<String, UpGradeStatusBean> statusBeanMap = NativeInternal.getInstance().getUpGradeStatusMap();
        if (statusBeanMap.containsKey(deviceId)) {
            UpGradeStatusBean bean = statusBeanMap.get(deviceId);
            if (bean == null) {
                bean = new UpGradeStatusBean();
            }
            return bean;
        }
        return new UpGradeStatusBean();
    }

    @Override
    public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
        // The listener is held by the SDK and should be removed with
        // unregisterUpgradeStatusListener.
        HmSdk.Companion.getSdkInstance().registerUpgradeStatusListener(listener);
    }

    @Override
    public ITask startUpgrade(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // The int returned by the native start command is handed to BaseTask, which reports the
        // outcome through the callback.
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.startUpgrade(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask stopUpgrade(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Mirrors startUpgrade but issues the native stop command for the same device id.
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.stopUpgrade(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
        HmSdk.Companion.getSdkInstance().unregisterUpgradeStatusListener(listener);
    }
}
