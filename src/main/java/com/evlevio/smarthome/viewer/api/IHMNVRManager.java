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
public interface IHMNVRManager {

    /**
     * 解绑nvr通道
     * @param uuid
     * @param channelPosition
     * @param callback
     * @return
     */
    public ITask unbindNVRChannel(String uuid, int channelPosition, IResultCallback callback);

    /**
     * 获取nvr存储器的信息
     * @param uuid
     * @return
     */
    public NvrStorageBean getNvrStorage(String uuid);

    /**
     * 设置nvr存储
     * @param uuid
     * @param storageBean
     * @param callback
     * @return
     */
    public ITask setNVRStorage(String uuid, NvrStorageBean storageBean, IResultCallback callback);

    /**
     * 格式化nvr磁盘
     * @param uuid
     * @param callback
     * @return
     */
    public ITask formatNVRDisk(String uuid, IResultCallback callback);

    /**
     * 获取nvr通道配置
     * @param uuid
     * @return
     */
    public NvrChannelConfigBean getNvrChannelConfig(String uuid);

    /**
     * 搜索nvr子设备列表
     * @param uuid
     * @param searchType
     * @param callback
     * @return
     */
    ITask searchNVRSubDeviceList(String uuid, int searchType, INVRSearchSubDevCallback callback);

    /**
     * nvr通道交换
     *
     * @param uuid
     * @param srcChannel
     * @param dstChannel
     * @param callback
     */
    ITask exchangeChannel(String uuid, int srcChannel, int dstChannel, IResultCallback callback);

    /**
     * Returns the list directly. searchNVRSubDeviceList instead reports through
     * INVRSearchSubDevCallback.
     */
    List<NvrSubDevInfoBean> getSubDeviceInfoList(String uuid);

    /**
     * 设置nvr忽略提示
     *
     * @param uuidCamera
     * @param type
     */
    int setNVRIgnorePrompt(String uuidCamera, int type);

    /**
     * Binds several channels in one call from a list of NvrChannelPairBean. Unbinding works one
     * channel at a time through unbindNVRChannel.
     */
    ITask bindNVRChannelList(String uuid, List<NvrChannelPairBean> nvrChannelPairList, INVRBindSubDevCallback callback);
}
