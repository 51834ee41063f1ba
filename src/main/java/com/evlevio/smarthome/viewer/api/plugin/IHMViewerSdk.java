package com.evlevio.smarthome.viewer.api.plugin;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.IHMAlbumManager;
import com.evlevio.smarthome.viewer.api.IHMAudioManager;
import com.evlevio.smarthome.viewer.api.IHMDeviceConfigManager;
import com.evlevio.smarthome.viewer.api.IHMDeviceOTAManager;
import com.evlevio.smarthome.viewer.api.IHMDeviceOperationManager;
import com.evlevio.smarthome.viewer.api.IHMIOTManager;
import com.evlevio.smarthome.viewer.api.IHMMessageEventManager;
import com.evlevio.smarthome.viewer.api.IHMNVRManager;
import com.evlevio.smarthome.viewer.api.IHMPTZManager;
import com.evlevio.smarthome.viewer.api.IHMPolicyManager;
import com.evlevio.smarthome.viewer.api.IHMTFCardManager;
import com.evlevio.smarthome.viewer.api.IHMViewerStream;
import com.evlevio.smarthome.viewer.api.preset.IPresetManager;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventCountListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.IPaasTokenInvalidNoticeListener;
import com.evlevio.smarthome.viewer.callback.IPaasTokenReadyListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.hm.bean.PaasTokenTypeEnum;
import com.hm.pass.bean.SubDeviceBean;
import com.hm.saas.activator.ap.IHMApAddManager;
import com.hm.saas.activator.ap.IHMNoSaasApAddManager;
import com.hm.saas.activator.bluetooth.IHMBLEWithOutSaasAddManager;
import com.hm.saas.activator.bluetooth.IHMBluetoothAddDev;
import com.hm.saas.activator.qr.IHMQRAddManager;
import com.hm.saas.api.IHMGroupManager;
import com.hm.saas.api.IHMUserInfoManager;
import com.hm.saas.callback.IGroupItemChangedListener;
import com.hm.saas.callback.ISaasDeviceStatusListener;
import com.hm.saas.callback.IServerStatusListener;
import com.hm.saas.callback.IUploadLocalLogNoticeListener;

import java.util.List;

/**
 * sdk的功能插件管理接口
 */
public interface IHMViewerSdk {

    /**
     * Version string of the SDK itself, not of the app.
     */
    String getSDKVersion();

    /**
     * 初始化SDK
     *
     * @param context       上下文
     * @param appId         AppId
     * @param companyId     CompanyId
     * @param appKey        AppKey
     * @param appSecret     AppSecret
     * @param isEncrypt     isEncrypt
     * @param serverEnvEnum 请求服务器环境
     * @return true代表初始化成功，false代表初始化失败
     */
    boolean init(Context context, String appId, String companyId, String appKey, String appSecret,
                 boolean isEncrypt, ServerEnvEnum serverEnvEnum);

    /**
     * 初始化SDK
     *
     * @param context        上下文
     * @param appId          AppId
     * @param companyId      CompanyId
     * @param appKey         AppKey
     * @param appSecret      AppSecret
     * @param isEncrypt      isEncrypt
     * @param paasTokenType  token类型
     * @param paasToken      token
     * @param paasToGlobalId 登录用户全局id
     * @return true代表初始化成功，false代表初始化失败
     */
    boolean init(Context context, String appId, String companyId, String appKey, String appSecret,
                 boolean isEncrypt, PaasTokenTypeEnum paasTokenType, String paasToken,
                 String paasToGlobalId);


    /**
     * 销毁SDK
     */
    void destroy();

    /**
     * 初始化hmcore库的debug模式
     *
     * @param debug Debug true 为调试模式，false为运行模式
     */
    void setDebugMode(boolean debug);

    /**
     * 设置sdk是否保存运行log
     *
     * @param isWriteLog true 为保存，false为不保存
     */
    void setWriteLogMode(boolean isWriteLog);

    /**
     * 获取SDK缓存本地文件路径
     *
     * @return sdk缓存本地文件路径
     */
    String getSDKCachePath();

    /**
     * Id passed to init.
     */
    String getAppId();

    /**
     * Company id passed to init.
     */
    String getCompanyId();

    /**
     * Named get rather than new, unlike the manager factories below; callers should not assume a
     * fresh object either way.
     */
    IHMViewerStream getStreamInstance();

    /**
     * 获取IOT 管理类
     *
     * @return IOT manager对象
     */
    IHMIOTManager newIoTInstance();

    /**
     * 获取policy 管理类
     *
     * @return polic manager对象
     */
    IHMPolicyManager newPolicyInstance();

    /**
     * 获取设备配置 管理类
     *
     * @return 设备配置类 manager对象
     */
    IHMDeviceConfigManager newDeviceConfigInstance();

    /**
     * 获取NVR设备管理类
     *
     * @return NVR设备管理类 manager对象
     */
    IHMNVRManager newNVRDeviceInstance();

    /**
     * 获取设备操作管理类，如抓图、设备拉黑等
     *
     * @return IHMDeviceOperationManager
     */
    IHMDeviceOperationManager newDeviceOperationInstance();

    /**
     * 获取云台管理类
     *
     * @return IHMPTZManager
     */
    IHMPTZManager newPTZManager();

    /**
     * 获取TF录像管理类
     *
     * @return IHMTFCardManager
     */
    IHMTFCardManager newTFCardInstance();

    /**
     * 获取设备OTA升级管理类
     *
     * @return IHMDeviceOTAManager
     */
    IHMDeviceOTAManager newDeviceOTAInstance();

    /**
     * 获取相册管理类
     *
     * @return IHMAlbumManager
     */
    IHMAlbumManager newAlbumManager();

    /**
     * 获取音频管理类
     *
     * @return IHMAudioManager
     */
    IHMAudioManager newAudioManager();

    /**
     * 获取消息管理类
     *
     * @return IHMMessageEventManager
     */
    IHMMessageEventManager newMessageInstance();

    /**
     * The add-device managers below cover QR, AP and bluetooth pairing, each with and without SaaS
     * as the names state.
     */
    IHMQRAddManager newQRAddManager();

    IHMApAddManager newApAddManager();

    IHMNoSaasApAddManager newAPNoSaasAddManager();

    IHMBluetoothAddDev newBlueToothAddManager();

    IHMBLEWithOutSaasAddManager newBLEWithOutSaasAddManager();

    /**
     * 获取用户管理类
     *
     * @return IHMUserInfoManager
     */
    IHMUserInfoManager newUserInfoManager();

    /**
     * 集团相关接口
     *
     * @return IHMGroupManager
     */
    IHMGroupManager newGroupManager();

    /**
     * 传入一个明文token
     *
     * @param token 明文token
     */
    void setPaasToken(String token);

    /**
     * Lets the app push a status for a device id into the SDK.
     */
    void setDeviceOnlineStatus(String deviceId, DeviceStatusEnum status);

    /**
     * Sets the address by the name as it stands; its counterpart below takes the other address.
     */
    void setPassEnvironmentAddress(String address);

    void setSassEnvironmentAddress(String address);


    /**
     * 订阅设备在线状态
     *
     * @param subDeviceBean 需要订阅状态的设备
     * @return 订阅结果
     */
    int addSubscribeOneDevice(SubDeviceBean subDeviceBean);

    /**
     * 订阅设备上下线消息
     *
     * @param subList 设备列表
     * @return 订阅结果
     */
    int subscribeDeviceWithDeviceList(List<SubDeviceBean> subList);


    /**
     * Preset access, named get like getStreamInstance.
     */
    IPresetManager getPresetInstance();

    /**
     * 监听Token就绪事件
     *
     * @param listener 接口注册事件
     */
    void registerPaasTokenReadyListener(IPaasTokenReadyListener listener);

    /**
     * Pass the same listener object that was registered. Every register method below has an
     * unregister twin that follows this rule.
     */
    void unregisterPaasTokenReadyListener(IPaasTokenReadyListener listener);

    /**
     * Invalid-token notices pair with setPaasToken: supply a new token when one arrives.
     */
    void registerPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener);

    void unregisterPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener);

    /**
     * 监听录像MP4事件
     *
     * @param listener 接口注册事件
     */
    void registerRecordMP4Listener(IRecordMP4Listener listener);

    void unregisterRecordMP4Listener(IRecordMP4Listener listener);

    /**
     * 添加自定义消息接收监听
     *
     * @param listener 接口注册事件
     */
    void registerRecvCustomCmdListener(IRecvCustomCmdListener listener);

    void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener);

    /**
     * 设备升级状态监听
     *
     * @param listener 接口注册事件
     */
    void registerUpgradeStatusListener(IUpgradeProgressListener listener);

    void unregisterUpgradeStatusListener(IUpgradeProgressListener listener);

    /**
     * 事件计数变更监听
     */
    void registerEventCountChangedListener(IEventCountListener listener);

    void unregisterEventCountChangedListener(IEventCountListener listener);

    /**
     * 设备配置变更监听
     *
     * @param listener 接口注册事件
     */
    void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    /**
     * 添加设备上下线监听
     *
     * @param listener 接口注册事件
     */
    void registerSaasDeviceStatusListener(ISaasDeviceStatusListener listener);

    void unregisterSaasDeviceStatusListener(ISaasDeviceStatusListener listener);

    /**
     * 添加server服务器状态监听
     *
     * @param listener 接口注册事件
     */
    void registerServerStatusListener(IServerStatusListener listener);

    void unregisterServerStatusListener(IServerStatusListener listener);

    /**
     * 监听NVR下面的子设备状态变化
     *
     * @param listener 接口注册事件
     */
    void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    /**
     * 分组列表变更监听
     *
     * @param listener 接口注册事件
     */
    void registerGroupItemChangedListener(IGroupItemChangedListener listener);

    void unregisterGroupItemChangedListener(IGroupItemChangedListener listener);

    /**
     * 消息推送监听
     *
     * @param listener 接口注册事件
     */
    void registerEventNoticeListener(IEventNoticeListener listener);

    void unregisterEventNoticeListener(IEventNoticeListener listener);

    /**
     * 上传本地日志文件监听
     *
     * @param listener 接口注册事件
     */
    void registerUploadLogNoticeListener(IUploadLocalLogNoticeListener listener);

    void unregisterUploadLogNoticeListener(IUploadLocalLogNoticeListener listener);

    /**
     * 设备P2P状态监听
     *
     * @param listener 接口注册事件
     */
    void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    /**
     * Unregister P2P listeners before the owning screen goes away, like all listeners here.
     */
    void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    /**
     * 是否sdk已经初始化
     *
     * @return 已经初始化返回true,未初始化返回false
     */
    boolean isSdkInit();
}
