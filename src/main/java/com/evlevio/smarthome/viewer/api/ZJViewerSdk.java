/*
 * A singleton front end for the viewer SDK that keeps the app context and the company and app IDs,
 * and prepares an internal and an external cache directory before handing start-up to the shared
 * IZJViewerSdk implementation. Nearly every other method forwards its arguments and return value
 * unchanged to that implementation: accessors, per-ID object factories, settings, and
 * register/unregister listener pairs. Four calls go elsewhere: the AP-network check runs through
 * NativeUser inside a BaseTask, the link IP comes from NativeClient, the policy factory comes from
 * PolicyFactoryProvider, and the network type is set by casting the implementation to
 * ZJViewerSdkImpl. The init overloads are the only place the stored context and IDs are written.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IPolicyFactory;
import com.evlevio.smarthome.viewer.api.policy.PolicyFactoryProvider;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.hm.pass.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.hm.saas.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

import java.io.File;

public class ZJViewerSdk {
    /**
     * Public name keys for callers. getSystemService passes whatever name it gets straight to the
     * implementation without checking it against these.
     */
    public static final String PRESET_SERVICE = "preset_service";
    public static final String PROTECTION_SERVICE = "protection_service";
    public static final String DOORBELL_SERVICE = "doorbell_service";
    /**
     * Public, mutable and null until an init overload runs. Each init call overwrites both fields,
     * so the most recent call wins.
     */
    public String mAppId;
    public String mCompanyId;
    /**
     * Holds the Context exactly as passed to init. Inside this class it is read only to build the
     * internal cache path.
     */
    private Context appContext;
    /**
     * Bound once, when the singleton is built, to ZJViewerSdkImpl's own instance. It is typed as
     * the interface, but setNetwrokType relies on the concrete class.
     */
    private IZJViewerSdk sdkImpl = ZJViewerSdkImpl.getInstance();

    /**
     * Private, so InstanceHolder is the only place an instance is created.
     */
    private ZJViewerSdk() {
    }

    /**
     * InstanceHolder is loaded on the first call, so the instance is built lazily. The JVM's
     * class-initialisation rules ensure it is built once; the synchronized modifier also
     * serialises callers of this accessor.
     */
    public static synchronized ZJViewerSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the internal fallback location. For example, a files dir of /data/data/app/files
     * gives /data/data/app/files/Care.
     */
    private String getCareDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/Care";
    }

    // Falls back to internal storage when external storage is unavailable
    private String resolveStorageDir(Context context, String tag) {
        // getExternalFilesDir returns null when shared storage is not available. In that case the
        // method returns the internal Care path, so the cache and external-cache paths passed to
        // the implementation are the same directory.
        File externalRoot = context.getExternalFilesDir(tag);
        return externalRoot != null
                ? externalRoot.getAbsolutePath()
                : getCareDirPath(context);
    }

    /**
     * The result of mkdirs is ignored. If creation fails, init still goes on and hands the missing
     * path to the implementation.
     */
    private void ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Runs the native query asynchronously through a new BaseTask, which receives both the
     * int-returning lambda and the callback. The task is returned as an ITask, so the caller keeps
     * a handle to this one request.
     */
    public ITask checkNetBoolApDevice(ICheckBoolAPnetCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> queryNetBoolApDevice(), callback);
        return baseTask;
    }

    /**
     * Static helper that reaches NativeUser directly and does not go through sdkImpl.
     */
    private static int queryNetBoolApDevice() {
        return NativeUser.getInstance().checkNetBoolApDevice();
    }

    /**
     * Uses the production server environment. It derives the internal path inline, in the same way
     * as getCareDirPath, and takes the external path from resolveStorageDir. Both directories are
     * created before sdkImpl.init, and that call's boolean result is what this method returns.
     */
    public boolean init(Context context, String companyId, String appId) {
        appContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        String cachePath = appContext.getFilesDir().getAbsolutePath() + "/Care";
        String extCachePath = resolveStorageDir(context, "Care");
        ensureDirectory(cachePath);
        ensureDirectory(extCachePath);
        return sdkImpl.init(context, cachePath, extCachePath, companyId, appId, ServerEnvEnum.PRODUCTION);
    }

    /**
     * Same steps as the three-argument overload, except the caller chooses the server environment.
     */
    public boolean init(Context context, String companyId, String appId, ServerEnvEnum envEnum) {
        appContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        String cachePath = appContext.getFilesDir().getAbsolutePath() + "/Care";
        String extCachePath = resolveStorageDir(context, "Care");
        ensureDirectory(cachePath);
        ensureDirectory(extCachePath);
        return sdkImpl.init(context, cachePath, extCachePath, companyId, appId, envEnum);
    }

    /**
     * Takes the caller's paths as given; nothing is derived from the context. A null path makes
     * new File throw NullPointerException inside ensureDirectory, before the implementation is
     * reached.
     */
    public boolean init(Context context, String cachePath, String extCachePath, String companyId, String appId) {
        appContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        ensureDirectory(cachePath);
        ensureDirectory(extCachePath);
        return sdkImpl.init(context, cachePath, extCachePath, companyId, appId, ServerEnvEnum.PRODUCTION);
    }

    /**
     * The fully explicit form. Each of the other init overloads ends in the same sdkImpl.init call
     * with the paths and environment it has worked out.
     */
    public boolean init(Context context, String cachePath, String extCachePath, String companyId, String appId, ServerEnvEnum envEnum) {
        appContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        ensureDirectory(cachePath);
        ensureDirectory(extCachePath);
        return sdkImpl.init(context, cachePath, extCachePath, companyId, appId, envEnum);
    }

    /**
     * Forwards only. appContext, mAppId and mCompanyId keep their values after destroy.
     */
    public void destroy() {
        sdkImpl.destroy();
    }

    public IZJViewerUser getUserInstance() {
        return sdkImpl.getUserInstance();
    }

    public IZJActivatorFactory getActivatorFactory() {
        return sdkImpl.getActivatorFactory();
    }

    public IZJViewerGroupManager getGroupManagerInstance() {
        return sdkImpl.getGroupManagerInstance();
    }

    public IZJViewerStream getStreamInstance() {
        return sdkImpl.getStreamInstance();
    }

    public IZJViewerOld getOldInstance() {
        return sdkImpl.getOldInstance();
    }

    /**
     * Returns Object, so the caller must cast the result to the type that matches the requested
     * name.
     */
    public Object getSystemService(String name) {
        return sdkImpl.getSystemService(name);
    }

    /**
     * Uses the Context passed here, not the one stored by init.
     */
    public PresetManager getPresetInstance(Context context) {
        return sdkImpl.getPresetInstance(context);
    }

    public IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity context) {
        return sdkImpl.newViewerBluetoothAddDev(context);
    }

    /**
     * Calls setNetWorkType through a cast to ZJViewerSdkImpl, because that method is not reached
     * through the IZJViewerSdk interface here. The cast holds while sdkImpl stays bound to
     * ZJViewerSdkImpl.getInstance(); any other implementation would throw ClassCastException.
     */
    public void setNetwrokType(int networkType) {
        ((ZJViewerSdkImpl) sdkImpl).setNetWorkType(networkType);
    }

    /**
     * The group ID is passed through unchecked. What the returned object does with an unknown or
     * null ID is decided by the implementation.
     */
    public IZJViewerGroup newGroupInstance(String groupId) {
        return sdkImpl.newGroupInstance(groupId);
    }

    public IZJViewerDevice newDeviceInstance(String deviceId) {
        return sdkImpl.newDeviceInstance(deviceId);
    }

    /**
     * Unlike init, this does not create the directory before passing the path on.
     */
    public void setCachePath(String path) {
        sdkImpl.setCachePath(path);
    }

    /**
     * Each register method hands its listener to the implementation unchanged. How duplicates or
     * nulls are handled is decided there, and each has a matching unregister method further down.
     */
    public void registerUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        sdkImpl.registerUserCfgUpdateListener(listener);
    }

    public void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        sdkImpl.registerOwnerCfgUpdateListener(listener);
    }

    public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        sdkImpl.registerDeviceCfgUpdateListener(listener);
    }

    public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
        sdkImpl.registerUpgradeStatusListener(listener);
    }

    public void registerEventNoticeListener(IEventNoticeListener listener) {
        sdkImpl.registerEventNoticeListener(listener);
    }

    public void registerDeviceStatusListener(IDeviceStatusListener listener) {
        sdkImpl.registerDeviceStatusListener(listener);
    }

    public void registerSystemNoticeListener(ISystemNoticeListener listener) {
        sdkImpl.registerSystemNoticeListener(listener);
    }

    public void registerAdNoticeListener(IAdNoticeListener listener) {
        sdkImpl.registerAdNoticeListener(listener);
    }

    public void registerGroupStatusListener(IGroupStatusListener callback) {
        sdkImpl.registerGroupStatusListener(callback);
    }

    /**
     * Alarm events use the separate IEventNoticeListener1 type, not the IEventNoticeListener taken
     * by registerEventNoticeListener.
     */
    public void registerAlarmEventListener(IEventNoticeListener1 listener) {
        sdkImpl.registerAlarmEventListener(listener);
    }

    public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        sdkImpl.registerDeviceP2PStatusListener(listener);
    }

    /**
     * The int region value is forwarded without range checks.
     */
    public void setRegionId(int idType) {
        sdkImpl.setRegionId(idType);
    }

    /**
     * The int flag is forwarded as is; this class puts no limit on its values.
     */
    public void setBackgroundToFront(int toFront) {
        sdkImpl.setBackgroundToFront(toFront);
    }

    /**
     * This listener type and the server-status listener come from other packages (com.hm.pass and
     * com.hm.saas), but they are still routed through sdkImpl.
     */
    public void registerLanSearchListener(ILanSearchListener listener) {
        sdkImpl.registerLanSearchListener(listener);
    }

    public void registerServerStatusListener(IServerStatusListener listener) {
        sdkImpl.registerServerStatusListener(listener);
    }

    /**
     * Only forwards the flag; nothing in this class reads it.
     */
    public void setDebugMode(boolean isDebug) {
        sdkImpl.setDebugMode(isDebug);
    }

    public void registerNatTypeListener(INatTypeListener natTypeListener) {
        sdkImpl.registerNatTypeListener(natTypeListener);
    }

    public String getSDKVersion() {
        return sdkImpl.getSDKVersion();
    }

    public void registerRecordMP4Listener(IRecordMP4Listener listener) {
        sdkImpl.registerRecordMP4Listener(listener);
    }

    public void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        sdkImpl.registerWeChatStatusChangeListener(listener);
    }

    public void register4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        sdkImpl.register4GPackageNoticeListener(listener);
    }

    /**
     * The message, image, NVR and record factories each pass their single string ID straight
     * through. None is checked here for null or for matching an existing item.
     */
    public IZJViewerMessage newMessageInstance(String messageId) {
        return sdkImpl.newMessageInstance(messageId);
    }

    public IZJViewerImage newImageInstance(String imageId) {
        return sdkImpl.newImageInstance(imageId);
    }

    public IZJViewerNVRDevice newNVRDeviceInstance(String deviceId) {
        return sdkImpl.newNVRDeviceInstance(deviceId);
    }

    public IZJViewerRecord newRecordInstance(String messageId) {
        return sdkImpl.newRecordInstance(messageId);
    }

    public void registerRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        sdkImpl.registerRecvCustomCmdListener(listener);
    }

    public void registerLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        sdkImpl.registerLocalEventNoticeListener(listener);
    }

    public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        sdkImpl.registerNVRSubDevStatusChangedListener(listener);
    }

    /**
     * Each unregister method mirrors its register counterpart above. It takes the same listener
     * type and forwards the same reference for removal.
     */
    public void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        sdkImpl.unregisterUserCfgUpdateListener(listener);
    }

    public void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        sdkImpl.unregisterOwnerCfgUpdateListener(listener);
    }

    public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        sdkImpl.unregisterDeviceCfgUpdateListener(listener);
    }

    public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
        sdkImpl.unregisterUpgradeStatusListener(listener);
    }

    public void unregisterEventNoticeListener(IEventNoticeListener listener) {
        sdkImpl.unregisterEventNoticeListener(listener);
    }

    public void unregisterDeviceStatusListener(IDeviceStatusListener listener) {
        sdkImpl.unregisterDeviceStatusListener(listener);
    }

    public void unregisterSystemNoticeListener(ISystemNoticeListener listener) {
        sdkImpl.unregisterSystemNoticeListener(listener);
    }

    public void unregisterGroupStatusListener(IGroupStatusListener callback) {
        sdkImpl.unregisterGroupStatusListener(callback);
    }

    public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        sdkImpl.unregisterDeviceP2PStatusListener(listener);
    }

    public void unregisterLanSearchListener(ILanSearchListener listener) {
        sdkImpl.unregisterLanSearchListener(listener);
    }

    public void unregisterServerStatusListener(IServerStatusListener listener) {
        sdkImpl.unregisterServerStatusListener(listener);
    }

    public void unregisterAdNoticeListener(IAdNoticeListener listener) {
        sdkImpl.unregisterAdNoticeListener(listener);
    }

    public void unregisterAlarmEventListener(IEventNoticeListener1 listener) {
        sdkImpl.unregisterAlarmEventListener(listener);
    }

    public void unregisterNatTypeListener(INatTypeListener natTypeListener) {
        sdkImpl.unregisterNatTypeListener(natTypeListener);
    }

    public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
        sdkImpl.unregisterRecordMP4Listener(listener);
    }

    public void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        sdkImpl.unregisterWeChatStatusChangeListener(listener);
    }

    public void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        sdkImpl.unregister4GPackageNoticeListener(listener);
    }

    public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        sdkImpl.unregisterRecvCustomCmdListener(listener);
    }

    public void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        sdkImpl.unregisterLocalEventNoticeListener(listener);
    }

    public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        sdkImpl.unregisterNVRSubDevStatusChangedListener(listener);
    }

    /**
     * Bypasses sdkImpl and returns the factory held by PolicyFactoryProvider, whereas
     * newPolicyInstance below goes through the implementation.
     */
    public IPolicyFactory getPolicyFactoryInstance() {
        return PolicyFactoryProvider.getInstance();
    }

    public IZJViewerPolicy newPolicyInstance(String deviceId) {
        return sdkImpl.newPolicyInstance(deviceId);
    }

    /**
     * The AI, IoT, sound and OTA factories each forward a device ID. This class does not check the
     * device type against the feature requested.
     */
    public IZJViewerAI newAIInstance(String deviceId) {
        return sdkImpl.newAIInstance(deviceId);
    }

    public IZJViewerIoT newIoTInstance(String deviceId) {
        return sdkImpl.newIoTInstance(deviceId);
    }

    public IZJViewerSound newSoundInstance(String deviceId) {
        return sdkImpl.newSoundInstance(deviceId);
    }

    public IZJViewerOta newOtaInstance(String deviceId) {
        return sdkImpl.newOtaInstance(deviceId);
    }

    /**
     * Takes no ID; the implementation alone decides which charge object comes back.
     */
    public IZJViewerCharge getChargeInstance() {
        return sdkImpl.getChargeInstance();
    }

    /**
     * Takes no ID; the purchase object comes entirely from the implementation.
     */
    public IZJViewerPurchase newPurchaseInstance() {
        return sdkImpl.newPurchaseInstance();
    }

    /**
     * Queries NativeClient directly, so the value does not pass through the implementation at all.
     */
    public String getLinkIpAddr() {
        return NativeClient.getInstance().getLinkIpAddr();
    }

    /**
     * Lazy-holder idiom: INSTANCE is built when getInstance first touches this class, not when
     * ZJViewerSdk itself is loaded.
     */
    private static class InstanceHolder {
        private static final ZJViewerSdk INSTANCE = new ZJViewerSdk();
    }
}
