package com.evlevio.smarthome.viewer.api.plugin;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.hm.pass.callback.ILanSearchListener;
import com.hm.saas.callback.IServerStatusListener;

/**
 * Plugin interface of the older ZJ viewer SDK, which ZJViewerSdk forwards to.
 */
public interface IZJViewerSdk {

    boolean init(Context context, String cachePath, String extCachePath, String companyId, String appId, ServerEnvEnum serverEnv);

    void destroy();

    void setCachePath(String cachePath);

    void setDebugMode(boolean debug);

    void setRegionId(int regionId);

    void setBackgroundToFront(int frontMode);

    String getSDKVersion();

    Context getContext();

    @Deprecated
    PresetManager getPresetInstance();

    PresetManager getPresetInstance(Context context);

    Object getSystemService(String name);

    IZJActivatorFactory getActivatorFactory();

    IZJViewerAI newAIInstance(String deviceId);

    IZJViewerCharge getChargeInstance();

    IZJViewerDevice newDeviceInstance(String deviceId);

    IZJViewerGroup newGroupInstance(String groupId);

    IZJViewerIoT newIoTInstance(String deviceId);

    IZJViewerImage newImageInstance(String deviceId);

    IZJViewerMessage newMessageInstance(String deviceId);

    IZJViewerNVRDevice newNVRDeviceInstance(String deviceId);

    IZJViewerOta newOtaInstance(String deviceId);

    IZJViewerPolicy newPolicyInstance(String deviceId);

    IZJViewerPurchase newPurchaseInstance();

    IZJViewerRecord newRecordInstance(String deviceId);

    IZJViewerSound newSoundInstance(String deviceId);

    IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity activity);

    IZJViewerOld getOldInstance();

    IZJViewerGroupManager getGroupManagerInstance();

    IZJViewerStream getStreamInstance();

    IZJViewerUser getUserInstance();

    void registerDeviceStatusListener(IDeviceStatusListener listener);

    void unregisterDeviceStatusListener(IDeviceStatusListener listener);

    void registerNatTypeListener(INatTypeListener listener);

    void unregisterNatTypeListener(INatTypeListener listener);

    void registerGroupStatusListener(IGroupStatusListener listener);

    void unregisterGroupStatusListener(IGroupStatusListener listener);

    void registerServerStatusListener(IServerStatusListener listener);

    void unregisterServerStatusListener(IServerStatusListener listener);

    void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);

    void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);

    void registerUserCfgUpdateListener(IUserCfgUpdateListener listener);

    void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener);

    void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener);

    void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener);

    void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    void registerRecordMP4Listener(IRecordMP4Listener listener);

    void unregisterRecordMP4Listener(IRecordMP4Listener listener);

    void register4GPackageNoticeListener(I4GPackageNoticeListener listener);

    void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener);

    void registerAdNoticeListener(IAdNoticeListener listener);

    void unregisterAdNoticeListener(IAdNoticeListener listener);

    void registerLocalEventNoticeListener(ILocalEventNoticeListener listener);

    void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener);

    void registerLanSearchListener(ILanSearchListener listener);

    void unregisterLanSearchListener(ILanSearchListener listener);

    void registerEventNoticeListener(IEventNoticeListener listener);

    void unregisterEventNoticeListener(IEventNoticeListener listener);

    void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    void registerAlarmEventListener(IEventNoticeListener1 listener);

    void unregisterAlarmEventListener(IEventNoticeListener1 listener);

    void registerRecvCustomCmdListener(IRecvCustomCmdListener listener);

    void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener);

    void registerSystemNoticeListener(ISystemNoticeListener listener);

    void unregisterSystemNoticeListener(ISystemNoticeListener listener);

    void registerUpgradeStatusListener(IUpgradeProgressListener listener);

    void unregisterUpgradeStatusListener(IUpgradeProgressListener listener);
}
