/*
 * Serves per-device configuration reads, keyed by device id, and most of them are passed straight
 * to the native device singleton. The camera helpers build on getCameraConfig. They scan each
 * camera's lenses to find the camera whose zoom capability matches the request, and fall back to
 * the first camera when none matches. Device status combines two maps held by NativeInternal
 * (status codes and P2P flags) with whether the low-power work mode supports waking. When no P2P
 * flag is recorded, it uses the group device list's presence instead. Peer app settings are parsed
 * from JSON, and the result is null for empty, unparseable or failing input.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.IHMDeviceConfigManager;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CamMngBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.internal.bean.ProtectionParamInternal;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.hm.HmSdk;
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
import com.hm.pass.nativeimpl.NativeDevice;
import com.hm.saas.bean.GroupDeviceBean;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class HMDeviceConfigManager implements IHMDeviceConfigManager {

    private static final String TAG = "HMDeviceConfigManager";

    /**
     * An empty or null id returns a fresh default CameraBean without calling the native layer;
     * otherwise camId is passed through unchanged.
     */
    @Override
    public CameraBean getCameraInfo(String did, int camId) {
        if (TextUtils.isEmpty(did)) {
            return new CameraBean();
        }
        return NativeDevice.INSTANCE.getCamInfo(did, camId);
    }

    /**
     * Resolves to camera 0. The empty-id check gives the same default bean that the two-argument
     * overload would give.
     */
    @Override
    public CameraBean getCameraInfo(String did) {
        if (TextUtils.isEmpty(did)) {
            return new CameraBean();
        }
        return getCameraInfo(did, 0);
    }

    @Override
    public AIInfoBean getAIInfo(String did) {
        return NativeDevice.INSTANCE.getAIInfo(did);
    }

    @Override
    public PowerInfo getBatteryInfo(String did) {
        return NativeDevice.INSTANCE.getPowerModule(did);
    }

    @Override
    public BuzzerMng getBuzzerModule(String did) {
        return NativeDevice.INSTANCE.getBuzzerModule(did);
    }

    /**
     * A camera counts as zoom-capable if any of its lenses passes isZoomLens, and a null lens list
     * counts as no zoom. The first camera whose capability equals hasZoom wins. For example, with
     * cameras A (no zoom) and B (zoom), hasZoom=true returns B and false returns A.
     */
    @Override
    public CameraBean getCameraBean(String did, boolean hasZoom) {
        CamMngBean mng = getCameraConfig(did);
        List<CameraBean> list = mng.getCameraList();
        if (list.isEmpty()) {
            // With no camera list, it falls back to the single-camera lookup, which is camera 0.
            return getCameraInfo(did);
        }
        for (CameraBean item: list) {
            List<LensBean> lensList = item.getLensList();
            boolean cameraHasZoom = false;
            if (lensList != null) {
                for (LensBean lens : lensList) {
                    if (item.isZoomLens(lens)) {
                        cameraHasZoom = true;
                        break;
                    }
                }
            }
            if (cameraHasZoom == hasZoom) {
                return item;
            }
        }
        // The list is known to be non-empty here, so first() cannot fail. This covers the case
        // where no camera matches the requested zoom capability.
        return CollectionsKt.first(list);
    }

    @Override
    public CamMngBean getCameraConfig(String did) {
        return NativeDevice.INSTANCE.getCameraMng(did);
    }

    /**
     * The config's raw integer work type is converted to the enum through valueOfInt.
     */
    @Override
    public CameraControlTypeEnum getCameraControlType(String did) {
        CamMngBean cameraConfig = getCameraConfig(did);
        return CameraControlTypeEnum.Companion.valueOfInt(cameraConfig.getCameraWorkType());
    }

    @Override
    public int getCameraCount(String did) {
        CamMngBean mng = getCameraConfig(did);
        return mng.getCameraCount();
    }

    /**
     * Uses the same selection as getCameraBean but returns only the id. An empty list yields 0,
     * the same camera getCameraInfo(did) reads.
     */
    @Override
    public int getCameraID(String did, boolean hasZoom) {
        CamMngBean mng = getCameraConfig(did);
        List<CameraBean> list = mng.getCameraList();
        if (list.isEmpty()) {
            return 0;
        }
        for (CameraBean item: list) {
            List<LensBean> lensList = item.getLensList();
            boolean cameraHasZoom = false;
            if (lensList != null) {
                for (LensBean lens : lensList) {
                    if (item.isZoomLens(lens)) {
                        cameraHasZoom = true;
                        break;
                    }
                }
            }
            if (cameraHasZoom == hasZoom) {
                return item.getCamid();
            }
        }
        return CollectionsKt.first(list).getCamid();
    }

    @Override
    public CloudRecordInfo getCloudRecordInfo(String did) {
        return NativeDevice.INSTANCE.getCloudRecordModule(did);
    }

    @Override
    public CloudSnapInfo getCloudSnapInfo(String did) {
        return NativeDevice.INSTANCE.getCloudSnapModule(did);
    }

    @Override
    public DeviceStatusEnum getCurrDeviceStatus(String did) {
        // An empty id is reported as offline before any map or SDK lookup.
        if (TextUtils.isEmpty(did)) {
            return DeviceStatusEnum.OFFLINE;
        }
        Integer deviceStatusInt = NativeInternal.getInstance().getDeviceStatusMap().get(did);
        Boolean deviceP2PStatus = NativeInternal.getInstance().getDeviceP2PStatusMap().get(did);
        // Awake support is read through the SDK's device config instance. It decides whether a
        // sleeping state can be reported at all.
        WorkModeInfo mng = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getLowPowerWorkModeInfo(did);
        boolean supportAwake = mng.supportAwake();
        Log.i(TAG, "getDS did = " + did + " deviceStatusInt = " + deviceStatusInt + " deviceP2PStatus = " + deviceP2PStatus + " supportAwake = " + supportAwake);
        if (deviceP2PStatus == null) {
            // No P2P state yet: fall back to the presence reported by the group list
            List<GroupDeviceBean> list = HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList();
            if (!list.isEmpty()) {
                for (GroupDeviceBean item: list) {
                    if (Objects.equals(item.getDeviceId(), did)) {
                        // The first entry with an equal device id decides the status from its
                        // presence value; if no entry matches, the result is OFFLINE.
                        return DeviceStatusEnum.valueOfInt(item.getPresence());
                    }
                }
            }
            return DeviceStatusEnum.OFFLINE;
        }
        DeviceStatusEnum currDeviceStatus;
        // When P2P is connected, the status is CANUSE, except that a device supporting awake whose
        // recorded code equals SLEEP's code is reported as SLEEP. For example, P2P true,
        // supportAwake true and a status equal to SLEEP.intValue() gives SLEEP; with supportAwake
        // false the same inputs give CANUSE.
        if (deviceP2PStatus) {
            currDeviceStatus = DeviceStatusEnum.CANUSE;
            if (supportAwake) {
                DeviceStatusEnum sleep = DeviceStatusEnum.SLEEP;
                int status = sleep.intValue();
                if (deviceStatusInt != null && deviceStatusInt == status) {
                    currDeviceStatus = sleep;
                }
            }
        } else {
            // When P2P is known but not connected and no status code is recorded, the result is
            // SLEEP if the device supports awake and OFFLINE otherwise. A recorded code is
            // converted directly.
            if (deviceStatusInt == null) {
                currDeviceStatus = supportAwake ? DeviceStatusEnum.SLEEP : DeviceStatusEnum.OFFLINE;
            } else {
                currDeviceStatus = DeviceStatusEnum.valueOfInt(deviceStatusInt);
            }
        }
        return currDeviceStatus;
    }

    @Override
    public AudioMng getDeviceAudioConfig(String did) {
        return NativeDevice.INSTANCE.getAudioModule(did);
    }

    @Override
    public DeviceBean getDeviceInfo(String did) {
        return NativeDevice.INSTANCE.getDeviceInfo(did);
    }

    @Override
    public DevNetInfo getDeviceNetWorkInfo(String did) {
        return NativeDevice.INSTANCE.getNetWorkModule(did);
    }

    @Override
    public FenceBean getFenceInfo(String did) {
        return NativeDevice.INSTANCE.getFenceInfo(did);
    }

    @Override
    public DnSetInfo getInfraredLampInfo(String did) {
        return NativeDevice.INSTANCE.getDNSetModule(did);
    }

    @Override
    public BulbInfo getLamplightInfo(String did) {
        return NativeDevice.INSTANCE.getBulbModule(did);
    }

    @Override
    public LogInfo getLogConfigInfo(String did) {
        return NativeDevice.INSTANCE.getLogModule(did);
    }

    @Override
    public WorkModeInfo getLowPowerWorkModeInfo(String did) {
        return NativeDevice.INSTANCE.getWorkModeModule(did);
    }

    @Override
    public MotionInfo getMotionInfo(String did) {
        return NativeDevice.INSTANCE.getMotionModule(did);
    }

    @Override
    public OtaInfo getOTAConfigInfo(String did) {
        return NativeDevice.INSTANCE.getOTAModule(did);
    }

    @Override
    public AppSettingBean getPeerAppSetting(String did) {
        try {
            String json = NativeDevice.INSTANCE.getPeerAppSettingJson(did);
            Log.i(TAG, "getPeerAppSetting did = " + did + " json = " + json);
            // Empty JSON from the native layer means no settings, and null is returned.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            AppSettingBean mng = JsonSerializer.deSerialize(json, AppSettingBean.class);
            // The deserializer returning null also yields null, so callers must handle null in
            // three cases: empty JSON, no parse result, or an exception.
            if (mng == null) {
                return null;
            }
            Log.i(TAG, "getPeerAppSetting did = " + did + " AutoMode = " + mng.getAutoMode());
            return mng;
        } catch (Exception e) {
            Log.e(TAG, "getPeerAppSetting did = " + did + " parse failed", e);
            return null;
        }
    }

    @Override
    public PresetInfo getPtzPresetInfo(String did) {
        return NativeDevice.INSTANCE.getPresetInfo(did);
    }

    @Override
    public EventStoreInfo getPushEventConfigInfo(String did) {
        return NativeDevice.INSTANCE.getEventStoreModule(did);
    }

    @Override
    public VideoInfo getRsvVideoConfigInfo(String did) {
        // Returns a new default VideoInfo for any id without consulting the device.
        return new VideoInfo();
    }

    @Override
    public ProtectionParamInternal getScenesMode(String did) {
        return NativeDevice.INSTANCE.getProtectionParam(did);
    }

    @Override
    public LedStatusInfo getStatusLampInfo(String did) {
        return NativeDevice.INSTANCE.getStatusLedModule(did);
    }

    @Override
    public TFCardInfo getStorageInfo(String did) {
        return NativeDevice.INSTANCE.getTfCardModule(did);
    }

    /**
     * Returns true as soon as any lens of any camera passes isZoomLens. Cameras with null lens
     * lists are skipped, and an empty camera list yields false.
     */
    @Override
    public boolean isZoomDevice(String did) {
        CamMngBean mng = getCameraConfig(did);
        List<CameraBean> cameraList = mng.getCameraList();
        for (CameraBean item : cameraList) {
            List<LensBean> lensList = item.getLensList();
            if (lensList == null) {
                continue;
            }
            for (LensBean lens : lensList) {
                if (item.isZoomLens(lens)) {
                    return true;
                }
            }
        }
        return false;
    }
}
