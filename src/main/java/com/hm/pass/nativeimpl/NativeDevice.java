/*
 * Reads configuration and state from native code through INSTANCE, and every method except init
 * and destroy takes a deviceId. Most methods return Java beans or lists handed over by the native
 * side. Only init, destroy, getDeviceInstallGuide and refreshDeviceCfg return ints, and
 * getPeerAppSettingJson returns a String. Java adds no checks, so a null from native code reaches
 * callers as it is.
 */
package com.hm.pass.nativeimpl;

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

import java.util.List;

public final class NativeDevice {

    private NativeDevice() {
    }

    public static final NativeDevice INSTANCE = new NativeDevice();

    /**
     * These init and destroy methods are separate native symbols from the same-named ones in
     * NativeCmd, NativeHmUpdate and NativeMedia, since JNI binds by class.
     */
    native public final int init();

    native public final int destroy();

    native public final int getDeviceInstallGuide(String deviceId, int guideVersion);

    /**
     * Native code looks up by name every class, constructor and member it uses to build the
     * returned bean, so renaming them breaks these getters at run time.
     */
    native public final DeviceBean getDeviceInfo(String deviceId);

    native public final CameraBean getCamInfo(String deviceId, int camId);

    native public final IoTHubInfo getIoTHubInfo(String deviceId);

    /**
     * moduleId is a long here but an int in refreshDeviceCfg, so an id such as 3000000000 can be
     * passed here but does not fit refreshDeviceCfg.
     */
    native public final InnerIoTBean getDevModuleConfig(String deviceId, int moduleType, long moduleId);

    /**
     * Lists arrive as raw java.util.List and their element types are unchecked, so a wrong element
     * class only shows up as a ClassCastException when an element is read.
     */
    native public final List<InnerIoTBean> getDevModuleList(String deviceId);

    native public final AlgorithmInfoBean getAlgorithmEvents(String deviceId);

    native public final FenceBean getFenceInfo(String deviceId);

    native public final NvrStorageBean getNvrStorage(String deviceId);

    native public final int refreshDeviceCfg(String deviceId, int moduleType, int moduleId, int cmdType);

    /**
     * Returns a String rather than a bean, so callers parse the content themselves.
     */
    native public final String getPeerAppSettingJson(String deviceId);

    native public final CamMngBean getCameraMng(String deviceId);

    native public final NvrChannelConfigBean getNvrChannelConfig(String deviceId);

    native public final ProtectionParamInternal getProtectionParam(String deviceId);

    native public final List<NvrSubDevInfoBean> getSubDeviceInfos(String deviceId);

    native public final AIInfoBean getAIInfo(String deviceId);

    /**
     * Each module getter returns one com.hm.pass.bean object, whose members native code looks up
     * by name, as it does for getDeviceInfo.
     */
    native public final DevNetInfo getNetWorkModule(String deviceId);

    native public final AudioMng getAudioModule(String deviceId);

    native public final LedStatusInfo getStatusLedModule(String deviceId);

    native public final DnSetInfo getDNSetModule(String deviceId);

    native public final TFCardInfo getTfCardModule(String deviceId);

    native public final LogInfo getLogModule(String deviceId);

    native public final OtaInfo getOTAModule(String deviceId);

    native public final PowerInfo getPowerModule(String deviceId);

    native public final WorkModeInfo getWorkModeModule(String deviceId);

    native public final CloudRecordInfo getCloudRecordModule(String deviceId);

    native public final EventStoreInfo getEventStoreModule(String deviceId);

    native public final CloudSnapInfo getCloudSnapModule(String deviceId);

    native public final MotionInfo getMotionModule(String deviceId);

    native public final BuzzerMng getBuzzerModule(String deviceId);

    native public final BulbInfo getBulbModule(String deviceId);

    native public final List<TimePolicyBean> getTimePolicyInfo(String deviceId);

    native public final List<AlarmPolicyBean> getAlarmPolicyInfo(String deviceId);

    native public final PresetInfo getPresetInfo(String deviceId);
}
