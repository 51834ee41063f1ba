/*
 * Sends commands to a device (wake, reboot, Wi-Fi, camera, time zone, recording and scene
 * settings) by wrapping one call on the native command singletons in a task. Almost every
 * operation builds a BaseTask and passes it the caller's callback plus a request callback whose
 * onStartRequest makes the native call and returns its int result, then hands the task back as an
 * ITask. getWiFiList instead uses a RetryTask. Only after a retry succeeds does it register that
 * task with NativeInternal under the request id, wrapping the caller's callback so the Wi-Fi list
 * it gets has one entry per SSID. refreshDeviceConfig skips tasks and returns the native int
 * directly, and the class keeps no state besides a log tag.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IHMDeviceOperationManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;
import com.hm.pass.nativeimpl.NativeMedia;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class HMDeviceOperationManager implements IHMDeviceOperationManager {

    /**
     * Log tag used only by refreshDeviceConfig; setDeviceHotspotPwd logs under its own literal tag
     * instead.
     */
    private String TAG = "IHMDeviceOperation";


    @Override
    public ITask awakeLowPowerDevice(String deviceId, IResultCallback callback) {
        // A null or empty device id fails at once through the callback with ErrorEnum.ERR and no
        // task is created, so callers must accept a null ITask here; the callback is dereferenced
        // without a check on this path.
        if (TextUtils.isEmpty(deviceId)) {
            callback.onError(ErrorEnum.ERR.intValue());
            return null;
        }
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The int returned by the native wake call is what onStartRequest gives back to
                // the task; later request callbacks follow the same pattern.
                return NativeCmd.INSTANCE.awakeDevice(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask collectLogFile(String deviceId, String parms, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Both arguments go to the native media layer unchanged; no check on the device id
                // is made here.
                return NativeMedia.INSTANCE.collectPeerLogFile(deviceId, parms);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getCurNetworkInfo(String deviceId, ICurNetWorkCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.getCurrNetInfo(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getWiFiList(String deviceId, IGetWiFiListCallback callback) {
        RetryTask retryTask = new RetryTask();
        retryTask.startRequestWithRetry(new IRetryCallback() {
            // Holds the id from the most recent onStartRequest call, overwritten on each attempt,
            // so onRetrySuccess registers the task under the id of the attempt that succeeded
            // rather than an earlier one.
            int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeCmd.INSTANCE.getWifiList(deviceId);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                // The caller's callback is wrapped rather than set directly so a successful Wi-Fi
                // list passes through removeDuplicates first; error codes are forwarded unchanged.
                retryTask.setBaseCallback(new IGetWiFiListCallback() {
                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                    }

                    @Override
                    public void onSuccess(List<WiFiBean> wiFiBeans) {
                        callback.onSuccess(removeDuplicates(wiFiBeans));
                    }
                });
                // The wrapper is installed as the task's base callback before the task is
                // registered under requestId, so the task is fully set up by the time
                // NativeInternal knows it.
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                // A failed retry is reported as ErrorEnum.TIME_OUT; with a null callback the
                // failure is dropped silently.
                if (callback != null) {
                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            }
        });
        return retryTask;
    }


    @Override
    public ITask getZoneAndTime(String deviceId, IGetTimeZoneCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Same pattern as the anonymous classes, written as a lambda because IRequestCallback has
        // a single method here.
        baseTask.startRequest(() -> {
            return  NativeCmd.INSTANCE.getZoneAndTime(deviceId);
        }, callback);
        return baseTask;
    }

    @Override
    public ITask pushPeerSoundFile(String deviceId, String fileName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.INSTANCE.pushPeerSoundFile(deviceId, fileName);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask rebootDevice(String deviceId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.rebootDevice(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public int refreshDeviceConfig(String deviceId, int cfgid, int aiiotType, int aiiotEventId) {
        // All four arguments are logged before the call because this method has no callback or
        // task through which a failure could be traced.
        HmLogUtils.INSTANCE.i(TAG,
                "refreshDeviceConfig deviceId = "+ deviceId+ " configType = "+
                        cfgid+ " aiIotType = "+aiiotType+ " aiIotId = "+aiiotEventId);
        // Runs synchronously on the caller's thread and returns whatever int the native layer
        // produces.
        return NativeDevice.INSTANCE.refreshDeviceCfg(deviceId, cfgid, aiiotType, aiiotEventId);
    }

    /**
     * Keeps the first bean seen for each SSID, in list order, and drops later ones. For example,
     * SSIDs [A, B, A, C] give [A, B, C] with the first A kept. Beans with a null SSID also
     * collapse to the first such bean, since HashSet accepts null. A null list throws
     * NullPointerException in the loop. The method is public but not part of the interface.
     */
    public List<WiFiBean> removeDuplicates(List<WiFiBean> wifiList) {
        List<WiFiBean> uniqueList = new ArrayList<>();
        Set<String> set = new HashSet<>();

        for (WiFiBean obj : wifiList) {
            // 检查set中是否已经包含该对象的SSID，如果不包含则添加到set和uniqueList中
            if (!set.contains(obj.getWifiSSID())) {
                set.add(obj.getWifiSSID());
                uniqueList.add(obj);
            }
        }

        return uniqueList;
    }

    @Override
    public void sendCustomData(String deviceId, String customData) {
        // No callback is given and the task is not returned, so the caller learns nothing about
        // the outcome.
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The length passed is customData.length(), the count of Java UTF-16 chars, not an
                // encoded byte count; a null customData throws when the request starts, not when
                // this method is called.
                return NativeCmd.INSTANCE.sendCustomData(deviceId, customData, customData.length());
            }
        }, null);
    }

    @Override
    public ITask setAcceptVoiceCallStatus(String deviceId, int status, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setAcceptDevCallStatus(deviceId, status);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamIRMode(String deviceId, IRModeEnum irMode, int camid, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The native call takes the camera id before the mode, the reverse of this
                // method's parameter order; the enum is turned into its int only when the request
                // starts, so a null irMode fails at that point.
                return NativeCmd.INSTANCE.setCamIRMode(deviceId, camid, irMode.intValue());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamInversionRotateType(String deviceId, int camInversionType, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Note the reordering: the native call takes camId before the inversion type.
                return NativeCmd.INSTANCE.setCamInversionType(deviceId, camId, camInversionType);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamMirrorRotateType(String deviceId, int mirrorType, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // As with inversion, the native call takes camId before the mirror type.
                return NativeCmd.INSTANCE.setCamMirrorType(deviceId, camId, mirrorType);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamOpenFlag(String deviceId, boolean cameraOpenFlag, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The boolean is sent as 1 for open and 0 for closed.
                return NativeCmd.INSTANCE.setCamStatus(deviceId, camId, cameraOpenFlag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDefaultLensId(String deviceId, int lensId, boolean bSupportFishLen, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setDefaultLensId(deviceId, lensId,
                        bSupportFishLen);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceCamOsdInfo(String deviceId, String osdInfo, OSDPositionEnum position, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The position enum is sent as its int value; a null position fails only when the
                // request starts.
                return NativeCmd.INSTANCE.setCamOSDInfo(deviceId, osdInfo, position.intValue());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceCameraWDR(String deviceId, boolean openFlag, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setDeviceCameraWDR(deviceId, camId, openFlag);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceHotspotPwd(String deviceId, String password, IResultCallback callback) {
        // Only the device id is logged, never the password.
        HmLogUtils.INSTANCE.d("ZJViewerDeviceImpl", "deviceId:" + deviceId);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setApPassWd(deviceId, password);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceMicStatus(String deviceId, boolean micStatus, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The mic state is sent as 1 for on and 0 for off, after the camera id.
                return NativeCmd.INSTANCE.setMicStatus(deviceId, camId, micStatus ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceWifi(String deviceId, String ssid, String pwd, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setDeviceWiFi(deviceId, ssid, pwd);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceWifiAndAddDevice(String deviceId, String ssid, String pwd, String bindCode, String timeZoneId, String countryCode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The bind code is the fourth argument and an empty string fills the fifth slot,
                // before the time zone id and country code.
                return NativeCmd.INSTANCE.setDeviceWiFiEx(deviceId, ssid, pwd, bindCode, "", timeZoneId, countryCode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDstZone(String deviceId, String zoneId, int status, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Sends an empty second argument and puts the zone id in the fifth slot, with null
                // mapped to an empty string. The offset is taken from the phone's default time
                // zone in seconds: a raw offset of 28,800,000 ms becomes 28800, and daylight
                // saving is excluded because getRawOffset ignores it. The time-sync flag is fixed
                // at 1.
                return NativeCmd.INSTANCE.setZoneAndTime(deviceId, "",
                        TimeZone.getDefault().getRawOffset()/1000, 1, zoneId == null ? "" : zoneId, status);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setEnergyModel(String deviceId, EnergyModelBean energyModelNode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The bean itself is passed to the native layer; no serialization happens on this
                // side.
                return NativeCmd.INSTANCE.setEnergyModelParam(deviceId, energyModelNode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setEnergyModelWorkType(String deviceId, int workMode, int channel, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setPeerEnergyWorkType(deviceId, workMode, channel);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setFocalLenth(String deviceId, int camid, int ptzMode, int stepDirection, int stepNum, double battery, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setLenFocalLenth(deviceId, camid, stepDirection, stepNum, battery);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setHotspotPwdAlert(String deviceId, int promptflag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setPromptSetFlag(deviceId, promptflag);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRecordProp(String deviceId, RecordBuss recordBuss, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            // The open flag is fixed at 1 and the other three values arrive as strings, parsed
            // with Integer.parseInt; "1" becomes 1. A null or non-numeric string throws
            // NumberFormatException inside onStartRequest, not when this method is called.
            return NativeCmd.INSTANCE.setRecordProp(deviceId, 1,
                    Integer.parseInt(recordBuss.getRecordLoop()),
                    Integer.parseInt(recordBuss.getRecordFull()),
                    Integer.parseInt(recordBuss.getStreamID()));
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRecordPropOpenFlag(String deviceId, boolean openFlag, boolean recordLoop, boolean recordFull, int streamId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Same native call as setRecordProp, but the open flag comes from the caller and
                // each boolean is sent as 1 or 0.
                return NativeCmd.INSTANCE.setRecordProp(deviceId, openFlag ? 1 : 0,
                        recordLoop ? 1 : 0, recordFull ? 1 : 0, streamId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRelatePositionAxis(String deviceId, int stepNum, int x, int y, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setRelatePositionAxis(deviceId, stepNum, x, y);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRelayWorkMode(String deviceId, boolean useFtp, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setRelayWorkMode(deviceId, useFtp);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setScenesCurMode(String deviceId, ProtectionModeEnum newMode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setCurProtectionMode(deviceId, newMode.intValue());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setScenesParam(String deviceId, ProtectionModeParam mcParam, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The parameter object is serialized to a JSON string with JsonSerializer before
                // it is sent, unlike setEnergyModel, which passes its bean directly.
                return NativeCmd.INSTANCE.setSceneModeParam(deviceId, JsonSerializer.serialize(mcParam));
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setTimerBuzzerOpenFlag(String deviceId, boolean openFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setTimerBuzzer(deviceId, openFlag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setZoneAndTime(String deviceId, boolean timeSyncFlag, String zoneId, int localTime, int status, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The zone id goes in the second slot and an empty string in the fifth, the
                // reverse of setDstZone. localTime is sent as given and the sync flag as 1 or 0.
                return NativeCmd.INSTANCE.setZoneAndTime(deviceId, zoneId, localTime, timeSyncFlag ? 1 : 0, "", status);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask startRelatePositionCorrect(String deviceId, int ptzMode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.startRelatePositionCorrect(deviceId, ptzMode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask switchCameraLensLenId(String deviceId, int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.switchCamLens(deviceId, camId);
            }
        }, callback);
        return baseTask;
    }

}
