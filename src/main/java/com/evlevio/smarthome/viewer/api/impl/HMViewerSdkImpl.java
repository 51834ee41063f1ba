/*
 * Entry point of the viewer SDK: a lazily created singleton that loads the native libraries,
 * starts the native system layer with the caller's paths, IDs and server address, and then starts
 * each native module. After init it follows connectivity broadcasts and passes the current network
 * type down to the native layer. Its other methods are thin wrappers. Listener register and
 * unregister calls forward to a shared dispatcher, manager factories return new objects or shared
 * instances, and setters write into the native layer. destroy unregisters the receiver and tears
 * down part of the native modules, so init must come first and destroy last.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import libloader.SoLoader;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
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
import com.evlevio.smarthome.viewer.api.album.HmAlbumManager;
import com.evlevio.smarthome.viewer.api.plugin.IHMViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.IPresetManager;
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManager;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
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
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;
import com.evlevio.smarthome.viewer.internal.util.NetUtil;
import com.evlevio.smarthome.viewer.util.EasySP;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.bean.PaasTokenTypeEnum;
import com.hm.pass.bean.SubDeviceBean;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;
import com.hm.pass.nativeimpl.NativeHmUpdate;
import com.hm.pass.nativeimpl.NativeMedia;
import com.hm.pass.nativeimpl.NativeMediaPlayer;
import com.hm.pass.nativeimpl.NativePass;
import com.hm.pass.nativeimpl.NativeSystem;
import com.hm.pass.net.PaasTokenReadyDispatcher;
import com.hm.saas.activator.ap.HmApActivatorManager;
import com.hm.saas.activator.ap.HmNoSaasApActivatorManager;
import com.hm.saas.activator.ap.IHMApAddManager;
import com.hm.saas.activator.ap.IHMNoSaasApAddManager;
import com.hm.saas.activator.bluetooth.HMBLEWithOutSaasAddManager;
import com.hm.saas.activator.bluetooth.HMBluetoothAddDevImpl;
import com.hm.saas.activator.bluetooth.IHMBLEWithOutSaasAddManager;
import com.hm.saas.activator.bluetooth.IHMBluetoothAddDev;
import com.hm.saas.activator.qr.HmQRActivatorManager;
import com.hm.saas.activator.qr.IHMQRAddManager;
import com.hm.saas.api.IHMGroupManager;
import com.hm.saas.api.IHMUserInfoManager;
import com.hm.saas.api.impl.HMGroupManager;
import com.hm.saas.api.impl.HMUserInfoManager;
import com.hm.saas.callback.IGroupItemChangedListener;
import com.hm.saas.callback.ISaasDeviceStatusListener;
import com.hm.saas.callback.IServerStatusListener;
import com.hm.saas.callback.IUploadLocalLogNoticeListener;
import com.hm.saas.nativeimpl.NativeGroup;
import com.hm.saas.nativeimpl.NativeUser;
import com.hm.utils.HmLogUtils;

import java.util.List;

/**
 * SDK入口类
 *
 */
public class HMViewerSdkImpl implements IHMViewerSdk {
	/**
	 * The log tag is taken from the public HMViewerSdk facade class rather than from this class,
	 * so log lines appear under the facade's name.
	 */
	private static final String TAG = HMViewerSdk.class.getSimpleName();
	/**
	 * Set only by the full init; setNetWorkType() and getSDKVersion() read it, so before init it
	 * is null.
	 */
	private Context mContext;
	/**
	 * Bound to the main looper, so the delayed network-type retries run on the main thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * These configuration values are static, so the static getBaseWebUrl() can read them without
	 * the instance. Each init call overwrites them, and until init runs they stay null.
	 */
	private static String mCompanyID;
	private static String mAppID;
	private static String mServerHost;
	private static String mBaseWebUrl;
	private static String mConfigPath;
	private static String mCachePath;
	/**
	 * Guards the connectivity receiver so that repeated init calls register it once. destroy
	 * clears it so that a later init registers it again.
	 */
	private boolean registered;

	/**
	 * Private, so the only instance is the one built by the holder class below.
	 */
	private HMViewerSdkImpl() {

	}

	/**
	 * 初始化接口
	 */
	@Override
	public boolean init(Context context, String configPath, String cachePath, String companyID, String appId,
			boolean useSaas, ServerEnvEnum serverEnvEnum) {
		// A TEST environment selects the test host; any other enum value selects the other host.
		// The call then delegates with the default token type and a fixed web base URL.
		String serverAddress = serverEnvEnum == ServerEnvEnum.TEST ?
				"testsvr.camera-service.example" : "svr.camera-service.example";
		return init(context, configPath, cachePath, companyID, appId, useSaas, PaasTokenTypeEnum.DEFAULT_PAAS_TOKEN,
				serverAddress, "https://websvr.camera-service.example/");
	}

	/**
	 * 初始化SDK
	 */
	@Override
	public boolean init(Context context, String configPath, String cachePath, String companyID, String appId,
			boolean useSaas, PaasTokenTypeEnum tokenTypeEnum, String serverHost, String baseWebUrl) {
		// Order matters here: the database and the native libraries are prepared before any
		// Native* call, and the statics are filled before native init. A failed native init
		// therefore still leaves the database and the statics set.
		DBHelper.Companion.init(context);
		// 底层库加载
		loadLib();
		this.mContext = context;
		HMViewerSdkImpl.mCompanyID = companyID;
		HMViewerSdkImpl.mAppID = appId;
		HMViewerSdkImpl.mServerHost = serverHost;
		HMViewerSdkImpl.mBaseWebUrl = baseWebUrl;
		HMViewerSdkImpl.mConfigPath = configPath;
		HMViewerSdkImpl.mCachePath = cachePath;
		// 底层SDK初始化
		int result = NativeSystem.INSTANCE.init(configPath, cachePath);
		// A nonzero native result ends init here, before the receiver is registered or sdkInit is
		// set, so isSdkInit() stays false.
		if (result != 0) {
			return false;
		}
		// 注册广播
		if (!registered) {
			// mContext is assigned above before this registration, so NetUtil in setNetWorkType()
			// never sees a null context when a broadcast arrives.
			ApplicationProxy.application.registerReceiver(connectionChangeReceiver,
					new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			registered = true;
		}
		// 域名变更时清除用户信息
		String currentSaas = NativeSystem.INSTANCE.getSaasSignAddress();
		HmLogUtils.INSTANCE.i("InitSDK", "saasSignAddress = " + currentSaas + " serverHost = " + serverHost);
		// The "user_info" preferences are cleared only when a sign address is already stored and
		// it differs from the new host. For example, stored "a" and new "b" clears them, stored
		// "b" and new "b" keeps them, and nothing stored yet keeps them.
		if (!TextUtils.isEmpty(currentSaas) && !TextUtils.equals(currentSaas, serverHost)) {
			HmLogUtils.INSTANCE.i("InitSDK", "域名不相同，清掉UserId 和 UserToken");
			EasySP.init(ApplicationProxy.application, "user_info").clear();
		}
		// The network type is seeded as WIFI whatever the real connection is. The connectivity
		// receiver corrects it later.
		NativeSystem.INSTANCE.setLanguage(ZJUtil.getCurLanguage());
		NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
		NativeSystem.INSTANCE.setAuthInfo(mCompanyID, mAppID);
		// Only one of the two sign addresses is written: the SaaS one when useSaas is true,
		// otherwise the PaaS one, which is also copied into IHMUserInfoManager.
		if (useSaas) {
			setSassEnvironmentAddress(mServerHost);
		} else {
			setPassEnvironmentAddress(mServerHost);
		}
		// The token type, auth info and address are set before start, so the native system starts
		// with them already in place.
		NativeSystem.INSTANCE.setPaasTokenType(tokenTypeEnum.getType());

		NativeSystem.INSTANCE.start(useSaas);
		NativeMedia.INSTANCE.setUSE_SAAS(useSaas);
		// The modules are initialised after start() and after NativeMedia is told whether SaaS is
		// in use. destroy later tears down only six of them: NativeInternal, NativeDevice,
		// NativeCmd, NativeMedia, NativeHmUpdate and NativeMediaPlayer.
		NativeInternal.getInstance().init();
		NativePass.INSTANCE.init();
		NativeDevice.INSTANCE.init();
		NativeCmd.INSTANCE.init();
		NativeMedia.INSTANCE.init();
		NativeMediaPlayer.INSTANCE.init();
		NativeHmUpdate.INSTANCE.init();
		NativeGroup.INSTANCE.init();
		NativeUser.INSTANCE.init();

		// 设置国家码
		String curCountry = ZJUtil.getCurCountry();
		// The country code is sent only after NativeUser.init() has run above.
		NativeUser.INSTANCE.setCountryCode(curCountry);
		HmLogUtils.INSTANCE.i(TAG, "serverHost = " + serverHost + " countryCode = " + curCountry);

		// 记录sdk初始化信息
		SharedPreferences preferences = mContext.getSharedPreferences("sdk_info", Application.MODE_PRIVATE);
		// The IDs are persisted in the private "sdk_info" preferences. apply() writes
		// asynchronously, so init does not block on disk.
		preferences.edit().putString("company_id", mCompanyID).putString("app_id", mAppID).apply();

		// 记录设备及SDK版本信息
		String logInfoStr = "device:" + Build.BRAND + "," + Build.MODEL + ",Android SDK:" + Build.VERSION.RELEASE
				+ ",abi:" + Build.CPU_ABI.toLowerCase() + ",SDKVersion:" + ZJUtil.getVersionName(mContext);
		HmLogUtils.INSTANCE.i(TAG, logInfoStr);
		// The preset image sync runs last, once every native module is up.
		PresetManager.Companion.getInstance().checkSyncImage();
		// This flag is set only on the success path, just before init returns true.
		sdkInit = true;
		return true;
	}

	/**
	 * Maps a caller's value onto the four native network types. WIFI, SIM and WIRED pass through,
	 * and every other value, for example 99, is sent as NONET.
	 */
	public void setNetWorkType(int netWorkType) {
		if (netWorkType == NetWorkTypeEnum.WIFI.intValue()) {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
		} else if (netWorkType == NetWorkTypeEnum.SIM.intValue()) {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.SIM.intValue());
		} else if (netWorkType == NetWorkTypeEnum.WIRED.intValue()) {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.WIRED.intValue());
		} else {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.NONET.intValue());
		}
	}

	/**
	 * 获取基础地址
	 *
	 * @return 基础地址
	 */
	public static String getBaseWebUrl() {
		// Null until the full init has run at least once, and it reflects the latest init call.
		return mBaseWebUrl;
	}

	/**
	 * The holder class is initialised on first access and the JVM makes class initialisation
	 * thread-safe, so the instance is created once even without the synchronized modifier.
	 */
	public static synchronized IHMViewerSdk getInstance() {
		return ZJViewerFactory.instance;
	}

	/**
	 * Holder for lazy creation: the instance is not built until getInstance() first touches this
	 * class.
	 */
	private static class ZJViewerFactory {
		private static final HMViewerSdkImpl instance = new HMViewerSdkImpl();
	}

	/**
	 * 加载so库
	 */
	private void loadLib() {
		// The libraries are loaded one at a time in the listed order. A thrown Exception is
		// printed and init continues, but an Error (for example UnsatisfiedLinkError) is not an
		// Exception, so it propagates out of init.
		try{
			SoLoader.load(ApplicationProxy.application, "x264_16k");
			SoLoader.load(ApplicationProxy.application, "avfilter");
			SoLoader.load(ApplicationProxy.application, "avformat");
			SoLoader.load(ApplicationProxy.application, "avcodec");
			SoLoader.load(ApplicationProxy.application, "avutil");
			SoLoader.load(ApplicationProxy.application, "swresample");
			SoLoader.load(ApplicationProxy.application, "avdevice");
			SoLoader.load(ApplicationProxy.application, "swscale");
			SoLoader.load(ApplicationProxy.application, "thirdparty");
			SoLoader.load(ApplicationProxy.application, "business");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Every connectivity broadcast triggers a fresh lookup of the network type.
	 */
	private BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			setNetWorkType();
		}
	};

	/**
	 * Counts the delayed retries made while NetUtil reports -1. It is shared across broadcasts and
	 * reset once the chain succeeds or is exhausted.
	 */
	private int requestCount = 0;

	/**
	 * Queries NetUtil and forwards the matching native type, retrying when the type is not yet
	 * known.
	 */
	private void setNetWorkType() {
		int type = NetUtil.getNetType(mContext);
		if (-1 == type) {
			// Trace: the first -1 posts a retry with the count at 0. Each retry raises the count
			// before querying again, so four retries run one second apart, and the fifth -1 (count
			// 4) resets the count and gives up without changing the native type.
			if (requestCount <= 3) {
				mHandler.postDelayed(() -> {
					requestCount++;
					HMViewerSdkImpl.this.setNetWorkType();
				}, 1000);
			} else {
				requestCount = 0;
			}
			return;
		} else {
			requestCount = 0;
		}
		// A type of 1 maps to WIFI and 0 maps to SIM. Any other value besides -1 becomes NONET, so
		// unlike the public overload this path never reports WIRED.
		if (type == 1) {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
		} else if (type == 0) {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.SIM.intValue());
		} else {
			NativeSystem.INSTANCE.setNetWorkType(NetWorkTypeEnum.NONET.intValue());
		}
	}

	/*
	 * 注册/取消监听
	 */

	@Override
	public void registerPaasTokenReadyListener(IPaasTokenReadyListener listener) {
		// Token-ready listeners go through PaasTokenReadyDispatcher. Every other listener below is
		// added to or removed from the shared NativeInternal instance.
		PaasTokenReadyDispatcher.INSTANCE.register(listener);
	}

	@Override
	public void unregisterPaasTokenReadyListener(IPaasTokenReadyListener listener) {
		PaasTokenReadyDispatcher.INSTANCE.unregister(listener);
	}

	@Override
	public void registerPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener) {
		// Register and unregister come in pairs, and each pair must receive the same listener
		// object, because the removal is delegated with that reference.
		NativeInternal.getInstance().addPaasTokenInvalidNoticeListener(listener);
	}

	@Override
	public void unregisterPaasTokenInvalidNoticeListener(IPaasTokenInvalidNoticeListener listener) {
		NativeInternal.getInstance().removePaasTokenInvalidNoticeListener(listener);
	}

	@Override
	public void registerEventNoticeListener(IEventNoticeListener listener) {
		NativeInternal.getInstance().addEventNoticeListener(listener);
	}

	@Override
	public void unregisterEventNoticeListener(IEventNoticeListener listener) {
		NativeInternal.getInstance().removeEventNoticeListener(listener);
	}


	@Override
	public void registerEventCountChangedListener(IEventCountListener listener) {
		NativeInternal.getInstance().addEventCountChangedListener(listener);
	}

	@Override
	public void unregisterEventCountChangedListener(IEventCountListener listener) {
		NativeInternal.getInstance().removeEventCountChangedListener(listener);
	}

	@Override
	public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
		NativeInternal.getInstance().addNVRSubDevStatusChangedListener(listener);
	}

	@Override
	public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
		NativeInternal.getInstance().removeNVRSubDevStatusChangedListener(listener);
	}

	@Override
	public void registerSaasDeviceStatusListener(ISaasDeviceStatusListener listener) {
		NativeInternal.getInstance().addSaasDeviceStatusListener(listener);
	}

	@Override
	public void unregisterSaasDeviceStatusListener(ISaasDeviceStatusListener listener) {
		NativeInternal.getInstance().removeSaasDeviceStatusListener(listener);
	}

	@Override
	public void registerServerStatusListener(IServerStatusListener listener) {
		NativeInternal.getInstance().addServerStatusListener(listener);
	}

	@Override
	public void unregisterServerStatusListener(IServerStatusListener listener) {
		NativeInternal.getInstance().removeServerStatusListener(listener);
	}


	@Override
	public void registerRecvCustomCmdListener(IRecvCustomCmdListener listener) {
		NativeInternal.getInstance().addRecvCustomCmdListener(listener);
	}

	@Override
	public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener) {
		NativeInternal.getInstance().removeRecvCustomCmdListener(listener);
	}



	@Override
	public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
		NativeInternal.getInstance().addUpgradeStatusListener(listener);
	}

	@Override
	public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
		NativeInternal.getInstance().removeUpgradeStatusListener(listener);
	}


	@Override
	public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
		NativeInternal.getInstance().addDeviceCfgUpdateListener(listener);
	}

	@Override
	public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
		NativeInternal.getInstance().removeDeviceCfgUpdateListener(listener);
	}

	@Override
	public void registerGroupItemChangedListener(IGroupItemChangedListener listener) {
		NativeInternal.getInstance().addGroupItemChangedListener(listener);
	}

	@Override
	public void unregisterGroupItemChangedListener(IGroupItemChangedListener listener) {
		NativeInternal.getInstance().removeGroupItemChangedListener(listener);

	}

	@Override
	public void registerRecordMP4Listener(IRecordMP4Listener listener) {
		NativeInternal.getInstance().addRecordMP4Listener(listener);
	}

	@Override
	public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
		NativeInternal.getInstance().removeRecordMP4Listener(listener);
	}


	@Override
	public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
		NativeInternal.getInstance().addDeviceP2PStatusListener(listener);
	}

	@Override
	public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
		NativeInternal.getInstance().removeDeviceP2PStatusListener(listener);
	}

	@Override
	public void registerUploadLogNoticeListener(IUploadLocalLogNoticeListener listener) {
		NativeInternal.getInstance().addUpLoadLocalLogNoticeListener(listener);
	}

	@Override
	public void unregisterUploadLogNoticeListener(IUploadLocalLogNoticeListener listener) {
		NativeInternal.getInstance().removeUpLoadLocalLogNoticeListener(listener);

	}

	/*
	 * 创建实例
	 */

	@Override
	public IHMUserInfoManager newUserInfoManager() {
		// The factory methods differ. The AP, QR, no-SaaS AP, stream and preset getters return
		// shared instances, while the rest build a new manager on every call, so state in those is
		// not shared between callers.
		return new HMUserInfoManager();
	}

	@Override
	public IHMApAddManager newApAddManager() {
		// A Companion singleton: every caller receives the same activator despite the "new" prefix
		// on the method name.
		return HmApActivatorManager.Companion.getInstance();
	}


	@Override
	public IHMBluetoothAddDev newBlueToothAddManager(){
		return new HMBluetoothAddDevImpl();
	}

	@Override
	public IHMQRAddManager newQRAddManager() {
		return HmQRActivatorManager.Companion.getInstance();
	}

	@Override
	public IHMNoSaasApAddManager newAPNoSaasAddManager() {
		return HmNoSaasApActivatorManager.Companion.getInstance();
	}

	@Override
	public IHMBLEWithOutSaasAddManager newBLEWithOutSaasAddManager() {
		return new HMBLEWithOutSaasAddManager();
	}

	@Override
	public IHMIOTManager newIoTInstance() {
		return new HMIOTManager();
	}

	@Override
	public IHMDeviceOperationManager newDeviceOperationInstance() {
		return new HMDeviceOperationManager();
	}

	@Override
	public IHMMessageEventManager newMessageInstance() {
		return new HMMessageEventManager();
	}

	@Override
	public IHMPolicyManager newPolicyInstance() {
		return new HMPolicyManager();
	}

	@Override
	public IHMDeviceConfigManager newDeviceConfigInstance() {
		return new HMDeviceConfigManager();
	}

	@Override
	public IHMDeviceOTAManager newDeviceOTAInstance() {
		return new HMDeviceOTAManager();
	}

	@Override
	public IHMTFCardManager newTFCardInstance() {
		return new HMTFCardManager();
	}

	@Override
	public IHMNVRManager newNVRDeviceInstance() {
		return new HMNVRManager();
	}

	@Override
	public IHMViewerStream getStreamInstance() {
		// A shared stream instance; unlike most methods here it does not create a new object per
		// call.
		return HMViewerStream.getInstance();
	}

	@Override
	public IHMAudioManager newAudioManager() {
		return new HMAudioManager();
	}

	@Override
	public IPresetManager getPresetInstance() {
		return PresetManager.Companion.getInstance();
	}

	@Override
	public IHMAlbumManager newAlbumManager() {
		return new HmAlbumManager();
	}

	@Override
	public IHMPTZManager newPTZManager() {
		return new HMPTZManager();
	}

	@Override
	public IHMGroupManager newGroupManager() {
		return new HMGroupManager();
	}

	/*
	 * 设置属性
	 */

	@Override
	public void setPaasToken(String passToken) {
		// The token is written both to the user-info manager's companion and to the native access
		// token, so both sides hold the same value.
		HmLogUtils.INSTANCE.i(TAG, "passToken updated");
		IHMUserInfoManager.Companion.setPaasToken(passToken);
		NativeSystem.INSTANCE.setAccessToken(passToken);
	}

	@Override
	public void setPassEnvironmentAddress(String address) {
		HmLogUtils.INSTANCE.i(TAG, "passAddress = " + address);
		// The PaaS address is mirrored into IHMUserInfoManager as well as the native layer; the
		// SaaS setter below writes only to the native layer.
		IHMUserInfoManager.Companion.setPaasAddress(address);
		NativeSystem.INSTANCE.setPassSignAddress(address);
	}

	@Override
	public void setSassEnvironmentAddress(String address) {
		NativeSystem.INSTANCE.setSassSignAddress(address);
	}

	@Override
	public void setDeviceOnlineStatus(String deviceId, DeviceStatusEnum deviceStatusEnum) {
		// The enum is converted to its int value before crossing into the native layer.
		NativePass.INSTANCE.setDeviceOnlineStatus(deviceId, deviceStatusEnum.intValue());
	}

	@Override
	public int addSubscribeOneDevice(SubDeviceBean subDeviceBean) {
		// Only the did, devToken and devstatus fields of the bean are passed on. The method
		// returns the native result unchanged.
		String deviceId = subDeviceBean.getDid();
		return NativePass.INSTANCE.subOneDevice(deviceId, subDeviceBean.getDevToken(), subDeviceBean.getDevstatus());
	}

	@Override
	public int subscribeDeviceWithDeviceList(List<SubDeviceBean> subDeviceBeans) {
		// An empty list returns 0 without a native call. A null list throws NullPointerException
		// here.
		if (subDeviceBeans.isEmpty()) {
			return 0;
		}
		return NativePass.INSTANCE.subDeviceList(subDeviceBeans);
	}

	@Override
	public void setWriteLogMode(boolean isWriteLog) {
		// This switches file or log output in HmLogUtils. The debug flag below is set separately.
		HmLogUtils.INSTANCE.setEnableLog(isWriteLog);
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		HmLogUtils.INSTANCE.setDebug(isDebug);
	}

	/*
	 * 获取属性
	 */

	@Override
	public String getAppId() {
		// Returns the static copy from the latest init, which is null before init.
		return mAppID;
	}

	@Override
	public String getCompanyId() {
		return mCompanyID;
	}

	@Override
	public String getSDKCachePath() {
		return mCachePath;
	}

	@Override
	public String getSDKVersion() {
		// The version is read through mContext, which is null until the full init has run.
		return ZJUtil.getVersionName(mContext);
	}

	/*
	 * 销毁
	 */
	/**
	 * 销毁SDK
	 */
	@Override
	public void destroy() {
		HmLogUtils.INSTANCE.i(TAG, "destroy SDK");
		// Unregistering is wrapped in a try/catch, so a receiver that the system has already
		// dropped only logs an error. The flag is cleared either way, so the next init registers
		// the receiver again.
		if (registered) {
			try {
				ApplicationProxy.application.unregisterReceiver(connectionChangeReceiver);
			} catch (Exception e) {
				HmLogUtils.INSTANCE.e(TAG, "destroy(), unregisterReceiver fail");
			}
			registered = false;
		}
		// Six native modules are torn down here, after the receiver, so no broadcast reaches the
		// native layer while it shuts down.
		NativeInternal.getInstance().destroy();
		NativeDevice.INSTANCE.destroy();
		NativeCmd.INSTANCE.destroy();
		NativeMedia.INSTANCE.destroy();
		NativeHmUpdate.INSTANCE.destroy();
		NativeMediaPlayer.INSTANCE.destroy();

	}

	/**
	 * Set to true only at the end of a successful init.
	 */
	private boolean sdkInit = false;

	@Override
	public boolean isSdkInit() {
		// Reports whether init completed. A failed native init leaves it false.
		return sdkInit;
	}
}
