package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.hm.pass.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import java.util.ArrayList;

/**
 * 设备操作相关接口
 */
public interface IZJViewerDevice {

    /**
     * 检查自己与对端设备是否处于同一个局域网
     **/
    boolean checkSameLan();

    /**
     * 获取设备信息
     */
    DeviceBean getDeviceInfo();

    /***
     * 设置消息推送(提醒)标志
     * @param flags 设置消息推送标志
     * @param callback
     * @return ITask
     */
    ITask setPromptSetFlag(int flags, IResultCallback callback);

    /**
     * 对端发送自定义消息
     * @param data
     */
    void sendCustomData(String data);

    /**
     * 获取网络信息
     *
     * @param callback
     * @return ITask
     * @see ICurNetWorkCallback
     */
    ITask getCurNetworkInfo(ICurNetWorkCallback callback);


    /**
     * 设置音频相关参数
     *
     * @param param
     * @param callback
     * @return ITask
     */
    ITask setAudioParam(AudioParamBean param, IResultCallback callback);

    /**
     * 设置接听设备呼叫状态
     *
     * @param status
     * @param callback
     * @return ITask
     */
    ITask setAcceptDevCallStatus(int status, IResultCallback callback);


    /**
     * 录像本地设置
     *
     * @param recordEnable true: 开启本地录像 false:关闭本地录像
     * @param onlyAlarm    true：只录制报警时的视频 false:全部视频录制
     * @param cycle        true：设备内存满后定时删除一部分文件 false： 提示设备内存满
     * @param recordMinute 录制时间
     * @param callback
     * @return ITask
     */
    ITask setLocalRecordProp(boolean recordEnable, boolean onlyAlarm,
                             boolean cycle, int recordMinute, IResultCallback callback);

    /**
     * 设置停留参数
     */
    ITask setStayParam(boolean enable, int stayTime, IResultCallback callback);


    /**
     * 设置AP密码
     *
     * @param apPassword 密码
     * @param callback
     * @return ITask
     */
    ITask setApPassWd(String apPassword, IResultCallback callback);

    /**
     * 设置音量
     *
     * @param soundType
     * @param callback
     * @return ITask
     */
    ITask setVolume(int soundType, IResultCallback callback);

    /**
     * 唤醒设备
     *
     * @param callback
     * @return ITask
     */
    ITask awakeDevice(IResultCallback callback);

    /**
     * 重启设备
     *
     * @param callback
     * @return ITask
     */
    ITask rebootDevice(IResultCallback callback);

    /**
     * 恢复出厂设置
     *
     * @param callback
     * @return ITask
     */
    ITask restoreFactorySettings(IResultCallback callback);

    /**
     * 自检
     *
     * @param callback
     * @return ITask
     */
    ITask setPTZSelfCheck(IResultCallback callback);

    /**
     * 添加PTZ巡航
     *
     * @param cruiseBean
     * @param callback
     * @return ITask
     */
    ITask addPtzCruise(CruiseBean cruiseBean, IResultCallback callback);


    /**
     * 删除PTZ巡航
     *
     * @param cruiseId
     * @param callback
     * @return ITask
     */
    ITask deletePtzCruise(int cruiseId, IResultCallback callback);

    /**
     * 设置PTZ观察点
     *
     * @param pointId
     * @param sleepTime
     * @param callback
     * @return ITask
     */
    ITask setPtzWatchPoint(int pointId, int sleepTime, IResultCallback callback);

    /**
     * 删除观察点
     */
    ITask deletePtzWatchPoint(IResultCallback callback);

    /**
     * 添加预置点
     *
     * @param presetId
     * @param presetName
     * @param imgUrl
     * @param callback
     * @return ITask
     */
    ITask addPtzPresetPoint(int presetId, String presetName, String imgUrl, IResultCallback callback);

    /**
     * 添加预置点2
     *
     * @param presetId
     * @param presetName
     * @param imgUrl
     * @param cameraRate
     * @param callback
     * @return
     */
    ITask addPtzPresetPointWithZ(int presetId, String presetName, String imgUrl, double cameraRate, IResultCallback callback);

    /**
     * 更新预置点
     * @param presetId
     * @param presetName
     * @param imgUrl
     * @param callback
     * @return
     */
    ITask updataPreset(int presetId, String presetName, String imgUrl, IResultCallback callback);

    /**
     * 设置设备预置点名称
     * @param id
     * @param name
     * @param thumbnail
     * @param iResultCallback
     * @return ITask
     */
    ITask setPtzPresetPointName(int id, String name, String thumbnail, IResultCallback iResultCallback);


    /**
     * 删除预置点
     *
     * @param presetId
     * @param callback
     * @return ITask
     */
    ITask deletePtzPresetPoint(int presetId, IResultCallback callback);

    /**
     * 控制PTZ转动
     *
     * @param left
     * @param speed
     * @param stepAngle
     * @param callback
     * @return ITask
     */
    ITask startCtrlPtz(PTZCtrlTypeEnum left, int speed, int stepAngle, IResultCallback callback);


    /**
     * 停止控制PTZ转
     *
     * @param callback
     * @return ITask
     */
    ITask stopCtrlPtz(IResultCallback callback);

    /**
     * 控制PTZ到预制点
     *
     * @param presetId
     * @param callback
     * @return ITask
     */
    ITask ctrlPtzToPresetPoint(int presetId, IResultCallback callback);

    /**
     * 控制PTZ到巡航
     *
     * @param cruiseId
     * @param callback
     * @return ITask
     */
    ITask ctrlPtzToCruise(int cruiseId, IResultCallback callback);


    /**
     * 设置设备名称
     *
     * @param name
     * @param callback
     * @return ITask
     */
    ITask setDeviceName(String name, IResultCallback callback);

    /**
     * 收集日志文件
     *
     * @param path
     * @param callback
     * @return ITask
     */
    ITask collectLogFile(String path, IResultCallback callback);

    /**
     * 获取Ipc设备信息
     *
     * @return CameraBean
     */
    CameraBean getCamInfo();

    /**
     * 获取Ipc设备信息
     *
     * @param camId
     * @return CameraBean
     */
    CameraBean getCamInfo(int camId);


    /**
     * 打开|关闭设备摄像头
     *
     * @param open 是否开启摄像头
     * @param callback
     * @return
     */
    ITask setCameraOpenFlag(boolean open, IResultCallback callback);

    /**
     * 打开|关闭设备摄像头
     *
     * @param open 是否开启摄像头
     * @param camId
     * @param callback
     * @return
     */
    ITask setCameraOpenFlag(boolean open, int camId, IResultCallback callback);

    /**
     * 打开|关闭设备麦克风
     *
     * @param open false 关闭
     * @param callback
     * @return
     */
    ITask setMicOpenFlag(boolean open, IResultCallback callback);

    /**
     * 打开|关闭设备麦克风
     *
     * @param open false 关闭
     * @param camId
     * @param callback
     * @return
     */
    ITask setMicOpenFlag(boolean open, int camId, IResultCallback callback);

    /***
     *  设置镜头变焦焦距
     * @param cameraId
     * @param zoom
     * @param iris
     * @param diaphragm
     * @param cameraRate
     * @param callback
     * @return
     */
    ITask setLenFocalLenth(String cameraId, int zoom, int iris, int diaphragm, double cameraRate, IResultCallback callback);
    /***
     *  设置镜头变焦焦距
     * @param cameraId
     * @param zoom
     * @param iris
     * @param diaphragm
     * @param curzoom
     * @param cameraRate
     * @param callback
     * @return
     */
    ITask setLenFocalLenth(String cameraId, int zoom, int iris, int diaphragm, int curzoom, double cameraRate, IResultCallback callback);

    /**
     * 判断是否支持镜头变焦
     * @return
     */
    boolean isZoomDevice();

    /**
     * 设置默认使用摄像头ID
     *
     * @param defaultId
     * @param isMain
     * @param callback
     * @return ITask
     */
    ITask setDefaultLensId(int defaultId, boolean isMain, IResultCallback callback);

    /***
     * 设置摄像头翻转类型
     * @param inversionType
     * @param callback
     * @return
     */
    ITask setCamInversionType(InversionTypeEnum inversionType, int camId, IResultCallback callback);

    /***
     * 设置摄像头翻转类型
     * @param inversionType
     * @param callback
     * @return
     */
    ITask setCamInversionType(InversionTypeEnum inversionType, IResultCallback callback);

    /***
     * 设置摄像头翻转类型
     * @param inversionType
     * @param callback
     * @return
     */
    ITask setCamInversionType(int inversionType, int camId, IResultCallback callback);

    /***
     * 设置摄像头翻转类型
     * @param inversionType
     * @param callback
     * @return
     */
    ITask setCamInversionType(int inversionType, IResultCallback callback);

    /**
     * 设置IR模式
     *
     * @param mode
     * @param callback
     * @return ITask
     */
    ITask setCamIRMode(IRModeEnum mode, IResultCallback callback);

    /**
     * 设置IR模式
     *
     * @param mode
     * @param camId
     * @param callback
     * @return ITask
     */
    ITask setCamIRMode(IRModeEnum mode, int camId, IResultCallback callback);

    /**
     * 开关摄像头补光灯
     *
     * @param flash
     * @param callback
     * @return ITask
     */
    ITask switchCameraFlash(boolean flash, IResultCallback callback);

    /**
     * 开关摄像头补光灯
     *
     * @param flash
     * @param camId
     * @param callback
     * @return ITask
     */
    ITask switchCameraFlash(boolean flash, int camId, IResultCallback callback);

    /**
     * 设置OSD信息
     *
     * @param osdInfo
     * @param osdPosition
     * @param callback
     * @return ITask
     */
    ITask setCamOSDInfo(String osdInfo, OSDPositionEnum osdPosition, IResultCallback callback);

    /**
     * 开启WDR
     *
     * @param enable
     * @param callback
     * @return ITask
     */
    ITask setDeviceCameraWDR(boolean enable, IResultCallback callback);

    /**
     * 开启WDR
     *
     * @param enable  是否开启
     * @param camId   镜头index
     * @param callback
     * @return ITask
     */
    ITask setDeviceCameraWDR(boolean enable, int camId, IResultCallback callback);

    /**
     * 获取AI算法事件
     * @return
     */
    AlgorithmInfoBean getAlgorithmEvents();

    /**
     * 获取声音列表
     * @param callback
     * @return
     */
    ITask getSoundList(IGetSoundListCallback callback);

    /**
     * 获取声音列表
     * @param soundType
     * @param callback
     * @return
     */
    ITask getSoundList(int soundType, IGetSoundListCallback callback);

    /***
     * 推送声音
     * @param filePath 文件路径
     * @param callback
     * @return
     */
    ITask pushSoundFile(String filePath, IResultCallback callback);

    /**
     * 删除声音
     * @param soundId
     * @param callback
     * @return
     */
    ITask deleteSound(String soundId, IResultCallback callback);

    /**
     * 播放声音
     * @param soundId
     * @param callback
     * @return
     */
    ITask playSound(String soundId, IResultCallback callback);

    /**
     * 定点保存设备视角
     * @return
     */
    ITask startPeer3DPosition(int cruiseID,int x, int y, IResultCallback callback);

    /****
     * 定点保存设备视角
     * @param x
     * @param y
     * @return
     */
    ITask startPeer3DPosition(int x, int y, IResultCallback callback);

    /**
     * AI SDK获取预置点
     * @return
     */
    PresetInfo getPresetInfo();

    /**
     * 获取设备工作模式
     * @return
     */
    int getDeviceWorkType();

    /***
     *  记录设备的工作模式
     * @param workType
     * @param defaultWorkType
     * @param callback
     * @return ITask
     */
    ITask setPeerEnergyWorkType(int workType, int defaultWorkType, IResultCallback callback);

    /**
     * 获取设备是充电宝类型的工作状态信息
     * @return
     */
    EnergyInfoBean getEnergyInfo();

    /**
     * 获取继电器模式开关状态
     * @return
     */
    boolean getRelayModeOpenFlag(String inherit);

    /**
     * 设置继电器工作模式
     * @param relay
     * @param status
     * @return
     */
    ITask setRelayWorkMode(boolean relay, IResultCallback status);

    /**
     * 设置充电宝模式
     * @param model
     * @param callback
     * @return
     */
    ITask setEnergyModelParam(EnergyModelBean model, IResultCallback callback);

    /***
     * 查询人数统计信息
     * @param startTime
     * @param endTime
     * @return
     */
    ITask getHumanCount(String startTime, String endTime, IGetHumanCountCallback callback);

    /***
     * 设置人数统计参数
     * @param startTime
     * @param endTime
     * @return
     */
    ITask setHumanCountParam(String startTime, String endTime, IResultCallback callback);

    /**
     * 定时响铃
     * @param enable 开关
     * @return
     */
    ITask setTimerBuzzer(boolean enable, IResultCallback callback);

    /***
     *  设置设备等待休眠时间
     * @param waitSleepTime
     * @param callback
     * @return
     */
    ITask setWaitSleepTime(int waitSleepTime, IResultCallback callback);

    /***
     * 设置时区
     * @param timezone
     * @param offset
     * @param callback
     * @return
     */
    ITask setZoneAndTime(String timezone, int offset, IResultCallback callback);

    /***
     * 设置夏令时
     * @param enable
     * @param timezone
     * @param offset
     * @param step
     * @param callback
     * @return
     */
    ITask setZoneAndTime(boolean enable, String timezone, int offset, int step, IResultCallback callback);

    /***
     * 获取时区
     * @param callback
     * @return
     */
    ITask getZoneAndTime(IGetTimeZoneCallback callback);

    /**
     * 摄像头切换
     * @param callback
     * @return
     */
    ITask switchCamera(IResultCallback callback);

    /**
     * 镜头切换
     * @param index
     * @param callback
     * @return
     */
    ITask switchCamLens(int index, IResultCallback callback);

    /**
     * 获取Wifi列表
     * @param callback
     * @return
     */
    ITask getWiFiList(IGetWiFiListCallback callback);

    /**
     * 修改Wifi
     * @param apPassword
     * @param apPw
     * @param callback
     * @return
     */
    ITask changeWiFi(String apPassword, String apPw, IResultCallback callback);

    /**
     * 修改设备音量
     * @param volume
     * @param callback
     * @return
     */
    ITask setDeviceVolume(int volume, IResultCallback callback);

    /**
     * 获取TF卡信息
     * @param getTFCardInfoCallback
     */
    ITask getTFCardInfo(IGetTFCardInfoCallback getTFCardInfoCallback);

    /**
     * 格式化SD卡
     * @param callback
     */
    ITask formatTFCard(IResultCallback callback);

    /**
     * 获取PTZ状态
     */
    ITask getPTZStatus(IPTZStatusCallback callback);

    /**
     * Reads the device volume synchronously and returns the level directly as an int, with no
     * ITask or callback. The matching write, setDeviceVolume, is asynchronous: it returns an ITask
     * and reports its outcome through an IResultCallback. So a read made right after a set call is
     * not ordered after that write by anything in this interface. setVolume is a separate call
     * whose parameter is named soundType.
     */
    int getDeviceVolume();

    /**
     * 获取对端家居信息
     * @return AppSettingBean
     */
    AppSettingBean getPeerAppSetting();

    /**
     * 设置视频相关参数
     *
     * @param camId
     * @param videoParam    {@link VideoParamBean}
     * @param callback
     * @return {@link ITask}
     */
    ITask setVideoParam(int camId, VideoParamBean videoParam, IResultCallback callback);

    /**
     * 设置视频相关参数
     *
     * @param videoParam    {@link VideoParamBean}
     * @param callback
     * @return {@link ITask}
     */
    ITask setVideoParam(int camId, int streamType, VideoParamBean videoParam, IResultCallback callback);


    /**
     * 获取摄像头ID
     *
     * @param isMain
     * @return 摄像头ID
     */
    int getCameraID(boolean isMain);

    /**
     * 获取摄像头信息
     *
     * @param isMain
     * @return {@link CameraBean}
     */
    CameraBean getCameraBean(boolean isMain);

    /**
     * 检查设备支持获取ptz参数的镜头
     * @param mainCamera
     * @return
     */
    CameraBean getSupportPtzCameraInfo(boolean mainCamera);

    /**
     * 获取摄像头列表
     *
     * @return {@link ArrayList}
     */
    ArrayList<CameraBean> getCamInfos();

    /**
     * 有几个摄像头
     *
     * @return
     */
    int getDeviceCamCount();

    /**
     * 获取对端的所有摄像头配置数据
     */
    String getAllCamConfig();

    /**
     * 获取对端的分屏配置数据
     */
    String getSplitCamConfig(int splitMode);
}
