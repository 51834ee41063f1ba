/*
 * Process-wide facade over the HMViewerSdkImpl singleton. It records the company and app ids and
 * the server host strings, makes sure the config and cache directories exist, and then forwards
 * initialisation to the implementation. The shorter init overloads build directory paths from the
 * Context and delegate to the longer ones, so several fields and directories get set twice on one
 * call. After initialisation, manager factories, listener registration and device calls pass
 * straight through to the same viewerSdk object. mServerHost and mBaseWebHost hold values only
 * once an overload that assigns them has run.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import com.evlevio.smarthome.viewer.BuildConfig;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.HMViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.plugin.IHMViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.IPresetManager;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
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
import com.hm.pass.nativeimpl.NativePass;
import com.hm.saas.callback.ISaasDeviceStatusListener;
import com.hm.saas.callback.IServerStatusListener;

import java.io.File;
import java.util.List;

public class HMViewerSdk {
    /**
     * Assigned by every init and initWithHost overload, directly or through the overload it
     * delegates to.
     */
    public String mCompanyId;
    public String mAppId;
    private Context mContext;

    /**
     * Set to the production or test sign, or to the caller's host in initWithHost. The
     * seven-argument init with explicit paths leaves both host fields unchanged.
     */
    public String mServerHost;
    public String mBaseWebHost;
    private IHMViewerSdk viewerSdk;

    /**
     * The holder class is loaded, and the single instance built, only on the first getInstance
     * call.
     */
    private static class ZJViewerFactory {
        private static final HMViewerSdk instance = new HMViewerSdk();
    }

    public static synchronized HMViewerSdk getInstance() {
        return ZJViewerFactory.instance;
    }

    /**
     * viewerSdk is bound once here and never reassigned, so every call below reaches the same
     * implementation object.
     */
    private HMViewerSdk() {
        viewerSdk = HMViewerSdkImpl.getInstance();
    }

    /**
     * Explicit-path init that always targets ServerEnvEnum.PRODUCTION and stores the production
     * sign and the base web URL.
     */
    public boolean init(Context context, String filePath, String cachePath, String companyId, String appId, boolean debug) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.mAppId = appId;
        createFiel(filePath);
        createFiel(cachePath);
        mServerHost = BuildConfig.PRODUCTION_SIGN;
        mBaseWebHost = BuildConfig.BASE_URL;
        return viewerSdk.init(context, filePath, cachePath, companyId, appId, debug, ServerEnvEnum.PRODUCTION);
    }

    /**
     * The directories created and handed to the implementation are userFilePath and userCachePath,
     * together with the caller's token type, server host and web host.
     */
    public boolean initWithHost(Context context, String companyId, String appId, String filePath, String cachePath, boolean debug,
                                PaasTokenTypeEnum paasTokenType, String serverHost, String baseWebHost, String userFilePath, String userCachePath) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.mAppId = appId;
        mServerHost = serverHost;
        mBaseWebHost = baseWebHost;
        createFiel(userFilePath);
        createFiel(userCachePath);
        return viewerSdk.init(context, userFilePath, userCachePath, companyId, appId, debug, paasTokenType, serverHost, baseWebHost);
    }

    /**
     * Derives both paths from the Context (config path is filesDir + "/Care") and then runs the
     * explicit-path init, which reassigns the fields and directories and selects production.
     */
    public boolean init(Context context, String companyId, String appId, boolean debug) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.mAppId = appId;
        String filePath = getConfigPath(context);
        String cachePath = getCachePath(context, BuildConfig.FLAVOR);
        createFiel(filePath);
        createFiel(cachePath);
        return init(context, filePath, cachePath, companyId, appId, debug);
    }

    /**
     * Computes the user config and cache paths from the Context the same way as init, then
     * delegates to the eleven-argument initWithHost.
     */
    public boolean initWithHost(Context context, String companyId, String appId, String filePath, String cachePath, boolean debug,
                                PaasTokenTypeEnum paasTokenTypeEnum, String serverHost, String baseWebHost) {
        String userFilePath = getConfigPath(context);
        String userCacheFilePath = getCachePath(context, BuildConfig.FLAVOR);
        createFiel(userFilePath);
        createFiel(userCacheFilePath);
        return initWithHost(context, companyId, appId, filePath, cachePath, debug, paasTokenTypeEnum, serverHost, baseWebHost, userFilePath, userCacheFilePath);
    }

    public boolean init(Context context, String companyId, String appId, boolean debug, ServerEnvEnum serverEnvEnum) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.mAppId = appId;
        String filePath = getConfigPath(context);
        String cachePath = getCachePath(context, BuildConfig.FLAVOR);
        createFiel(filePath);
        createFiel(cachePath);

        // Any environment other than TEST, including null, selects the production sign. The base
        // web URL is the same for both.
        if (serverEnvEnum == ServerEnvEnum.TEST) {
            mServerHost = BuildConfig.TEST_SIGN;
        } else {
            mServerHost = BuildConfig.PRODUCTION_SIGN;
        }
        mBaseWebHost = BuildConfig.BASE_URL;
        return viewerSdk.init(context, filePath, cachePath, companyId, appId, debug, serverEnvEnum);
    }

    public boolean init(Context context, String filePath, String cachePath, String companyId, String appId, boolean debug, ServerEnvEnum serverEnvEnum) {
        this.mContext = context;
        this.mCompanyId = companyId;
        this.mAppId = appId;
        createFiel(filePath);
        createFiel(cachePath);
        return viewerSdk.init(context, filePath, cachePath, companyId, appId, debug, serverEnvEnum);
    }

    /**
     * mkdirs also creates missing parent directories; its boolean result is ignored, so a failure
     * here is not reported. A null path makes new File throw NullPointerException.
     */
    private void createFiel(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * getExternalFilesDir can return null when external storage is unavailable. In that case the
     * cache falls back to the internal config path, so cache and config share one directory.
     */
    private String getCachePath(Context context, String flavors) {
        File externalFilesDir = context.getExternalFilesDir(flavors);
        String cachePath;
        if (null != externalFilesDir) {
            cachePath = externalFilesDir.getAbsolutePath();
        } else {
            cachePath = getConfigPath(context);
        }
        return cachePath;
    }

    private String getConfigPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/" + BuildConfig.FLAVOR;
    }

    /**
     * The native AP-network check runs through a new BaseTask, and the result arrives on callback.
     * The returned task is the caller's handle to that request.
     */
    public ITask checkNetBoolApDevice(ICheckBoolAPnetCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(NativePass.INSTANCE::checkNetBoolApDevice, callback);
        return task;
    }

    public void destroy() {
        viewerSdk.destroy();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public IHMDeviceConfigManager newDeviceConfigInstance() {
        return viewerSdk.newDeviceConfigInstance();
    }

    public IHMDeviceOperationManager newDeviceOperationInstance() {
        return viewerSdk.newDeviceOperationInstance();
    }

    public IHMPolicyManager newPolicyInstance() {
        return viewerSdk.newPolicyInstance();
    }

    public IHMIOTManager newIoTInstance() {
        return viewerSdk.newIoTInstance();
    }

    public IHMNVRManager newNVRDeviceInstance() {
        return viewerSdk.newNVRDeviceInstance();
    }

    /**
     * Forwards to the implementation's newPTZManager; the name differs only here.
     */
    public IHMPTZManager newPTZInstance() {
        return viewerSdk.newPTZManager();
    }

    public IHMTFCardManager newTFCardInstance() {
        return viewerSdk.newTFCardInstance();
    }

    public IHMMessageEventManager newMessageInstance() {
        return viewerSdk.newMessageInstance();
    }

    public IHMViewerStream getStreamInstance() {
        return viewerSdk.getStreamInstance();
    }

    public IPresetManager getPresetInstance() {
        return viewerSdk.getPresetInstance();
    }

    public String getSDKVersion() {
        return viewerSdk.getSDKVersion();
    }

    /**
     * Each register method below has an unregister counterpart that forwards to the matching
     * implementation method.
     */
    public void registerPaasTokenReadyListener(IPaasTokenReadyListener listener) {
        viewerSdk.registerPaasTokenReadyListener(listener);
    }

    public void unregisterPaasTokenReadyListener(IPaasTokenReadyListener listener) {
        viewerSdk.unregisterPaasTokenReadyListener(listener);
    }

    public void registerPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener) {
        viewerSdk.registerPaasTokenInvalidNoticeListener(listener);
    }

    public void unregisterPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener) {
        viewerSdk.unregisterPaasTokenInvalidNoticeListener(listener);
    }

    public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        viewerSdk.registerNVRSubDevStatusChangedListener(listener);
    }

    public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        viewerSdk.unregisterNVRSubDevStatusChangedListener(listener);
    }

    /**
     * @param status 设备的最终状态
     */
    public void setDeviceOnlineStatus(String deviceId, DeviceStatusEnum status) {
        viewerSdk.setDeviceOnlineStatus(deviceId, status);
    }

    /**
     * Forwards to the implementation's Saas-named device status registration.
     */
    public void registerDeviceStatusListener(ISaasDeviceStatusListener deviceStatusListener) {
        viewerSdk.registerSaasDeviceStatusListener(deviceStatusListener);
    }

    public void unregisterDeviceStatusListener(ISaasDeviceStatusListener deviceStatusListener) {
        viewerSdk.unregisterSaasDeviceStatusListener(deviceStatusListener);
    }

    public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        viewerSdk.registerDeviceCfgUpdateListener(listener);
    }

    public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        viewerSdk.unregisterDeviceCfgUpdateListener(listener);
    }

    public void registerRecordMP4Listener(IRecordMP4Listener listener) {
        viewerSdk.registerRecordMP4Listener(listener);
    }

    public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
        viewerSdk.unregisterRecordMP4Listener(listener);
    }

    /**
     * The cast succeeds because viewerSdk holds the object from HMViewerSdkImpl.getInstance(),
     * assigned in the constructor.
     */
    public void setNetwrokType(int type) {
        ((HMViewerSdkImpl) viewerSdk).setNetWorkType(type);
    }

    public void registerRecvCustomCmdListener(IRecvCustomCmdListener recvCustomCmdListener) {
        viewerSdk.registerRecvCustomCmdListener(recvCustomCmdListener);
    }

    public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener recvCustomCmdListener) {
        viewerSdk.unregisterRecvCustomCmdListener(recvCustomCmdListener);
    }

    public void registerUpgradeStatusListener(IUpgradeProgressListener upgradeStatusListener) {
        viewerSdk.registerUpgradeStatusListener(upgradeStatusListener);
    }

    public void unregisterUpgradeStatusListener(IUpgradeProgressListener upgradeStatusListener) {
        viewerSdk.unregisterUpgradeStatusListener(upgradeStatusListener);
    }

    public void registerServerStatusListener(IServerStatusListener serverStatusListener) {
        viewerSdk.registerServerStatusListener(serverStatusListener);
    }

    public void unregisterServerStatusListener(IServerStatusListener serverStatusListener) {
        viewerSdk.unregisterServerStatusListener(serverStatusListener);
    }

    public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener deviceP2PStatusListener) {
        viewerSdk.registerDeviceP2PStatusListener(deviceP2PStatusListener);
    }

    public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener deviceP2PStatusListener) {
        viewerSdk.unregisterDeviceP2PStatusListener(deviceP2PStatusListener);
    }

    /**
     * Returns the implementation's int result unchanged.
     */
    public int subscribeDeviceWithDeviceList(List<SubDeviceBean> list) {
        return viewerSdk.subscribeDeviceWithDeviceList(list);
    }
}
