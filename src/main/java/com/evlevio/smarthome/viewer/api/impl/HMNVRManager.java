package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IHMNVRManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;

import java.util.List;

/**
 * NVR管理
 */
public final class HMNVRManager implements IHMNVRManager {
    /**
     * 绑定NVR通道
     *
     * @param deviceId 设备ID
     * @param channelInfos NVR通道信息
     * @param iNVRBindSubDevCallback 绑定结果回调
     */
    @Override
    public ITask bindNVRChannelList(String deviceId, List<NvrChannelPairBean> channelInfos, INVRBindSubDevCallback iNVRBindSubDevCallback) {
        // This starts the native bind request; results arrive through the callback.
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.bindNVRChannels(deviceId, channelInfos), iNVRBindSubDevCallback);
        return baseTask;
    }

    /**
     * 交换对调两个通道
     *
     * @param deviceId    设备ID，为空时返回null
     * @param channelId    通道
     * @param channelId2 需要替换对的通道
     * @param iResultCallback 交换结果回调
     */
    @Override
    public ITask exchangeChannel(String deviceId, int channelId, int channelId2, IResultCallback iResultCallback) {
        // A null or empty deviceId returns null without starting a request, so the callback is
        // never invoked. Callers must handle a null task.
        if (deviceId == null || deviceId.length() == 0){
            return null;
        }
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.exchangeChannel(deviceId, channelId, channelId2), iResultCallback);
        return baseTask;
    }

    /**
     * 格式化磁盘
     *
     * @param diskName 磁盘名称
     * @param iResultCallback 格式化结果回调
     */
    @Override
    public ITask formatNVRDisk(String diskName, IResultCallback iResultCallback) {
        BaseTask baseTask = new BaseTask();
        // The device id is read from the task itself when the request starts, not from a
        // parameter.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.formatDisk(baseTask.getDeviceId(), diskName), iResultCallback);
        return baseTask;
    }

    /**
     * 获取NVR通道配置
     *
     * @param deviceId 设备ID
     * @return NVR通道配置
     */
    @Override
    public NvrChannelConfigBean getNvrChannelConfig(String deviceId) {
        // This call is synchronous and returns the native value directly; no task is involved.
        return NativeDevice.INSTANCE.getNvrChannelConfig(deviceId);
    }

    /**
     * 获取Nvr存储信息
     *
     * @param deviceId 设备ID
     * @return 设备存储信息
     */
    @Override
    public NvrStorageBean getNvrStorage(String deviceId) {
         // This call is synchronous and returns the native value directly.
         return NativeDevice.INSTANCE.getNvrStorage(deviceId);
    }

    /**
     * 获取子设备列表
     *
     * @param deviceId 设备ID
     * @return 子设备列表
     */
    @Override
    public List<NvrSubDevInfoBean> getSubDeviceInfoList(String deviceId) {
        // This call is synchronous and returns the native list directly.
        return NativeDevice.INSTANCE.getSubDeviceInfos(deviceId);
    }

    /**
     * 搜索子设备
     *
     * @param deviceId 设备ID
     * @param timeout 搜索超时
     * @param iNVRSearchSubDevCallback 搜索结果回调
     */
    @Override
    public ITask searchNVRSubDeviceList(String deviceId, int timeout, INVRSearchSubDevCallback iNVRSearchSubDevCallback) {
        BaseTask baseTask = new BaseTask();
        // timeout is passed through to native code unchanged.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.searchNVRSubDevice(deviceId, timeout), iNVRSearchSubDevCallback);
        return baseTask;
    }

    /**
     * NVR忽略提示设置
     *
     * @param deviceId 设备ID
     * @param value    提示设置值
     */
    @Override
    public int setNVRIgnorePrompt(String deviceId, int value) {
        // This returns the native result code directly instead of a task, so no callback is
        // involved.
        return NativeCmd.INSTANCE.setNVRIngnorePrompt(deviceId, value);
    }

    /**
     * 设置Nvr存储信息
     *
     * @param deviceId 设备ID
     * @param nvrStorage 设备存储信息
     * @param callback 设置结果回调
     */
    @Override
    public ITask setNVRStorage(String deviceId, NvrStorageBean nvrStorage, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCmd.INSTANCE.setPeerStorage(deviceId, nvrStorage), callback);
        return task;
    }

    /**
     * 解绑NVR通道
     *
     * @param deviceId 设备ID
     * @param channelId 通道
     * @param callback 解绑结果回调
     */
    @Override
    public ITask unbindNVRChannel(String deviceId, int channelId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // The device and channel are sent as one key, deviceId + "_" + channelId. For example,
        // "abc" and 3 give "abc_3". The char '_' is appended as text because the left operand is a
        // String.
        task.startRequest(() -> NativeCmd.INSTANCE.unbindNVRChannels(deviceId + '_' + channelId), callback);
        return task;
    }
}
