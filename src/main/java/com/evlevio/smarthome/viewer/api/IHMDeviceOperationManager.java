package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

/**
 * Device settings. Most calls return an ITask and report the result through an IResultCallback or
 * a typed callback. Two calls differ: refreshDeviceConfig returns an int code, and sendCustomData
 * returns nothing.
 */
public interface IHMDeviceOperationManager {

    /**
     * 刷新设备配置
     *
     * @param deviceId
     * @param configId
     * @param value
     * @param flag
     * @return 成功：0，失败：-1
     */
    int refreshDeviceConfig(String deviceId, int configId, int value, int flag);

    /**
     * 设置云录配置
     *
     * @param uuid
     * @param recordBuss
     * @param callback
     * @return
     */
    ITask setRecordProp(String uuid, RecordBuss recordBuss, IResultCallback callback);

    /**
     * 设置云录配置开关
     *
     * @param uuid
     * @param open
     * @param cloud
     * @param local
     * @param deviceChannel
     * @param callback
     * @return
     */
    ITask setRecordPropOpenFlag(String uuid, boolean open, boolean cloud, boolean local, int deviceChannel, IResultCallback callback);

    /**
     * 设置定时蜂鸣器开关
     * @param uuid
     * @param open
     * @param callback
     * @return
     */
    ITask setTimerBuzzerOpenFlag(String uuid, boolean open, IResultCallback callback);

    /**
     * 设置重定位，上下扫描，左右扫描
     * @param uuid
     * @param yAxixRange
     * @param xAxixRange
     * @param scanSpeed
     * @param callback
     * @return
     */
    ITask setRelatePositionAxis(String uuid, int yAxixRange, int xAxixRange, int scanSpeed, IResultCallback callback);

    /**
     * 重定位扫描，X轴扫描
     * @param uuid
     * @param scanSpeed
     * @param callback
     * @return
     */
    ITask startRelatePositionCorrect(String uuid, int scanSpeed, IResultCallback callback);

    /**
     * 远程唤醒低功耗设备
     * @param uuid
     * @param callback
     * @return
     */
    ITask awakeLowPowerDevice(String uuid, IResultCallback callback);

    /**
     * 设置能源模式工作类型
     * @param uuid
     * @param workMode
     * @param channel
     * @param callback
     * @return
     */
    ITask setEnergyModelWorkType(String uuid, int workMode, int channel, IResultCallback callback);

    /**
     * 重启设备
     * @param uuid
     * @param callback
     * @return
     */
    ITask rebootDevice(String uuid, IResultCallback callback);

    /**
     * 设置设备WiFi
     *
     * @param uuid
     * @param wifiName
     * @param wifiPassword
     * @param callback
     * @return
     */
    ITask setDeviceWifi(String uuid, String wifiName, String wifiPassword, IResultCallback callback);

    /**
     * 热点密码告警配置修改
     * @param uuid
     * @param pwdWarnType
     * @param callback
     * @return
     */
    ITask setHotspotPwdAlert(String uuid, int pwdWarnType, IResultCallback callback);

    /**
     * 修改设备热点密码
     * @param uuid
     * @param currentPwd
     * @param callback
     * @return
     */
    ITask setDeviceHotspotPwd(String uuid, String currentPwd, IResultCallback callback);


    /**
     * 设置设备wifi，并将设备添加到云上
     * @param ssid
     * @param pwd
     * @param prefix
     * @param kms
     * @param isCa
     * @param packageName
     * @param callback
     * @return
     */
    ITask setDeviceWifiAndAddDevice(String ssid, String pwd, String prefix, String kms, String isCa, String packageName, IResultCallback callback);

    /**
     * 设置能源模式
     *
     * @param deviceId
     * @param config
     * @param callback
     * @return
     */
    ITask setEnergyModel(String deviceId, EnergyModelBean config, IResultCallback callback);

    /**
     * 设置摄像头红外模式
     * @param uuid
     * @param irMode
     * @param channel
     * @param callback
     * @return
     */
    ITask setCamIRMode(String uuid, IRModeEnum irMode, int channel, IResultCallback callback);

    /**
     * 摄像头旋转
     * @param uuid
     * @param rotateType
     * @param channel
     * @param callback
     * @return
     */
    ITask setCamMirrorRotateType(String uuid, int rotateType, int channel, IResultCallback callback);
    /**
     * Same parameter list as setCamMirrorRotateType, so the two calls are interchangeable to the
     * compiler. Check which rotation is meant before swapping one for the other.
     */
    ITask setCamInversionRotateType(String uuid, int rotateType, int channel, IResultCallback callback);

    /**
     * 设置摄像头开关
     * @param uuid
     * @param openFlag
     * @param channel
     * @param callback
     * @return
     */
    ITask setCamOpenFlag(String uuid, boolean openFlag, int channel, IResultCallback callback);

    /**
     * 摄像头宽动态(WDR)
     * @param uuid
     * @param openFlag
     * @param channel
     * @param callback
     * @return
     */
    ITask setDeviceCameraWDR(String uuid, boolean openFlag, int channel, IResultCallback callback);

    /**
     * 设置镜头焦距
     * @param uuid
     * @param lensCommand
     * @param value
     * @param channel
     * @param currentItem
     * @param distance 焦距
     * @param callback
     * @return
     */
    ITask setFocalLenth(String uuid, int lensCommand, int value, int channel, int currentItem, double distance, IResultCallback callback);


    /**
     * 设定摄像机麦克风开关
     * @param uuid
     * @param isOpen
     * @param channel
     * @param callback
     * @return
     */
    ITask setDeviceMicStatus(String uuid, boolean isOpen, int channel, IResultCallback callback);

    /**
     * 设置设备OSD信息
     * @param uuid
     * @param text
     * @param position
     * @param callback
     * @return
     */
    ITask setDeviceCamOsdInfo(String uuid, String text, OSDPositionEnum position, IResultCallback callback);

    /**
     * 设置当前情景模式
     * @param uuid
     * @param protectionMode
     * @param callback
     * @return
     */
    ITask setScenesCurMode(String uuid, ProtectionModeEnum protectionMode, IResultCallback callback);

    /**
     * Sets the parameters of a protection mode. Choosing which mode is current is a separate call,
     * setScenesCurMode.
     */
    ITask setScenesParam(String uuid, ProtectionModeParam params, IResultCallback callback);
    /**
     * Takes a channel and a flag rather than a lens id. switchCameraLensLenId is the call that
     * takes lensId.
     */
    ITask setDefaultLensId(String uuid, int channel, boolean isDefault, IResultCallback callback);

    /**
     * dstStatus, zone, updateTime and type are all sent in one call. setDstZone is a separate call
     * that takes zone together with a numeric zoneId.
     */
    ITask setZoneAndTime(String uuid, boolean dstStatus, String zone, int updateTime, int type, IResultCallback callback);

    /**
     * The time zone arrives in IGetTimeZoneCallback, not in the return value. The returned ITask
     * is only the request handle.
     */
    ITask getZoneAndTime(String uuid, IGetTimeZoneCallback callback);

    /**
     * Returns void and takes no callback, so the caller never learns whether the data was
     * delivered.
     */
    void sendCustomData(String deviceId, String data);

    /**
     * 获取设备wifi列表
     * @param nDeviceHandle
     * @param callback
     * @return
     */
    ITask getWiFiList(String nDeviceHandle, IGetWiFiListCallback callback);

    /**
     * 包含夏令时设置时区
     * @param uuid
     * @param zone
     * @param zoneId
     * @param callback
     * @return
     */
    ITask setDstZone(String uuid, String zone, int zoneId, IResultCallback callback);

    /**
     * 获取当前连接的wifi SSID
     * @param uuid
     * @param callback
     * @return
     */
    ITask getCurNetworkInfo(String uuid, ICurNetWorkCallback callback);

    /**
     * 采集日志文件,携带日志文件token进入服务器
     * @param uuid
     * @param token
     * @param callback
     * @return
     */
    ITask collectLogFile(String uuid, String token, IResultCallback callback);

    /**
     * 设置是否接听语音呼叫
     * @param uuid
     * @param status
     * @param callback
     * @return
     */
    ITask setAcceptVoiceCallStatus(String uuid, int status, IResultCallback callback);

    /**
     * 设备推送本地音频文件
     * @param uuid
     * @param pushFileName
     * @param callback
     * @return
     */
    ITask pushPeerSoundFile(String uuid, String pushFileName, IResultCallback callback);

    /**
     * 设置中继工作模式
     * @param uuid
     * @param open
     * @param callback
     * @return
     */
    ITask setRelayWorkMode(String uuid, boolean open, IResultCallback callback);

    /**
     * 切换摄像头镜头
     * @param uuid
     * @param lensId
     * @param callback
     * @return
     */
    ITask switchCameraLensLenId(String uuid, int lensId, IResultCallback callback);
}
