package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CamMngBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.internal.bean.ProtectionParamInternal;
import com.hm.pass.bean.AudioMng;
import com.hm.pass.bean.BulbInfo;
import com.hm.pass.bean.BuzzerMng;
import com.hm.pass.bean.CloudRecordInfo;
import com.hm.pass.bean.CloudSnapInfo;
import com.hm.pass.bean.DevNetInfo;
import com.hm.pass.bean.DnSetInfo;
import com.hm.pass.bean.EventStoreInfo;
import com.hm.pass.bean.LedStatusInfo;
import com.hm.pass.bean.LogInfo;
import com.hm.pass.bean.MotionInfo;
import com.hm.pass.bean.OtaInfo;
import com.hm.pass.bean.PowerInfo;
import com.hm.pass.bean.TFCardInfo;
import com.hm.pass.bean.VideoInfo;
import com.hm.pass.bean.WorkModeInfo;
import com.hm.pass.constant.CameraControlTypeEnum;

/**
 * Every method here is a query keyed by deviceId. For the getAIInfo checks, usage 0x0101 with
 * stream 0x1 and triggerMode 0x2 passes both tests: 0x0101 & 0xFF = 0x01 and 0x0101 & 0xFF00 =
 * 0x0100, so both entries show.
 */
public interface IHMDeviceConfigManager {

    /**
     * 获取首帧前的设备信息
     */
    public CameraBean getCameraBean(String activityId, boolean filterUpgradeInfo);

    /**
     * 获取设备信息
     *
     * @param deviceId 设备id
     * @return 设备信息
     */
    DeviceBean getDeviceInfo(String deviceId);

    //获取设备云台相关配置
    PresetInfo getPtzPresetInfo(String deviceId);

    /**
     * 获取对端app设置，{@link AppSettingBean}
     */
    AppSettingBean getPeerAppSetting(String deviceId);

    /**
     * Returns a plain int; how an unknown deviceId is signalled is left to the implementation.
     */
    int getCameraCount(String deviceId);

    boolean isZoomDevice(String deviceId);

    /**
     * 获取摄像头信息
     *
     * @param deviceId 设备id
     * @return 摄像头信息
     */
    CameraBean getCameraInfo(String deviceId);

    /**
     * 获取单个摄像头信息
     *
     * @param deviceId 设备id
     * @param channel  0 主码流  1子码流
     */
    CameraBean getCameraInfo(String deviceId, int channel);

    /**
     * 获取摄像头相关配置
     *
     * @param deviceId 设备id
     * @return 对应的配置
     */
    CamMngBean getCameraConfig(String deviceId);

    /**
     * 获取存储相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    TFCardInfo getStorageInfo(String deviceId);

    /**
     * 智能检测信息
     * 配置条件(usage & 0xFF)!= 0 && (stream & 0x1)&&(triggerMode & 0x2 || triggerMode &0x4) 成立时才应该显示布控入口
     * <p>
     * 配置条件(usage & 0xFF00) !=0  成立时才应该显示智能侦测入口
     * 只处理 行人车辆检测，不处理其他
     */
    AIInfoBean getAIInfo(String deviceId);

    /**
     * 获取录像相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    VideoInfo getRsvVideoConfigInfo(String deviceId);

    /**
     * 获取推送事件相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    EventStoreInfo getPushEventConfigInfo(String deviceId);

    /**
     * 获取蜂鸣器相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    BuzzerMng getBuzzerModule(String deviceId);

    /**
     * 获取音频相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    AudioMng getDeviceAudioConfig(String deviceId);

    /**
     * 获取场景模式相关配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    ProtectionParamInternal getScenesMode(String deviceId);

    /**
     * 获取ota信息
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    OtaInfo getOTAConfigInfo(String deviceId);

    /**
     * 获取log设置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    LogInfo getLogConfigInfo(String deviceId);

    /**
     * 获取云相册配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    CloudRecordInfo getCloudRecordInfo(String deviceId);

    /**
     * 获取云抓拍配置
     *
     * @param deviceId 设备id
     * @return 配置信息
     */
    CloudSnapInfo getCloudSnapInfo(String deviceId);

    /**
     * 获取当前设备状态
     *
     * @param deviceId 设备id
     * @return 设备状态
     */
    DeviceStatusEnum getCurrDeviceStatus(String deviceId);


    /**
     * The network, motion and lamp getters have no docs; each returns a pass-layer bean for the
     * given device.
     */
    DevNetInfo getDeviceNetWorkInfo(String deviceId);

    MotionInfo getMotionInfo(String deviceId);

    /**
     * The work-mode note below is a plain block comment, not javadoc. In it, 0 means mains-powered
     * mode and 1 means low-power mode.
     */
    BulbInfo getLamplightInfo(String deviceId);


    /**
     * 获取设备电池信息
     *
     * @param deviceId 设备id
     */
    PowerInfo getBatteryInfo(String deviceId);

    /*
     * 获取工作模式
     *
     * @param deviceId 设备id
     * @return WorkModeInfo 0是常电模式 1是低功耗模式
     */
    WorkModeInfo getLowPowerWorkModeInfo(String deviceId);

    LedStatusInfo getStatusLampInfo(String deviceId);


    /**
     * The infrared lamp state is read through the day/night setting bean DnSetInfo.
     */
    DnSetInfo getInfraredLampInfo(String deviceId);

    /**
     * 获取云台控制方式
     *
     * @param deviceId 设备id
     */
    CameraControlTypeEnum getCameraControlType(String deviceId);


    /**
     * 获取电子围栏信息。
     */
    FenceBean getFenceInfo(String deviceId);

    /**
     * 设备唯一编码 用于操作接口
     *
     * @param deviceId 设备id
     * @return 设备唯一编码
     */
    int getCameraID(String deviceId, boolean iris);

}
