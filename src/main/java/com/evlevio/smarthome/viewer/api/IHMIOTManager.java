package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.List;

/**
 * IoT hub calls. The getters (getInnerIotInfo, getIotHubInfo, getInnerIotList) return data
 * directly with no callback. The setters return an ITask and report through a callback.
 */
public interface IHMIOTManager {
    /**
     * 开关智能物联网功能，视频截图，行为分析，入侵检测配置
     * @param uuid
     * @param aitype
     * @param ruleid
     * @param intelliType
     * @param task
     * @return
     */
    ITask setInIoTBuss(String uuid, AIIoTTypeEnum aitype, long ruleid, String intelliType, IResultCallback task);

    /**
     * 设置蜂鸣器音量
     * @param uuid
     * @param type
     * @param callback
     * @return
     */
    ITask setBuzzerVolume(String uuid, int type, IResultCallback callback);


    /**
     * 增加智能物联网列表中的智能插座，报警灯，闪光灯，紧急按钮，成功0，失败-1
     * @param uuid 设备编号
     * @param aitype 类型
     * @param node
     * @param callback
     * @return
     */
    ITask addAIIoTToHubWithIOTType(String uuid, AIIoTTypeEnum aitype, long node, IResultCallback callback);

    /**
     * 删除智能物联网列表中的智能插座，报警灯，闪光灯，紧急按钮，成功0，失败-1
     * @param uuid 设备编号
     * @param aitype 类型
     * @param node
     * @param callback
     * @return
     */
    ITask removeAIIoTFromHubWithIOTType(String uuid, AIIoTTypeEnum aitype, long node, IResultCallback callback);

    /**
     * 删除智能物联网列表中的所有智能插座，报警灯，闪光灯，紧急按钮，成功0，失败-1
     * @param uuid 设备编号
     * @param callback
     * @return
     */
    ITask removeAllAIIoTFromHub(String uuid, IResultCallback callback);

    ITask setAIIoTOutputParamWithIOTType(String uuid, AIIoTTypeEnum aitype, long aiIotNode, String value, IResultCallback callback);
    ITask setAIIoTNameInHubWithIOTType(String uuid, AIIoTTypeEnum amType, long aiIotNode, String name, IResultCallback callback);

    /**
     * Picks one entry by both type and aiIotNode.
     */
    InnerIoTBean getInnerIotInfo(String uuid, AIIoTTypeEnum amType, long aiIotNode);
    /**
     * Overload without aiIotNode, so only the type selects the entry.
     */
    InnerIoTBean getInnerIotInfo(String uuid, AIIoTTypeEnum amType);

    IoTHubInfo getIotHubInfo(String uuid);

    List<InnerIoTBean> getInnerIotList(String uuid);

    ITask setAIIoTOpenFlagInHubWithIOTType(String uuid, AIIoTTypeEnum amType, long aiIotNode, boolean openFlag, IResultCallback callback);

    ITask getIotStatus(String uuid, IAIIoTStatusCallback callback);

    /**
     * Takes a boxed Boolean, so passing null compiles here. setInnerStateLampSwitch takes a
     * primitive boolean instead.
     */
    ITask setOneKeyAlarmStatus(String uuid, Boolean status, IResultCallback callback);

    /**
     * Also takes a boxed Boolean, like setOneKeyAlarmStatus.
     */
    ITask setHumanoidframeOpenFlag(String uuid, Boolean status, IResultCallback callback);

    ITask setInnerStateLampSwitch(String uuid, boolean status, IResultCallback callback);

    ITask searchAIIoT(String uuid, int type, IResultCallback callback);

    ITask setCamScanFreQuery(String uuid, int channel, IResultCallback callback);
}
