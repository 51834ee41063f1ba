/*
 * Routes NVR operations for one device ID to the native layer. Binding, unbinding, sub-device
 * search and peer-storage changes each wrap a NativeCommand call in a lambda. That lambda goes to
 * a new BaseTask with the caller's callback, and the task is returned as an ITask. The
 * ignore-prompt setter calls NativeCommand directly and returns its int. The channel-config,
 * storage and sub-device getters read from NativeDevice without a task.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

public final class ZJViewerNVRDeviceImpl implements IZJViewerNVRDevice {

    /**
     * Set once in the constructor and passed as the first argument of every native call here, so
     * one instance addresses one device.
     */
    private String deviceId;

    public ZJViewerNVRDeviceImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask bindNVRChannels(List<NvrChannelPairBean> pairs, INVRBindSubDevCallback callback) {
        BaseTask task = new BaseTask();
        // The lambda captures deviceId and pairs, so the native call happens only when
        // startRequest invokes it. The outcome is reported through callback.
        task.startRequest(() -> NativeCommand.getInstance().bindNVRChannels(deviceId, pairs), callback);
        return task;
    }

    @Override
    public int setNVRIngnorePrompt(int ignore) {
        // Runs on the calling thread and passes the native int result back unchanged.
        return NativeCommand.getInstance().setNVRIngnorePrompt(deviceId, ignore);
    }

    @Override
    public ITask searchNVRSubDevice(int searchType, INVRSearchSubDevCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCommand.getInstance().searchNVRSubDevice(deviceId, searchType), callback);
        return task;
    }

    @Override
    public ITask setPeerStorage(NvrStorageBean storageBean, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCommand.getInstance().setPeerStorage(deviceId, storageBean), callback);
        return task;
    }

    @Override
    public ITask unbindNVRChannels(int channelNums, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCommand.getInstance().unbindNVRChannels(deviceId, channelNums), callback);
        return task;
    }

    @Override
    public NvrChannelConfigBean getNvrChannelConfig() {
        // Returns whatever NativeDevice yields for this ID, with no task or callback involved.
        return NativeDevice.getInstance().getNvrChannelConfig(deviceId);
    }

    @Override
    public NvrStorageBean getNvrStorage() {
        return NativeDevice.getInstance().getNvrStorage(deviceId);
    }

    @Override
    public List<NvrSubDevInfoBean> getSubDeviceInfos() {
        return NativeDevice.getInstance().getSubDeviceInfos(deviceId);
    }

}
