/*
 * Implements the SDK entry point as a lazily created singleton that starts the native layer,
 * follows network changes and hands out feature objects. init loads the native libraries and
 * initialises NativeClient. Only if that returns 0 does it go on to register a connectivity
 * receiver, configure credentials, OS type, version and sign address, initialise the other native
 * singletons and start the client. destroy undoes this. The receiver and a main-looper handler
 * push the current connection type into NativeClient, retrying while the type is unknown. Feature
 * getters delegate to four plugins built in the constructor, and listener methods forward to
 * NativeInternal.
 */
package com.evlevio.smarthome.viewer.api.impl;

import plugin.DevicePluginImpl;
import plugin.HomePluginImpl;
import plugin.MediaPluginImpl;
import plugin.UserPluginImpl;

import purchase.ViewerPurchaseImpl;

import com.evlevio.smarthome.viewer.api.protection.ProtectionManagerImpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager;
import com.hm.utils.CurrentWifiInfo;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerDevicePlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerHomePlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerMediaPlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerUserPlugin;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManagerImpl;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;
import com.evlevio.smarthome.viewer.internal.util.NetUtil;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.util.ZJUtil;

/**
 * 类名称 : ZJViewerSdkImpl
 * 功能描述 : sdk功能实现类
 */
public class ZJViewerSdkImpl implements IZJViewerSdk
{
	/**
	 * Private, so the only instance is the one InstanceHolder creates. The four plugins are built
	 * here, before init runs, so every feature getter has a delegate from the start.
	 */
	private ZJViewerSdkImpl()
	{
		mHomePlugin = new HomePluginImpl();
		mDevicePlugin = new DevicePluginImpl();
		mMediaPlugin = new MediaPluginImpl();
		mUserPlugin = new UserPluginImpl();
	}

	/**
	 * Runs from the delayed handler task. The counter is raised before refreshing so that
	 * refreshNetWorkType can tell when its retry limit has been passed.
	 */
	private void retryNetWorkRefresh(){
		retryCount ++;
		refreshNetWorkType();
	}

	/**
	 * Uses the context stored by init, so it only works after init. The overload below takes the
	 * context from the caller instead.
	 */
	@Override
	@Deprecated
	public PresetManager getPresetInstance()
	{
		return PresetManagerImpl.getInstance(context.getApplicationContext());
	}

	/**
	 * Both getters hand the preset manager the application context rather than the component the
	 * caller passed in.
	 */
	@Override
	public PresetManager getPresetInstance(Context context)
	{
		return PresetManagerImpl.getInstance(context.getApplicationContext());
	}

	/**
	 * Looks up a manager by string key: preset_service, doorbell_service or protection_service.
	 * Any other key returns null, and a null key throws NullPointerException from the string
	 * switch. The preset entry reads the context stored by init.
	 */
	@Override
	public Object getSystemService(String name) {
		switch (name){
			case "preset_service":
				return PresetManagerImpl.getInstance(context.getApplicationContext());
			case "doorbell_service":
				return DoorbellManager.getInstance();
			case "protection_service":
				return ProtectionManagerImpl.getInstance();
		}
		return null;
	}

	@Override
	public boolean init(Context context, String viewerKey, String viewerSecret, String companyID,
						String appID, ServerEnvEnum serverEnv)
	{
		// The database helper is set up before anything else, including the native library load.
		DBHelper.Companion.init(context);
		// Native libraries are loaded before the first NativeClient call below.
		loadNativeLibraries();
		this.context = context;
		this.companyId = companyID;
		this.appId = appID;

		// A non-zero result aborts with false. By then context, companyId and appId are already
		// stored, but no receiver is registered and no native module is initialised or started.
		int initRet = NativeClient.getInstance().init(viewerKey, viewerSecret);
		if(initRet != 0)
		{
			return false;
		}

		// The flag keeps repeated init calls from registering the receiver twice. destroy clears
		// it so a later init can register again.
		if(!connectionReceiverRegistered)
		{
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			this.context.getApplicationContext().registerReceiver(connectionChangeReceiver, filter);
			connectionReceiverRegistered = true;
		}

		// Company and app ids, the Android OS type and the app's version name are passed to the
		// client before any module is initialised or the client started.
		NativeClient.getInstance().setAuthInfo(companyID, appID);
		NativeClient.getInstance().setOSType(OSTypeEnum.ANDROID.intValue());
		String versionName = ZJUtil.getVersionName(context);
		NativeClient.getInstance().setAppVersion(versionName);

		// Each native module is initialised after NativeClient has its configuration and before
		// start is called.
		NativeInternal.getInstance().init();
		NativeUser.getInstance().init();
		NativeDevice.getInstance().init();
		NativeCommand.getInstance().init();
		NativeMedia.getInstance().init();
		NativeOld.getInstance().init();

		ZJLog.i(TAG,"serverEnv:" + serverEnv + ",address:" + (serverEnv == ServerEnvEnum.TEST ? "testsvr.viewer.example" : "svr.viewer.example"));
		// Only ServerEnvEnum.TEST selects the test sign address. Every other value, including
		// null, selects the production one.
		if(serverEnv == ServerEnvEnum.TEST)
		{
			NativeClient.getInstance().setSignAddress("testsvr.viewer.example");
		}
		else
		{
			NativeClient.getInstance().setSignAddress("svr.viewer.example");
		}
		// The ids are also saved to the private sdk_info preferences. apply writes to disk
		// asynchronously, while the static fields hold the same values for this process.
		SharedPreferences.Editor editor = context.getSharedPreferences("sdk_info", Context.MODE_PRIVATE).edit();
		editor.putString("company_id", companyID);
		editor.putString("app_id", appID);
		editor.apply();
		// The client is started only after credentials, OS type, version, modules and sign address
		// are all set.
		NativeClient.getInstance().start();
		ZJLog.i(TAG,"device:" + android.os.Build.BRAND + "," + android.os.Build.MODEL + ",Android SDK:" + android.os.Build.VERSION.RELEASE + ",abi:" + android.os.Build.CPU_ABI.toLowerCase() + ",SDKVersion:" + ZJUtil.getVersionName(context));
		ZJLog.i(TAG,"sdk init success ret:" + initRet);

		// After start, the preset manager is asked to check its image sync, and true is returned
		// only past this point.
		PresetManagerImpl.getInstance(context.getApplicationContext()).chanckIsSyncImage();
		return true;
	}

	@Override
	public void setCachePath(String cachePath)
	{
		// A null or empty path is ignored, leaving the native cache path as it was.
		if(TextUtils.isEmpty(cachePath)) return;
		NativeClient.getInstance().setCachePath(cachePath);
	}
	@Override
	public void setDebugMode(boolean debug)
	{
		// One flag drives both native debug mode and Java-side logging.
		NativeClient.getInstance().setDebugMode(debug);
		ZJLog.enableLog(debug);
	}

	/**
	 * Maps a ConnectivityManager type onto the native enum: TYPE_WIFI becomes WIFI and TYPE_MOBILE
	 * becomes SIM. Any other value, including -1, becomes NONET. Unlike refreshNetWorkType, there
	 * is no retry here.
	 */
	public void setNetWorkType(int netType) {
		if (netType == ConnectivityManager.TYPE_WIFI) {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.SIM.intValue());
		} else {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.NONET.intValue());
		}
	}

	/**
	 * Reads the current type with NetUtil. A result of -1 means the type is not yet known, and the
	 * check is retried every 1000 ms. Trace: the first call, at count 0, posts a retry; retries
	 * run at counts 1, 2, 3 and 4. At count 4 the test 4<=3 fails, so the count resets to 0 and
	 * nothing is sent. That gives five checks over about four seconds.
	 */
	private void refreshNetWorkType(){
		int netType = NetUtil.getNetType(context);
		if (-1 == netType){
			if (retryCount<=3){
				handler.postDelayed(()->
					retryNetWorkRefresh(),1000);
			}
			else{
				// When retries are exhausted the native type is left unchanged, not set to NONET.
				retryCount = 0;
			}
			return;
		}else{
			// A known type resets the counter, so the next network change gets a fresh set of
			// retries.
			retryCount = 0;
		}

		// Same mapping as setNetWorkType, applied once the type is known.
		if (netType == ConnectivityManager.TYPE_WIFI) {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.SIM.intValue());
		} else {
			NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.NONET.intValue());
		}
	}

	@Override
	public void destroy()
	{
		ZJLog.i(TAG,"destroy SDK");

		// Unregistering is wrapped because a failure should not stop native teardown. The flag is
		// cleared either way.
		if(connectionReceiverRegistered)
		{
			try{
				context.getApplicationContext().unregisterReceiver(connectionChangeReceiver);
			}catch (Exception e){
				ZJLog.e(TAG,"destroy(), unregisterReceiver fail");
			}
			connectionReceiverRegistered = false;
		}

		// NativeClient is destroyed first, then the other modules; Old is torn down before Media
		// here.
		NativeClient.getInstance().destroy();
		NativeInternal.getInstance().destroy();
		NativeUser.getInstance().destroy();
		NativeDevice.getInstance().destroy();
		NativeCommand.getInstance().destroy();
		NativeOld.getInstance().destroy();
		NativeMedia.getInstance().destroy();
	}

	/**
	 * The instance is created by InstanceHolder on first access, which also runs the constructor
	 * and builds the plugins.
	 */
	public static synchronized IZJViewerSdk getInstance()
	{
		return InstanceHolder.instance;
	}

	/**
	 * The getters that take a token pass it straight to the matching plugin, and the ones without
	 * a token call the plugin's no-argument getter. What the plugin returns, new or shared, is
	 * decided there.
	 */
	@Override
	public IZJActivatorFactory getActivatorFactory()
	{
		return mUserPlugin.getZJActivatorFactory();
	}

	@Override
	public IZJViewerAI newAIInstance(String token)
	{
		return mUserPlugin.getZJViewerAI(token);
	}

	@Override
	public IZJViewerCharge getChargeInstance()
	{
		return mUserPlugin.getZJViewerCharge();
	}

	@Override
	public IZJViewerDevice newDeviceInstance(String token)
	{
		return mDevicePlugin.getZJViewerDevice(token);
	}

	@Override
	public IZJViewerGroup newGroupInstance(String token)
	{
		return mHomePlugin.getZJViewerGroup(token);
	}

	@Override
	public IZJViewerIoT newIoTInstance(String token)
	{
		return mDevicePlugin.getZJViewerIoT(token);
	}

	@Override
	public IZJViewerImage newImageInstance(String token)
	{
		return mMediaPlugin.getZJViewerImage(token);
	}

	@Override
	public IZJViewerMessage newMessageInstance(String token)
	{
		return mMediaPlugin.getZJViewerMessage(token);
	}

	@Override
	public IZJViewerNVRDevice newNVRDeviceInstance(String token)
	{
		return mDevicePlugin.getZJViewerNVRDevice(token);
	}

	@Override
	public IZJViewerOta newOtaInstance(String token)
	{
		return mDevicePlugin.getZJViewerOta(token);
	}

	@Override
	public IZJViewerPolicy newPolicyInstance(String token)
	{
		return mDevicePlugin.getZJViewerPolicy(token);
	}

	@Override
	public IZJViewerPurchase newPurchaseInstance() {
		// A new purchase object is built on every call, bypassing the plugins.
		return new ViewerPurchaseImpl();
	}

	@Override
	public IZJViewerRecord newRecordInstance(String token)
	{
		return mMediaPlugin.getZJViewerRecord(token);
	}

	@Override
	public IZJViewerSound newSoundInstance(String token)
	{
		return mMediaPlugin.getZJVewerSound(token);
	}

	@Override
	public IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity activity)
	{
		// Needs an AppCompatActivity rather than a Context, which is passed to the device plugin
		// unchanged.
		return mDevicePlugin.getViewerBluetoothAddDev(activity);
	}

	@Override
	public IZJViewerOld getOldInstance()
	{
		return mUserPlugin.getZJViewerOld();
	}

	@Override
	public Context getContext()
	{
		// Null until init has run.
		return context;
	}

	/**
	 * Static so other classes can read the ids without the instance. Both return null until init
	 * stores them.
	 */
	public static String getCompanyID()
	{
		return companyId;
	}

	public static String getAppID()
	{
		return appId;
	}

	@Override
	public String getSDKVersion()
	{
		// Returns the host app's version name for the context stored by init, the same value init
		// passed to setAppVersion.
		Context context = getInstance().getContext();
		return ZJUtil.getVersionName(context);
	}

	@Override
	public void setBackgroundToFront(int frontMode) {
		// The mode value is passed through unchanged to the native client.
		NativeClient.getInstance().setBackgroundToFront(frontMode);
	}

	@Override
	public IZJViewerGroupManager getGroupManagerInstance() {
		return mHomePlugin.getZJViewerGroupManager();
	}

	@Override
	public IZJViewerStream getStreamInstance() {
		return mMediaPlugin.getZJViewerStream();
	}

	@Override
	public IZJViewerUser getUserInstance() {
		return mUserPlugin.getZJViewerUser();
	}

	/**
	 * Each register and unregister pair adds to or removes from NativeInternal's matching listener
	 * list. Nothing is checked or kept here, so the order relative to init, and duplicate
	 * handling, are left to NativeInternal.
	 */
	@Override
	public void registerDeviceStatusListener(IDeviceStatusListener listener) {
		NativeInternal.getInstance().addDeviceStatusListener(listener);
	}

	@Override
	public void unregisterDeviceStatusListener(IDeviceStatusListener listener) {
		NativeInternal.getInstance().removeDeviceStatusListener(listener);
	}

	@Override
	public void registerNatTypeListener(INatTypeListener listener) {
		NativeInternal.getInstance().addNatTypeListener(listener);
	}

	@Override
	public void unregisterNatTypeListener(INatTypeListener listener) {
		NativeInternal.getInstance().removeNatTypeListener(listener);
	}

	@Override
	public void registerGroupStatusListener(IGroupStatusListener listener) {
		NativeInternal.getInstance().addGroupStatusListener(listener);
	}

	@Override
	public void unregisterGroupStatusListener(IGroupStatusListener listener) {
		NativeInternal.getInstance().removeGroupStatusListener(listener);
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
	public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
		NativeInternal.getInstance().addDeviceCfgUpdateListener(listener);
	}

	@Override
	public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
		NativeInternal.getInstance().removeDeviceCfgUpdateListener(listener);
	}

	@Override
	public void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
		NativeInternal.getInstance().addOwnerCfgUpdateListener(listener);
	}

	@Override
	public void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
		NativeInternal.getInstance().removeOwnerCfgUpdateListener(listener);
	}

	@Override
	public void registerUserCfgUpdateListener(IUserCfgUpdateListener listener) {
		NativeInternal.getInstance().addUserCfgUpdateListener(listener);
	}

	@Override
	public void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener) {
		NativeInternal.getInstance().removeUserCfgUpdateListener(listener);
	}

	@Override
	public void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
		NativeInternal.getInstance().addWeChatStatusChangeListener(listener);
	}

	@Override
	public void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
		NativeInternal.getInstance().removeWeChatStatusChangeListener(listener);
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
	public void registerRecordMP4Listener(IRecordMP4Listener listener) {
		NativeInternal.getInstance().addRecordMP4Listener(listener);
	}

	@Override
	public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
		NativeInternal.getInstance().removeRecordMP4Listener(listener);
	}

	@Override
	public void register4GPackageNoticeListener(I4GPackageNoticeListener listener) {
		NativeInternal.getInstance().add4GPackageNoticeListener(listener);
	}

	@Override
	public void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener) {
		NativeInternal.getInstance().remove4GPackageNoticeListener(listener);
	}

	@Override
	public void registerAdNoticeListener(IAdNoticeListener listener) {
		NativeInternal.getInstance().addAdNoticeListener(listener);
	}

	@Override
	public void unregisterAdNoticeListener(IAdNoticeListener listener) {
		NativeInternal.getInstance().removeAdNoticeListener(listener);
	}

	@Override
	public void registerLocalEventNoticeListener(ILocalEventNoticeListener listener) {
		NativeInternal.getInstance().addLocalEventNoticeListener(listener);
	}

	@Override
	public void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener) {
		NativeInternal.getInstance().removeLocalEventNoticeListener(listener);
	}

	@Override
	public void registerLanSearchListener(ILanSearchListener listener) {
		NativeInternal.getInstance().addLanSearchListener(listener);
	}

	@Override
	public void unregisterLanSearchListener(ILanSearchListener listener) {
		NativeInternal.getInstance().removeLanSearchListener(listener);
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
	public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
		NativeInternal.getInstance().addDeviceP2PStatusListener(listener);
	}

	@Override
	public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
		NativeInternal.getInstance().removeDeviceP2PStatusListener(listener);
	}

	@Override
	public void registerAlarmEventListener(IEventNoticeListener1 listener) {
		NativeInternal.getInstance().addEventAlarmListener(listener);
	}

	@Override
	public void unregisterAlarmEventListener(IEventNoticeListener1 listener) {
		NativeInternal.getInstance().removeEventAlarmListener(listener);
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
	public void registerSystemNoticeListener(ISystemNoticeListener listener) {
		NativeInternal.getInstance().addSystemNoticeListener(listener);
	}

	@Override
	public void unregisterSystemNoticeListener(ISystemNoticeListener listener) {
		NativeInternal.getInstance().removeSystemNoticeListener(listener);
	}

	@Override
	public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
		NativeInternal.getInstance().addUpgradeStatusListener(listener);
	}

	@Override
	public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
		NativeInternal.getInstance().removeUpgradeStatusListener(listener);
	}

	/**
	 * Built once in the constructor and never replaced. Every feature getter goes through one of
	 * these.
	 */
	private IZJViewerHomePlugin mHomePlugin;
	private IZJViewerDevicePlugin mDevicePlugin;
	private IZJViewerUserPlugin mUserPlugin;
	private IZJViewerMediaPlugin mMediaPlugin;

	/**
	 * Set by init and used by the receiver, the network refresh, the preset getters and destroy.
	 */
	private Context context;
	private static String appId;
	private static String companyId;
	/**
	 * Static and shared by all callers, with a default of 1 until setRegionId changes it.
	 */
	private static int regionId = 1;

	@Override
	public void setRegionId(int regionId) {
		// Writes the static field through the instance, so the new value is what getRegionid
		// returns everywhere.
		this.regionId = regionId;
	}

	public static int getRegionid(){
		return regionId;
	}

	/**
	 * Registered by init on the application context for connectivity changes, and removed in
	 * destroy.
	 */
	private BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ZJLog.i(TAG,"connectionChangeReceiver, network changed");

			try {
				// Reads the current Wi-Fi info through the context stored by init, not the one
				// passed to onReceive.
				CurrentWifiInfo currentWiFiInfo = new CurrentWifiInfo().invoke(ZJViewerSdkImpl.this.context);
				ZJLog.i(TAG,"currentWiFiInfo:" + currentWiFiInfo.toString() + ", lastGateIP: " + lastGateIp);
				// For an SSID containing "-AP", a change with the same gateway IP as the last one
				// is dropped without refreshing. A new gateway IP is remembered and then
				// refreshed. Other SSIDs always reach the refresh.
				if(currentWiFiInfo.getSsid().contains("-AP"))
				{
					if(currentWiFiInfo.getGateIp().equals(lastGateIp)) return;
					lastGateIp = currentWiFiInfo.getGateIp();
				}
			} catch (Exception e) {
				// Any failure reading Wi-Fi info, such as a null SSID or gateway, is logged, and
				// the network type is still refreshed.
				e.printStackTrace();
				ZJLog.e(TAG,"connectionChangeReceiver e = " + e.toString());
			}

			// Runs for every change that was not dropped by the gateway check above.
			refreshNetWorkType();
		}
	};

	private void loadNativeLibraries()
	{
		// All loads share one try, so an Exception from one library skips the rest of the list. It
		// is printed, and init continues.
		try
		{
			System.loadLibrary("x264");
			System.loadLibrary("avcodec");
			System.loadLibrary("avdevice");
			System.loadLibrary("avfilter");
			System.loadLibrary("avformat");
			System.loadLibrary("avutil");
			System.loadLibrary("swresample");
			System.loadLibrary("swscale");
			System.loadLibrary("thirdparty");
			System.loadLibrary("business");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Starts empty, so the first AP-style network seen is never treated as a repeat unless its
	 * gateway is also empty.
	 */
	private String lastGateIp = "";
	/**
	 * True only between a successful registration in init and destroy.
	 */
	private boolean connectionReceiverRegistered;
	/**
	 * Bound to the main looper, so delayed network retries run on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Counts network retries for refreshNetWorkType. It is reset to 0 on success or once it passes
	 * 3.
	 */
	private int retryCount = 0;
	/**
	 * The tag uses the ZJViewerSdk class name, not this class's name.
	 */
	private final static String TAG = ZJViewerSdk.class.getSimpleName();

	/**
	 * Holder class: the JVM creates the instance when getInstance first reads this field, once per
	 * class loader.
	 */
	private static class InstanceHolder
	{
		private static final ZJViewerSdkImpl instance = new ZJViewerSdkImpl();
	}
}
