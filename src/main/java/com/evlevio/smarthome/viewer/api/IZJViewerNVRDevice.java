/*
 * Declares operations on an NVR device: reading its sub-devices, storage and channel configuration
 * directly, and starting bind, unbind, storage and search requests that return an ITask and report
 * their outcome through callbacks.
 */
package com.evlevio.smarthome.viewer.api;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

@Keep
public interface IZJViewerNVRDevice {

    /**
     * 获取NVR子设备
     */
    List<NvrSubDevInfoBean> getSubDeviceInfos();

    /**
     * 设置忽略网关弹窗标志
     * @param ignoreFlag
     * @return
     */
    int setNVRIngnorePrompt(int ignoreFlag);

    /**
     * 绑定子设备，添加子设备
     * @param list
     */
    ITask bindNVRChannels(List<NvrChannelPairBean> list, INVRBindSubDevCallback subDevCallback);
    /**
     * 解绑通道
     * @param channelId
     */
    ITask unbindNVRChannels(int channelId, IResultCallback mCallback);

    /**
     * Returns the storage settings directly, with no callback or task.
     */
    NvrStorageBean getNvrStorage();

    NvrChannelConfigBean getNvrChannelConfig();

    /**
     * Sends the given storage bean to the device; the result comes back through the callback.
     */
    ITask setPeerStorage(NvrStorageBean nvrStorageBean, IResultCallback callback);

    /**
     * Search results are delivered through the sub-device search callback.
     */
    ITask searchNVRSubDevice(int data, INVRSearchSubDevCallback callback);

}
