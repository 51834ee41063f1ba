/*
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeDevice: the vendor library's
 * synchronous reads of its cached camera configuration. Every read answers from
 * CameraPlatform's device record; an unknown id reads as an empty camera, never null.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.CamMngBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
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
import com.hm.pass.bean.WorkModeInfo;
import com.hm.pass.nativeimpl.NativeDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(NativeDevice.class)
public class ShadowNativeDevice {

    private static PlatformDevice d(String deviceId) {
        return CameraPlatform.get().cached(deviceId);
    }

    @Implementation
    protected int init() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int destroy() {
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected int getDeviceInstallGuide(String deviceId, int guideVersion) {
        int reqId = CameraPlatform.get().nextRequestId();
        LibraryThread.answer(reqId, "onGetDeviceInstallGuide", reqId, "{}", ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    @Implementation
    protected DeviceBean getDeviceInfo(String deviceId) {
        return d(deviceId).deviceBean;
    }

    @Implementation
    protected CameraBean getCamInfo(String deviceId, int camId) {
        return d(deviceId).camera;
    }

    @Implementation
    protected IoTHubInfo getIoTHubInfo(String deviceId) {
        return d(deviceId).iotHub;
    }

    @Implementation
    protected InnerIoTBean getDevModuleConfig(String deviceId, int moduleType, long moduleId) {
        PlatformDevice d = d(deviceId);
        synchronized (CameraPlatform.get()) {
            for (InnerIoTBean bean : d.modules) {
                if (bean.getIotType() == moduleType && bean.getIoTId() == moduleId) {
                    return bean;
                }
            }
            InnerIoTBean bean = CameraPlatform.module(moduleType, moduleId, "");
            bean.setSupportFlag(false);
            bean.setOpenFlag(false);
            return bean;
        }
    }

    @Implementation
    protected List<InnerIoTBean> getDevModuleList(String deviceId) {
        return CameraPlatform.copy(d(deviceId).modules);
    }

    @Implementation
    protected AlgorithmInfoBean getAlgorithmEvents(String deviceId) {
        return d(deviceId).algorithms;
    }

    @Implementation
    protected FenceBean getFenceInfo(String deviceId) {
        return d(deviceId).fence;
    }

    @Implementation
    protected NvrStorageBean getNvrStorage(String deviceId) {
        return d(deviceId).nvrStorage;
    }

    @Implementation
    protected int refreshDeviceCfg(String deviceId, int moduleType, int moduleId, int cmdType) {
        CameraPlatform p = CameraPlatform.get();
        if (p.reachError(deviceId) != ErrorEnum.SUCCESS.intValue()) {
            return ErrorEnum.ERR.intValue();
        }
        p.configChanged(deviceId);
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected String getPeerAppSettingJson(String deviceId) {
        return d(deviceId).appSettingJson;
    }

    @Implementation
    protected CamMngBean getCameraMng(String deviceId) {
        return d(deviceId).camMng;
    }

    @Implementation
    protected NvrChannelConfigBean getNvrChannelConfig(String deviceId) {
        return d(deviceId).nvrChannels;
    }

    @Implementation
    protected ProtectionParamInternal getProtectionParam(String deviceId) {
        return d(deviceId).protection;
    }

    @Implementation
    protected List<NvrSubDevInfoBean> getSubDeviceInfos(String deviceId) {
        return CameraPlatform.copy(d(deviceId).subDevices);
    }

    @Implementation
    protected AIInfoBean getAIInfo(String deviceId) {
        return d(deviceId).ai;
    }

    @Implementation
    protected DevNetInfo getNetWorkModule(String deviceId) {
        return d(deviceId).net;
    }

    @Implementation
    protected AudioMng getAudioModule(String deviceId) {
        return d(deviceId).audio;
    }

    @Implementation
    protected LedStatusInfo getStatusLedModule(String deviceId) {
        return d(deviceId).statusLed;
    }

    @Implementation
    protected DnSetInfo getDNSetModule(String deviceId) {
        return d(deviceId).dnSet;
    }

    @Implementation
    protected TFCardInfo getTfCardModule(String deviceId) {
        return d(deviceId).tfCard;
    }

    @Implementation
    protected LogInfo getLogModule(String deviceId) {
        return d(deviceId).log;
    }

    @Implementation
    protected OtaInfo getOTAModule(String deviceId) {
        return d(deviceId).ota;
    }

    @Implementation
    protected PowerInfo getPowerModule(String deviceId) {
        return d(deviceId).power;
    }

    @Implementation
    protected WorkModeInfo getWorkModeModule(String deviceId) {
        return d(deviceId).workMode;
    }

    @Implementation
    protected CloudRecordInfo getCloudRecordModule(String deviceId) {
        return d(deviceId).cloudRecord;
    }

    @Implementation
    protected EventStoreInfo getEventStoreModule(String deviceId) {
        return d(deviceId).eventStore;
    }

    @Implementation
    protected CloudSnapInfo getCloudSnapModule(String deviceId) {
        return d(deviceId).cloudSnap;
    }

    @Implementation
    protected MotionInfo getMotionModule(String deviceId) {
        return d(deviceId).motion;
    }

    @Implementation
    protected BuzzerMng getBuzzerModule(String deviceId) {
        return d(deviceId).buzzer;
    }

    @Implementation
    protected BulbInfo getBulbModule(String deviceId) {
        return d(deviceId).bulb;
    }

    @Implementation
    protected List<TimePolicyBean> getTimePolicyInfo(String deviceId) {
        return CameraPlatform.detached(d(deviceId).timePolicies);
    }

    @Implementation
    protected List<AlarmPolicyBean> getAlarmPolicyInfo(String deviceId) {
        return CameraPlatform.detached(d(deviceId).alarmPolicies);
    }

    @Implementation
    protected PresetInfo getPresetInfo(String deviceId) {
        return d(deviceId).presets;
    }
}
