/*
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeCmd: the commands the vendor
 * library sends to a camera (settings, PTZ and presets, Wi-Fi, time, SD card, firmware, sounds)
 * and its cloud queries (records, events, pictures, calendars). Commands change the camera's
 * record in CameraPlatform and answer through NativeInternal's on* callbacks.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelInfoBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.hm.pass.bean.SoundFileId;
import com.hm.pass.nativeimpl.NativeCmd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@Implements(NativeCmd.class)
public class ShadowNativeCmd {

    private static final int OK = ErrorEnum.SUCCESS.intValue();
    private static final int PTZ_STEP = 5;

    private static CameraPlatform p() {
        return CameraPlatform.get();
    }

    private static int ok(String deviceId, CameraPlatform.DeviceOp op) {
        return p().command(deviceId, op);
    }

    @Implementation
    protected int init() {
        return OK;
    }

    @Implementation
    protected int destroy() {
        return OK;
    }

    // ------------------------------------------------------------------ PTZ and presets

    @Implementation
    protected int startCtrlPtz(String deviceId, int action, int pixel) {
        return ok(deviceId, d -> {
            // pixel is taken as degrees, capped at 90, and 5 is used when it is zero or less; pan
            // stays within ±180 and tilt within ±90, so pan 178 moved right by 5 ends at 180.
            int step = pixel > 0 ? Math.min(pixel, 90) : PTZ_STEP;
            if (action == PTZCtrlTypeEnum.LEFT.intValue()) {
                d.pan = Math.max(-180, d.pan - step);
            } else if (action == PTZCtrlTypeEnum.RIGHT.intValue()) {
                d.pan = Math.min(180, d.pan + step);
            } else if (action == PTZCtrlTypeEnum.UP.intValue()) {
                d.tilt = Math.min(90, d.tilt + step);
            } else if (action == PTZCtrlTypeEnum.DOWN.intValue()) {
                d.tilt = Math.max(-90, d.tilt - step);
            } else {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.ptzStatus = 1;
            return OK;
        });
    }

    @Implementation
    protected int stopCtrlPtz(String deviceId) {
        return ok(deviceId, d -> {
            d.ptzStatus = 0;
            return OK;
        });
    }

    @Implementation
    protected int getPTZStatus(String deviceId) {
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onGetPTZStatus", reqId, d.ptzStatus, OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onGetPTZStatus", reqId, 0, err));
    }

    @Implementation
    protected int setPTZSelfCheck(String devId) {
        return p().command(devId, 300, d -> {
            d.pan = 0;
            d.tilt = 0;
            d.ptzStatus = 0;
            return OK;
        });
    }

    @Implementation
    protected int startPeer3DPosition(String deviceId, int camId, int iswitch, int val) {
        // The arguments are not read, and pan and tilt stay as they were.
        return ok(deviceId, d -> OK);
    }

    @Implementation
    protected int ctrlPtzToPresetPoint(String deviceId, int point) {
        return ok(deviceId, d -> {
            PresetBean preset = d.preset(point);
            if (preset == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            if (preset.getPresetPoint() != null) {
                // The preset's X and Y are truncated to int and become pan and tilt; a preset
                // without a point leaves the position unchanged.
                d.pan = (int) preset.getPresetPoint().getX();
                d.tilt = (int) preset.getPresetPoint().getY();
            }
            return OK;
        });
    }

    @Implementation
    protected int addPtzPresetPointWithZ(String deviceId, int point, String strPointName, String strPointCfg, double cheight) {
        return ok(deviceId, d -> {
            d.putPreset(point, strPointName, strPointCfg, cheight);
            return OK;
        });
    }

    @Implementation
    protected int setPtzPresetPointName(String deviceId, int point, String strPointName, String strPointCfg) {
        return ok(deviceId, d -> {
            PresetBean preset = d.preset(point);
            if (preset == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            preset.setName(strPointName);
            preset.setPicId(strPointCfg);
            return OK;
        });
    }

    @Implementation
    protected int deletePtzPresetPoint(String deviceId, int point) {
        return ok(deviceId, d -> d.presets.getPresetList().removeIf(preset -> preset.getPresetId() == point)
                ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int ctrlPtzToCruise(String deviceId, int cruiseId) {
        // Only checks that the cruise exists; pan and tilt do not move through its presets.
        return ok(deviceId, d -> d.cruise(cruiseId) == null ? ErrorEnum.ERR_PARAM.intValue() : OK);
    }

    @Implementation
    protected int addPtzCruise(String deviceId, CruiseBean stCruiseInfo) {
        return ok(deviceId, d -> {
            if (stCruiseInfo == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.presets.getCruiseList().removeIf(c -> c.getCruiseId() == stCruiseInfo.getCruiseId());
            d.presets.getCruiseList().add(stCruiseInfo);
            return OK;
        });
    }

    @Implementation
    protected int deletePtzCruise(String deviceId, int cruiseId) {
        return ok(deviceId, d -> d.presets.getCruiseList().removeIf(c -> c.getCruiseId() == cruiseId)
                ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int setPtzWatchPoint(String deviceId, int bOpen, int nPointId) {
        // HMPTZManager passes (device, watch preset id, poll time)
        return ok(deviceId, d -> {
            if (d.preset(bOpen) == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.presets.setWatchPresetId(bOpen);
            d.presets.setWatchTime(nPointId);
            for (PresetBean preset : d.presets.getPresetList()) {
                preset.setWatched(preset.getPresetId() == bOpen);
                preset.setWatchPointPollTime(preset.getPresetId() == bOpen ? nPointId : 0);
            }
            return OK;
        });
    }

    @Implementation
    protected int deletePtzWatchPoint(String deviceId) {
        return ok(deviceId, d -> {
            d.presets.setWatchPresetId(0);
            d.presets.setWatchTime(0);
            for (PresetBean preset : d.presets.getPresetList()) {
                preset.setWatched(false);
            }
            return OK;
        });
    }

    @Implementation
    protected int startRelatePositionCorrect(String deviceId, int camId) {
        return p().command(deviceId, 300, d -> OK);
    }

    @Implementation
    protected int setRelatePositionAxis(String deviceId, int camId, int angleTiltLon, int angleTiltLat) {
        return ok(deviceId, d -> {
            d.pan = angleTiltLon;
            d.tilt = angleTiltLat;
            return OK;
        });
    }

    // ------------------------------------------------------------------ lenses and picture

    @Implementation
    protected int switchCamLens(String deviceId, int nParam) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "curLensId", nParam);
            return OK;
        });
    }

    @Implementation
    protected int setDefaultLensId(String deviceId, int nLensId, boolean bAutoSwitch) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "curLensId", nLensId);
            d.settings.put("lensAutoSwitch", bAutoSwitch);
            return OK;
        });
    }

    @Implementation
    protected int setLenFocalLenth(String deviceId, int enable, int nLensId, int nFocalLength, double zoom) {
        return ok(deviceId, d -> {
            // enable and nLensId are not read; only the zoom is kept.
            PlatformDevice.set(d.camera, "curZoom", zoom);
            return OK;
        });
    }

    /**
     * nCamId is not read here or in the other picture setters, so all lenses of one camera share
     * these values.
     */
    @Implementation
    protected int setCamStatus(String deviceId, int nCamId, int iswitch) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "cameraOpenFlag", iswitch == 1);
            return OK;
        });
    }

    @Implementation
    protected int setCamIRMode(String deviceId, int nCamId, int nState) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "curIRWorkMode", nState);
            return OK;
        });
    }

    @Implementation
    protected int setCamOSDInfo(String deviceId, String osdInfo, int nCamId) {
        // HMDeviceOperationManager passes (device, OSD text, OSD position)
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "osdName", osdInfo == null ? "" : osdInfo);
            PlatformDevice.set(d.camera, "osdPosition", nCamId);
            PlatformDevice.set(d.camera, "customOsdSwitch", osdInfo != null && !osdInfo.isEmpty());
            return OK;
        });
    }

    @Implementation
    protected int setCamMirrorType(String deviceId, int nCamId, int nState) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "curMirrorType", nState);
            return OK;
        });
    }

    @Implementation
    protected int setCamInversionType(String deviceId, int nCamId, int nState) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "curInversionType", nState);
            return OK;
        });
    }

    @Implementation
    protected int setDeviceCameraWDR(String deviceId, int camId, boolean isOpen) {
        return ok(deviceId, d -> {
            PlatformDevice.set(d.camera, "wdrOpenFlag", isOpen);
            return OK;
        });
    }

    @Implementation
    protected int setMicStatus(String deviceId, int nCamId, int nState) {
        return ok(deviceId, d -> {
            d.audio.setMicOpenFlag(nState);
            return OK;
        });
    }

    // ------------------------------------------------------------------ device settings

    @Implementation
    protected int setPromptSetFlag(String deviceId, int val) {
        return ok(deviceId, d -> {
            d.net.setPromptSetFlag(val);
            return OK;
        });
    }

    @Implementation
    protected int setApPassWd(String deviceId, String pwd) {
        return ok(deviceId, d -> {
            d.apPassword = pwd == null ? "" : pwd;
            d.net.setApHasPassWd(d.apPassword.isEmpty() ? 0 : 1);
            return OK;
        });
    }

    @Implementation
    protected int setRecordProp(String deviceId, int camId, int days, int preTime, int buffPara) {
        // HMDeviceOperationManager passes (device, open flag, loop, full, stream id)
        return ok(deviceId, d -> {
            d.settings.put("recordOpen", camId);
            d.tfCard.setLoopRecord(days);
            d.tfCard.setRecordFull(preTime);
            d.tfCard.setRecordStreamID(buffPara);
            for (InnerIoTBean m : d.modules) {
                // The same three values also go into the buss JSON of every RECORD module, keeping
                // its other keys; an empty buss starts a new object.
                if (m.getIotType() == AIIoTTypeEnum.RECORD.intValue()) {
                    com.google.gson.JsonObject buss = m.getBuss() == null || m.getBuss().isEmpty() ? new com.google.gson.JsonObject()
                            : com.google.gson.JsonParser.parseString(m.getBuss()).getAsJsonObject();
                    buss.addProperty("RecordLoop", String.valueOf(days));
                    buss.addProperty("RecordFull", String.valueOf(preTime));
                    buss.addProperty("StreamID", String.valueOf(buffPara));
                    m.setBuss(buss.toString());
                }
            }
            return OK;
        });
    }

    @Implementation
    protected int setRelayWorkMode(String devId, boolean enable) {
        return ok(devId, d -> {
            d.settings.put("relayWorkMode", enable);
            return OK;
        });
    }

    @Implementation
    protected int setAcceptDevCallStatus(String devId, int isAccept) {
        return ok(devId, d -> {
            d.settings.put("acceptCall", isAccept);
            return OK;
        });
    }

    @Implementation
    protected int setTimerBuzzer(String devId, int value) {
        return ok(devId, d -> {
            d.buzzer.setTimerBuzzer(value);
            return OK;
        });
    }

    @Implementation
    protected int setEnergyModelParam(String devId, EnergyModelBean energyModelBean) {
        return ok(devId, d -> {
            d.settings.put("energyModel", energyModelBean);
            return OK;
        });
    }

    @Implementation
    protected int setPeerEnergyWorkType(String devId, int type, int nCamId) {
        return ok(devId, d -> {
            d.workMode.setUiWorkType(type);
            return OK;
        });
    }

    @Implementation
    protected int setSceneModeParam(String devId, String powerval) {
        return ok(devId, d -> {
            d.protection.setParam(powerval);
            return OK;
        });
    }

    @Implementation
    protected int setCurProtectionMode(String deviceId, int mode) {
        return ok(deviceId, d -> {
            d.protection.setCurMode(mode);
            return OK;
        });
    }

    @Implementation
    protected int setDeviceOperate(String strDevId, int type, long devId, String key, int val) {
        return ok(strDevId, d -> {
            if ("HumanFrameSwitch".equals(key)) {
                PlatformDevice.set(d.deviceBean, "humanFrameSwitch", val);
            }
            d.settings.put(type + "/" + devId + "/" + key, val);
            return OK;
        });
    }

    @Implementation
    protected int ctrlAIIotDevice(String hubId, int keyType, long devId, String value) {
        return ok(hubId, d -> {
            if (keyType == AIIoTTypeEnum.INNER_STATE_LAMP.intValue() && value != null) {
                d.statusLed.setLedStatus(value.contains("\"1\"") ? 1 : 0);
            }
            d.settings.put("iot/" + keyType + "/" + devId, value);
            return OK;
        });
    }

    @Implementation
    protected int ctrlDeviceFunc(String deviceId, PropResourceBean propResource, String value) {
        return ok(deviceId, d -> {
            d.settings.put("func/" + (propResource == null ? "" : propResource.getPropid()), value);
            return OK;
        });
    }

    @Implementation
    protected int setInIoTBuss(String deviceId, int keyType, long devId, String pid) {
        return ok(deviceId, d -> {
            d.modules.removeIf(m -> m.getIotType() == keyType && m.getIoTId() == devId);
            InnerIoTBean module = CameraPlatform.module(keyType, devId, pid);
            module.setProp(pid);
            d.modules.add(module);
            return OK;
        });
    }

    @Implementation
    protected int setAIIoTOpenFlagInHub(String hubId, int keyType, long devId, int nOpenFlag) {
        return ok(hubId, d -> {
            for (InnerIoTBean m : d.modules) {
                if (m.getIotType() == keyType && m.getIoTId() == devId) {
                    m.setOpenFlag(nOpenFlag == 1);
                    return OK;
                }
            }
            return ErrorEnum.ERR_PARAM.intValue();
        });
    }

    @Implementation
    protected int setAIIoTNameInHub(String hubId, int keyType, long devId, String name) {
        return ok(hubId, d -> {
            d.settings.put("iotName/" + keyType + "/" + devId, name);
            return OK;
        });
    }

    @Implementation
    protected int searchAIIoT(String hubId, int keyType) {
        // No search takes place and no module is added.
        return ok(hubId, d -> OK);
    }

    @Implementation
    protected int addIotDevToHub(String strDevId, int type, long devId) {
        return ok(strDevId, d -> {
            d.modules.removeIf(m -> m.getIotType() == type && m.getIoTId() == devId);
            d.modules.add(CameraPlatform.module(type, devId, ""));
            return OK;
        });
    }

    @Implementation
    protected int removeAIIoTFromHub(String hubId, int keyType, long devId) {
        return ok(hubId, d -> d.modules.removeIf(m -> m.getIotType() == keyType && m.getIoTId() == devId)
                ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int removeAllAIIoTFromHub(String devId) {
        return ok(devId, d -> {
            d.modules.clear();
            return OK;
        });
    }

    @Implementation
    protected int getAIIoTStatus(String deviceId) {
        // Answers with an empty list, whatever modules the camera holds.
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onGetIoTStatus", reqId, new ArrayList<>(), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onGetIoTStatus", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int sendCustomData(String deviceId, String data, int length) {
        // data is Base64 of the app's JSON; the camera's answer comes back the same way
        String[] answer = new String[1];
        int reqId = ok(deviceId, d -> {
            d.settings.put("customData", data);
            try {
                answer[0] = d.customData(new String(Base64.getMimeDecoder().decode(data == null ? "" : data),
                        StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            return OK;
        });
        if (answer[0] != null) {
            LibraryThread.noticeAfter(CameraPlatform.NOTICE_AFTER_ANSWER_MS, "onRecvCustomData", deviceId,
                    Base64.getEncoder().encode(answer[0].getBytes(StandardCharsets.UTF_8)));
        }
        return reqId;
    }

    @Implementation
    protected int awakeDevice(String devId) {
        // Nothing changes on the camera.
        return ok(devId, d -> OK);
    }

    @Implementation
    protected int rebootDevice(String deviceId) {
        return ok(deviceId, d -> {
            p().reboot(d, 500);
            return OK;
        });
    }

    // ------------------------------------------------------------------ policies and fences

    @Implementation
    protected int setAlarmPolicy(String devId, AlarmPolicyBean bean) {
        return ok(devId, d -> {
            if (bean == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.alarmPolicies.removeIf(a -> a.getPolicyId() == bean.getPolicyId() && a.getIoTId() == bean.getIoTId());
            d.alarmPolicies.add(CameraPlatform.detached(bean));
            return OK;
        });
    }

    @Implementation
    protected int deleteAlarmPolicy(String devId, int instruct, long value, int value2) {
        // HMPolicyManager passes (device, IoT type, IoT id, policy id)
        return ok(devId, d -> d.alarmPolicies.removeIf(a -> a.getPolicyId() == value2 && a.getIoTId() == value)
                ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int setTimerPolicy(String devId, TimePolicyBean bean) {
        return ok(devId, d -> {
            if (bean == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.timePolicies.removeIf(t -> t.getPolicyId() == bean.getPolicyId());
            d.timePolicies.add(CameraPlatform.detached(bean));
            return OK;
        });
    }

    @Implementation
    protected int deleteTimerPolicy(String devId, int value) {
        return ok(devId, d -> d.timePolicies.removeIf(t -> t.getPolicyId() == value) ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int addFenceCoordinate(String devId, int cmdType, List<? extends FencePointBean> pointList) {
        return p().query(devId, (reqId, d) -> {
            List<FenceInfoBean> fences = d.fence.getFenceList();
            if (fences == null) {
                fences = new ArrayList<>();
                d.fence.setFenceList(fences);
            }
            // cmdType is not read; the new region id is one above the highest present and at least
            // 1, so regions 1 and 3 give 4.
            int regionId = 1;
            for (FenceInfoBean f : fences) {
                regionId = Math.max(regionId, f.getRegionId() + 1);
            }
            FenceInfoBean fence = new FenceInfoBean();
            PlatformDevice.set(fence, "regionId", regionId);
            PlatformDevice.set(fence, "pointList", new ArrayList<>(pointList == null ? new ArrayList<>() : pointList));
            fences.add(fence);
            LibraryThread.answer(reqId, "onModifyfenceResult", reqId, regionId, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onModifyfenceResult", reqId, 0, err));
    }

    @Implementation
    protected int changeFenceCoordinate(String devId, int cmdType, int fenceId, List<? extends FencePointBean> pointList) {
        return ok(devId, d -> {
            if (d.fence.getFenceList() != null) {
                for (FenceInfoBean f : d.fence.getFenceList()) {
                    if (f.getRegionId() == fenceId) {
                        PlatformDevice.set(f, "pointList", new ArrayList<>(pointList == null ? new ArrayList<>() : pointList));
                        return OK;
                    }
                }
            }
            return ErrorEnum.ERR_PARAM.intValue();
        });
    }

    @Implementation
    protected int delFenceCoordinate(String devId, List<? extends FenceInfoBean> fenceIdList) {
        return ok(devId, d -> {
            if (d.fence.getFenceList() != null && fenceIdList != null) {
                for (FenceInfoBean gone : fenceIdList) {
                    d.fence.getFenceList().removeIf(f -> f.getRegionId() == gone.getRegionId());
                }
            }
            return OK;
        });
    }

    // ------------------------------------------------------------------ Wi-Fi, network, time

    @Implementation
    protected int getWifiList(String deviceId) {
        CameraPlatform p = p();
        synchronized (p) {
            if (p.reachError(deviceId) != OK) {
                // no link to the camera yet: the caller retries
                return ErrorEnum.ERR.intValue();
            }
            int reqId = p.nextRequestId();
            List<WiFiBean> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : p.devices.get(deviceId).visibleNetworks.entrySet()) {
                WiFiBean bean = new WiFiBean();
                bean.setWifiSSID(e.getKey());
                bean.setSignalStrength(e.getValue());
                // Every visible network is reported as 2.4 GHz.
                bean.set5GHZ(false);
                list.add(bean);
            }
            LibraryThread.answer(reqId, "onGetWiFiList", reqId, list, OK);
            return reqId;
        }
    }

    @Implementation
    protected int setDeviceWiFi(String deviceId, String strSSID, String strKey) {
        return ok(deviceId, d -> {
            if (strSSID == null || strSSID.isEmpty()) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            d.wifiSsid = strSSID;
            d.wifiPassword = strKey == null ? "" : strKey;
            if (d.online) {
                p().reboot(d, 300);
            } else {
                LibraryThread.later(200, () -> p().goOnline(d));
            }
            return OK;
        });
    }

    @Implementation
    protected int setDeviceWiFiEx(String deviceId, String strssid, String strKey, String strAuthType, String strIP, String strMask, String strGateway) {
        // HMDeviceOperationManager passes (device, ssid, password, bind code, "", time zone, country)
        int reqId = ok(deviceId, d -> {
            if (strssid == null || strssid.isEmpty()) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            if (strMask != null && !strMask.isEmpty()) {
                d.timeZoneId = strMask;
            }
            return OK;
        });
        PlatformDevice d = p().camera(deviceId);
        if (d != null && strssid != null && !strssid.isEmpty()) {
            LibraryThread.later(100, () -> p().cameraReceivesNetwork(d, strssid, strKey, strAuthType));
        }
        return reqId;
    }

    @Implementation
    protected int getCurrNetInfo(String deviceId) {
        return p().query(deviceId, (reqId, d) -> {
            NetworkBean bean = new NetworkBean();
            PlatformDevice.set(bean, "netType", NetWorkTypeEnum.WIFI.intValue());
            PlatformDevice.set(bean, "signalType", 0);
            // Signal strength is a fixed 80 when online and 0 otherwise; mask, gateway and SIM
            // card are fixed values.
            PlatformDevice.set(bean, "signalStrength", d.online ? 80 : 0);
            PlatformDevice.set(bean, "ipAddress", d.online ? d.lanAddress : d.hotspotAddress);
            PlatformDevice.set(bean, "macAddress", d.net.getMacAddress());
            PlatformDevice.set(bean, "wifiSSID", d.wifiSsid);
            PlatformDevice.set(bean, "simCard", "");
            PlatformDevice.set(bean, "netMask", "255.255.255.0");
            PlatformDevice.set(bean, "gateWay", "");
            LibraryThread.answer(reqId, "onGetCurNetWorkInfo", reqId, bean, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onGetCurNetWorkInfo", reqId, null, err));
    }

    @Implementation
    protected int getZoneAndTime(String deviceId) {
        return p().query(deviceId, (reqId, d) -> {
            TimeZone zone = TimeZone.getTimeZone(d.timeZoneId);
            // The offset is the zone's raw offset in seconds, without daylight saving; an unknown
            // zone id gives GMT and so 0.
            LibraryThread.answer(reqId, "onGetTimeZone", reqId, CameraPlatform.now(), zone.getRawOffset() / 1000,
                    d.timeSync, d.dstArea, d.timeZoneId, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onGetTimeZone", reqId, "", 0, 0, "", "", err));
    }

    @Implementation
    protected int setZoneAndTime(String deviceId, String strTimeUrl, int bSyncTime, int nTimeSecond, String strTimeZone, int nDst) {
        // callers put the zone id in the 2nd slot (setZoneAndTime) or the 5th (setDstZone)
        return ok(deviceId, d -> {
            if (strTimeUrl != null && !strTimeUrl.isEmpty()) {
                d.timeZoneId = strTimeUrl;
            }
            if (strTimeZone != null && !strTimeZone.isEmpty()) {
                d.dstArea = strTimeZone;
            }
            // bSyncTime is not read; nTimeSecond is kept as the sync setting.
            d.timeSync = nTimeSecond;
            d.dst = nDst;
            d.refreshDeviceBean();
            return OK;
        });
    }

    // ------------------------------------------------------------------ SD card and NVR

    @Implementation
    protected int getTFCardInfo(String deviceId) {
        return p().query(deviceId, (reqId, d) -> {
            // Storage status 1 is reported as card status 0, and any other status as at least 1.
            // Capacity is a fixed 32*1024, and each recording uses max(1, seconds/60) of it, so 90
            // s counts 1 and 150 s counts 2.
            int cardStatus = d.tfCard.getStorageStatus() == 1 ? 0 : Math.max(1, d.tfCard.getStorageStatus());
            int used = 0;
            for (PlatformDevice.Recording r : d.sdRecordings) {
                used += Math.max(1, r.seconds / 60);
            }
            LibraryThread.answer(reqId, "onGetTFCardInfo", reqId, d.tfCard.getStorageAbility(), 32 * 1024,
                    Math.max(0, 32 * 1024 - used), cardStatus, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onGetTFCardInfo", reqId, 0, 0, 0, err, err));
    }

    @Implementation
    protected int formatDisk(String deviceId, String diskList) {
        // diskList is not read; every recording and event on the card is cleared.
        return p().command(deviceId, 500, d -> {
            if (d.tfCard.getStorageStatus() != 1) {
                return ErrorEnum.ERR.intValue();
            }
            d.sdRecordings.clear();
            d.sdEvents.clear();
            return OK;
        });
    }

    @Implementation
    protected int setNVRIngnorePrompt(String deviceId, int val) {
        PlatformDevice d = p().camera(deviceId);
        if (d == null) {
            return ErrorEnum.DEVICEID_NOT_EXIST.intValue();
        }
        synchronized (p()) {
            d.settings.put("nvrIgnorePrompt", val);
        }
        return OK;
    }

    @Implementation
    protected int bindNVRChannels(String deviceId, List<NvrChannelPairBean> pairs) {
        return p().query(deviceId, (reqId, d) -> {
            // each online camera goes to its channel, in place of what was bound there
            List<NvrChannelPairBean> result = new ArrayList<>();
            synchronized (p()) {
                if (pairs != null) {
                    for (NvrChannelPairBean pair : pairs) {
                        PlatformDevice sub = p().camera(pair.getDeviceID());
                        NvrChannelInfoBean channel = d.nvrChannel(pair.getChannelID());
                        if (sub == null || !sub.online || channel == null) {
                            pair.setResult(ErrorEnum.DEVICEID_NOT_EXIST.intValue());
                        } else {
                            // A camera already bound to another channel is unbound there first, so
                            // after the call each camera holds at most one channel.
                            for (NvrChannelInfoBean other : d.nvrChannels.getChannelInfos()) {
                                if (other.getDeviceID().equals(sub.deviceId)) {
                                    other.setDeviceID("");
                                    other.setBind(0);
                                }
                            }
                            channel.setDeviceID(sub.deviceId);
                            channel.setBind(1);
                            pair.setResult(OK);
                        }
                        result.add(pair);
                    }
                }
                d.refreshNvrSubDevices();
            }
            LibraryThread.answer(reqId, "onNVRBindSubDevResult", reqId, result, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onNVRBindSubDevResult", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int unbindNVRChannels(String deviceId) {
        // HMNVRManager passes "<device id>_<channel>"
        String id = deviceId != null && deviceId.contains("_") ? deviceId.substring(0, deviceId.lastIndexOf('_')) : deviceId;
        int channelId;
        try {
            channelId = Integer.parseInt(deviceId.substring(deviceId.lastIndexOf('_') + 1));
        } catch (RuntimeException e) {
            return ErrorEnum.ERR_PARAM.intValue();
        }
        return ok(id, d -> {
            NvrChannelInfoBean channel = d.nvrChannel(channelId);
            if (channel == null || channel.isBind() != 1) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            channel.setDeviceID("");
            channel.setBind(0);
            d.refreshNvrSubDevices();
            return OK;
        });
    }

    @Implementation
    protected int exchangeChannel(String deviceId, int chDst, int chSrc) {
        return ok(deviceId, d -> {
            NvrChannelInfoBean dst = d.nvrChannel(chDst);
            NvrChannelInfoBean src = d.nvrChannel(chSrc);
            if (dst == null || src == null) {
                return ErrorEnum.ERR_PARAM.intValue();
            }
            String camera = dst.getDeviceID();
            int bound = dst.isBind();
            dst.setDeviceID(src.getDeviceID());
            dst.setBind(src.isBind());
            src.setDeviceID(camera);
            src.setBind(bound);
            d.refreshNvrSubDevices();
            return OK;
        });
    }

    @Implementation
    protected int searchNVRSubDevice(String devId, int nModule) {
        // the cameras online on the NVR's LAN, with the channel each is bound to (0: none)
        return p().query(devId, (reqId, d) -> {
            List<NvrSubDevInfoBean> found = new ArrayList<>();
            synchronized (p()) {
                for (PlatformDevice cam : p().devices.values()) {
                    // nModule is not read; every other powered-on, online camera of the platform
                    // that is not an NVR counts as being on the NVR's LAN.
                    if (cam != d && cam.poweredOn && cam.online && cam.deviceType != DeviceTypeEnum.NVR.intValue()) {
                        int channelId = 0;
                        for (NvrChannelInfoBean ch : d.nvrChannels.getChannelInfos()) {
                            if (ch.isBind() == 1 && ch.getDeviceID().equals(cam.deviceId)) {
                                channelId = ch.getChannelID();
                            }
                        }
                        found.add(PlatformDevice.nvrSubDevice(cam, cam.deviceId, channelId));
                    }
                }
            }
            LibraryThread.answer(reqId, "onNVRSearchSubDevResult", reqId, found, OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onNVRSearchSubDevResult", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int setPeerStorage(String devId, NvrStorageBean storageBean) {
        return ok(devId, d -> {
            if (storageBean != null) {
                d.nvrStorage.setMode(storageBean.getMode());
                d.nvrStorage.setStorageNodes(storageBean.getStorageNodes());
            }
            return OK;
        });
    }

    // ------------------------------------------------------------------ firmware

    @Implementation
    protected int checkVersion(String deviceId) {
        return p().query(deviceId, (reqId, d) -> {
            if (d.upgrading) {
                LibraryThread.answer(reqId, "onCheckVersion", reqId, UpdateModeEnum.UPDATING.intValue(), d.offeredFirmware, "", OK);
            } else if (d.offeredFirmware != null && !d.offeredFirmware.equals(d.firmware)) {
                LibraryThread.answer(reqId, "onCheckVersion", reqId, UpdateModeEnum.NEED_UPDATE.intValue(), d.offeredFirmware, "", OK);
            } else {
                LibraryThread.answer(reqId, "onCheckVersion", reqId, UpdateModeEnum.NO_UPDATE.intValue(), d.firmware, "", OK);
            }
        }, (reqId, err) -> LibraryThread.answer(reqId, "onCheckVersion", reqId, UpdateModeEnum.NO_UPDATE.intValue(), "", "", err));
    }

    @Implementation
    protected int startUpgrade(String deviceId) {
        return ok(deviceId, d -> {
            if (d.offeredFirmware == null || d.offeredFirmware.equals(d.firmware)) {
                return ErrorEnum.ERR.intValue();
            }
            if (d.upgrading) {
                return ErrorEnum.ERR_EXIST.intValue();
            }
            d.upgrading = true;
            String target = d.offeredFirmware;
            long t = 100;
            // Steps are scheduled 100 apart: downloading 0 to 100 at delays 100 to 500, downloaded
            // at 600, upgrading 0 to 100 at 700 to 1100, and the new firmware takes effect at
            // 1200.
            for (int progress = 0; progress <= 100; progress += 25, t += 100) {
                upgradeStep(d, t, UpdateStatusEnum.DOWNLOADING, progress);
            }
            upgradeStep(d, t, UpdateStatusEnum.DOWNLOADED, 100);
            for (int progress = 0; progress <= 100; progress += 25) {
                t += 100;
                upgradeStep(d, t, UpdateStatusEnum.UPGRADING, progress);
            }
            LibraryThread.later(t + 100, () -> {
                synchronized (p()) {
                    // stopUpgrade clears upgrading, which makes this final step and every pending
                    // progress step return without effect.
                    if (!d.upgrading) {
                        return;
                    }
                    d.upgrading = false;
                    d.firmware = target;
                    d.offeredFirmware = null;
                    d.refreshDeviceBean();
                }
                p().reboot(d, 300);
                LibraryThread.noticeAfter(600, "onDeviceConfigUpdate", d.deviceId, 0, 0,
                        com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum.DEVICE.intValue());
            });
            return OK;
        });
    }

    private static void upgradeStep(PlatformDevice d, long delay, UpdateStatusEnum status, int progress) {
        LibraryThread.later(delay, () -> {
            synchronized (p()) {
                if (!d.upgrading) {
                    return;
                }
            }
            LibraryThread.call("onUpgrateStatus", d.deviceId, status.intValue(), progress);
        });
    }

    @Implementation
    protected int stopUpgrade(String deviceId) {
        return ok(deviceId, d -> {
            if (!d.upgrading) {
                return ErrorEnum.ERR.intValue();
            }
            d.upgrading = false;
            LibraryThread.notice("onUpgrateStatus", d.deviceId, UpdateStatusEnum.DOWNLOAD_FAILED.intValue(), 0);
            return OK;
        });
    }

    // ------------------------------------------------------------------ sounds

    @Implementation
    protected int getSoundList(String deviceId) {
        return p().query(deviceId, (reqId, d) -> {
            int used = 0;
            for (RingFileBn s : d.sounds) {
                used += s.getFileSize();
            }
            // Sound space is a fixed 4096, less the file sizes of the camera's sounds; each sound
            // is recorded with size 16 when downloaded.
            LibraryThread.answer(reqId, "onGetSoundList", reqId, 4096, Math.max(0, 4096 - used), CameraPlatform.copy(d.sounds), OK);
        }, (reqId, err) -> LibraryThread.answer(reqId, "onGetSoundList", reqId, 0, 0, new ArrayList<>(), err));
    }

    @Implementation
    protected int noticeDevDownloadSoundFile(String deviceId, String id, String url) {
        return p().command(deviceId, 200, d -> {
            // A sound with the same id is replaced; the url is stored, but nothing is downloaded.
            d.sounds.removeIf(s -> id != null && id.equals(s.getSoundFileId()));
            RingFileBn sound = new RingFileBn();
            sound.setSoundFileId(id);
            sound.setFileName(id);
            sound.setSoundDownUrl(url);
            sound.setFileSize(16);
            d.sounds.add(sound);
            return OK;
        });
    }

    @Implementation
    protected int playSound(String deviceId, String id) {
        return ok(deviceId, d -> {
            for (RingFileBn s : d.sounds) {
                if (id != null && (id.equals(s.getSoundFileId()) || id.equals(s.getFileName()))) {
                    return OK;
                }
            }
            return ErrorEnum.ERR_PARAM.intValue();
        });
    }

    @Implementation
    protected int deleteSound(String deviceId, String id) {
        return ok(deviceId, d -> d.sounds.removeIf(s -> id != null && (id.equals(s.getSoundFileId()) || id.equals(s.getFileName())))
                ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int getCloudSoundList(int bCloudStore) {
        // bCloudStore is not read.
        CameraPlatform p = p();
        synchronized (p) {
            int reqId = p.nextRequestId();
            if (p.session == null) {
                LibraryThread.answer(reqId, "onGetCloudSoundList", reqId, new ArrayList<>(), ErrorEnum.UTOKEN_NOT_EXIST.intValue());
            } else {
                LibraryThread.answer(reqId, "onGetCloudSoundList", reqId, CameraPlatform.copy(p.cloudSounds), OK);
            }
            return reqId;
        }
    }

    @Implementation
    protected int uploadSoundFile(int bCloudStore, String strPath, String strRspUrl) {
        CameraPlatform p = p();
        synchronized (p) {
            int reqId = p.nextRequestId();
            if (p.session == null) {
                LibraryThread.answer(reqId, "onUploadFile", reqId, "", ErrorEnum.UTOKEN_NOT_EXIST.intValue());
                return reqId;
            }
            // strPath is not read, so no file content is kept; strRspUrl becomes the file name, or
            // the new id when strRspUrl is null.
            String fileId = p.newFileName("snd", "");
            RingFileBn sound = new RingFileBn();
            sound.setSoundFileId(fileId);
            sound.setFileName(strRspUrl == null ? fileId : strRspUrl);
            sound.setSoundDownUrl(p.webPageUrl(0) + "/sound/" + fileId);
            p.cloudSounds.add(sound);
            LibraryThread.answer(reqId, "onUploadFile", reqId, fileId, OK);
            return reqId;
        }
    }

    @Implementation
    protected int modifyCloudSoundInfo(String soundId, String strSoundName) {
        CameraPlatform p = p();
        synchronized (p) {
            for (RingFileBn s : p.cloudSounds) {
                if (s.getSoundFileId() != null && s.getSoundFileId().equals(soundId)) {
                    s.setFileName(strSoundName);
                    return CameraPlatform.ok(p.nextRequestId());
                }
            }
            return CameraPlatform.common(p.nextRequestId(), ErrorEnum.ERR_PARAM.intValue());
        }
    }

    @Implementation
    protected int delCloudSoundFile(List<SoundFileId> soundIdList) {
        CameraPlatform p = p();
        synchronized (p) {
            if (soundIdList != null) {
                for (SoundFileId id : soundIdList) {
                    p.cloudSounds.removeIf(s -> s.getSoundFileId() != null && s.getSoundFileId().equals(id.getFileId()));
                }
            }
            return CameraPlatform.ok(p.nextRequestId());
        }
    }

    // ------------------------------------------------------------------ records, events, pictures

    /** Calendars answer through whichever calendar callback the caller registered. */
    static void answerCalendar(int reqId, List<String> days, int error) {
        LibraryThread.answerByCallback(reqId, callback -> {
            String method = callback instanceof IEventCalendarCallback ? "onGetEventCalendar"
                    : callback instanceof IImageCalendarCallback ? "onImageCalendar" : "onRecordCalendar";
            LibraryThread.call(method, reqId, days, error);
        });
    }

    /** A cloud query needs the camera to be the user's, not to be online. */
    private static int cloud(String deviceId, CameraPlatform.DeviceQuery query, CameraPlatform.ErrorAnswer onError) {
        CameraPlatform p = p();
        synchronized (p) {
            int reqId = p.nextRequestId();
            PlatformDevice d = p.accessible(deviceId);
            if (d == null) {
                // An id the platform does not know gives DEVICEID_NOT_EXIST, and a known camera
                // that is not accessible gives ERR; the camera does not need to be online.
                onError.answer(reqId, p.camera(deviceId) == null ? ErrorEnum.DEVICEID_NOT_EXIST.intValue() : ErrorEnum.ERR.intValue());
            } else {
                query.answer(reqId, d);
            }
            return reqId;
        }
    }

    private static List<PlatformDevice.Recording> cloudRecordings(PlatformDevice d) {
        // When cloud storage is not opened, the cloud record lists and calendars come back empty,
        // though the recordings stay stored.
        return d.cloudRecord.isOpenCloud() ? d.cloudRecordings : new ArrayList<>();
    }

    @Implementation
    protected int getCloudRecordCalendar(String deviceId, int nCameraId, String yearMonth) {
        // nCameraId and yearMonth are not read; the calendar lists days from all recordings, and
        // the other calendars below also ignore yearMonth.
        return cloud(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.recordingDays(cloudRecordings(d)), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalRecordCalendar(String deviceId, int nCameraId, String yearMonth) {
        return p().query(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.recordingDays(d.sdRecordings), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getCloudEventCalender(String deviceId, String yearMonth) {
        return cloud(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.eventDays(d.cloudEvents), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalEventCalender(String deviceId, String yearMonth) {
        return p().query(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.eventDays(d.sdEvents), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getCloudImageCalendar(String deviceId, String yearMonth) {
        // Image calendars use event days, since images here come only from events.
        return cloud(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.eventDays(d.cloudEvents), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalImageCalendar(String deviceId, int nCameraId, String yearMonth) {
        return p().query(deviceId, (reqId, d) -> answerCalendar(reqId, PlatformDevice.eventDays(d.sdEvents), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    private static List<RecordBean> records(List<PlatformDevice.Recording> recordings, String from, int count, boolean wholeDay) {
        List<RecordBean> list = new ArrayList<>();
        long start = PlatformDevice.parse(from == null ? "" : from);
        // Only recordings on the day given by the first ten characters of from are listed, oldest
        // first. For local lists, recordings that end before from are skipped. At most count
        // recordings are returned.
        String day = from == null || from.length() < 10 ? "" : from.substring(0, 10);
        List<PlatformDevice.Recording> sorted = new ArrayList<>(recordings);
        sorted.sort((a, b) -> Long.compare(a.startMs, b.startMs));
        for (PlatformDevice.Recording r : sorted) {
            if (!PlatformDevice.day(r.startMs).equals(day)) {
                continue;
            }
            if (!wholeDay && start > 0 && r.startMs + r.seconds * 1000L < start) {
                continue;
            }
            if (list.size() >= count) {
                break;
            }
            RecordBean bean = new RecordBean();
            bean.setStartTime(PlatformDevice.time(r.startMs));
            bean.setEndTime(PlatformDevice.time(r.startMs + r.seconds * 1000L));
            bean.setDuration(r.seconds);
            list.add(bean);
        }
        return list;
    }

    @Implementation
    protected int getCloudRecordList(String deviceId, int nCameraId, String date) {
        return cloud(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onRecordList", reqId, records(cloudRecordings(d), date, Integer.MAX_VALUE, true), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onRecordList", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalRecordList(String deviceId, int nCameraId, String path, int nRecordFileType) {
        // HMMessageEventManager passes (device, camera, from time, count)
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onRecordList", reqId,
                        records(d.sdRecordings, path, nRecordFileType <= 0 ? Integer.MAX_VALUE : nRecordFileType, false), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onRecordList", reqId, new ArrayList<>(), err));
    }

    private static List<EventBean> eventsOn(List<EventBean> events, String date) {
        List<EventBean> list = new ArrayList<>();
        for (EventBean e : events) {
            // A null or empty date lists every event; otherwise an event matches when its create
            // time starts with the first ten characters of the date.
            if (date == null || date.isEmpty() || e.getCreateTime().startsWith(date.length() > 10 ? date.substring(0, 10) : date)) {
                list.add(e);
            }
        }
        return list;
    }

    @Implementation
    protected int getCloudEventList(String deviceId, String date) {
        return cloud(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onGetEventList", reqId, eventsOn(d.cloudEvents, date), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onGetEventList", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalEventList(String deviceId, String date) {
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onGetEventList", reqId, eventsOn(d.sdEvents, date), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onGetEventList", reqId, new ArrayList<>(), err));
    }

    private static List<ImageBean> images(List<EventBean> events, String date, int max) {
        List<ImageBean> list = new ArrayList<>();
        for (EventBean e : eventsOn(events, date)) {
            if (list.size() >= max) {
                break;
            }
            ImageBean image = new ImageBean();
            // Each image is the picture of an event, named by its picture file id.
            image.setImageName(e.getPicFileID());
            image.setImageTime(e.getCreateTime());
            list.add(image);
        }
        return list;
    }

    @Implementation
    protected int getCloudImageList(String deviceId, String date) {
        return cloud(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onImageList", reqId, images(d.cloudEvents, date, Integer.MAX_VALUE), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onImageList", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getLocalImageList(String deviceId, int nCameraId, int snapType, String path, int pageNum) {
        // HMMessageEventManager passes (device, camera, snap type, date, count)
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onImageList", reqId,
                        images(d.sdEvents, path, pageNum <= 0 ? Integer.MAX_VALUE : pageNum), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onImageList", reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int setCloudEventCustomMsg(String deviceId, String customMsg, List<? extends EventBean> eventList) {
        return cloudCommand(deviceId, d -> {
            if (eventList != null) {
                for (EventBean changed : eventList) {
                    for (EventBean stored : d.cloudEvents) {
                        if (stored.getCloudEid().equals(changed.getCloudEid())) {
                            stored.setCustomMsg(changed.getCustomMsg());
                        }
                    }
                }
            }
            return OK;
        });
    }

    @Implementation
    protected int deleteCloudEventList(String deviceId, String url, List<? extends EventBean> evnetList) {
        return cloudCommand(deviceId, d -> {
            if (evnetList != null) {
                for (EventBean gone : evnetList) {
                    d.cloudEvents.removeIf(e -> e.getCloudEid().equals(gone.getCloudEid()));
                }
            }
            return OK;
        });
    }

    @Implementation
    protected int deleteAllCloudEvent(String deviceId) {
        return cloudCommand(deviceId, d -> {
            d.cloudEvents.clear();
            return OK;
        });
    }

    @Implementation
    protected int deleteCloudEventByDay(String deviceId, String time) {
        return cloudCommand(deviceId, d -> {
            String day = time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
            d.cloudEvents.removeIf(e -> e.getCreateTime().startsWith(day));
            return OK;
        });
    }

    private static int cloudCommand(String deviceId, CameraPlatform.DeviceOp op) {
        // The operation's result code is handed to common, and access errors go to common
        // directly.
        return cloud(deviceId, (reqId, d) -> CameraPlatform.common(reqId, op.apply(d)), CameraPlatform::common);
    }

    // ------------------------------------------------------------------ AI album (no album service)

    @Implementation
    protected int getAIBumCanlender(String deviceId, String albumid, String addYmd10, int imgType) {
        // No album data exists, so album calendars and lists are always empty and album deletes
        // change nothing.
        return cloud(deviceId, (reqId, d) -> answerCalendar(reqId, new ArrayList<>(), OK),
                (reqId, err) -> answerCalendar(reqId, new ArrayList<>(), err));
    }

    @Implementation
    protected int getAIBumList(String deviceId, String albumid, int rule, int qtype, int page, int perPage, int addYmd) {
        return cloud(deviceId, (reqId, d) -> LibraryThread.answer(reqId, "onAIAlbumVideoListResult", reqId, OK, new ArrayList<>()),
                (reqId, err) -> LibraryThread.answer(reqId, "onAIAlbumVideoListResult", reqId, err, new ArrayList<>()));
    }

    @Implementation
    protected int getAIBumPicList(String deviceId, String albumid, int page, int type, int perPage, int addYmd) {
        return cloud(deviceId, (reqId, d) -> LibraryThread.answer(reqId, "onAIAlbumPicListResult", reqId, OK, new ArrayList<>()),
                (reqId, err) -> LibraryThread.answer(reqId, "onAIAlbumPicListResult", reqId, err, new ArrayList<>()));
    }

    @Implementation
    protected int deleteAIBum(String deviceId, int imgType, String albumid, List<String> ids) {
        return cloudCommand(deviceId, d -> OK);
    }
}
