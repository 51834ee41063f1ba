/*
 * Stands in for one camera as the vendor's camera platform knows it: the device itself (power,
 * hotspot, Wi-Fi, firmware, recordings, events) and the platform's cache of its configuration,
 * which NativeDevice's synchronous reads hand out. A test switches a camera on through
 * CameraPlatform.switchOnCamera; the camera then answers hotspot, LAN and QR pairing the way
 * a real one would, and joins the account that issued the bind code it is given.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.CamMngBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelInfoBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetPointBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceProtoEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

public final class PlatformDevice {

    /** One recording on the SD card or in the cloud. */
    static final class Recording {
        final long startMs;
        final int seconds;

        Recording(long startMs, int seconds) {
            this.startMs = startMs;
            this.seconds = seconds;
        }
    }

    final CameraPlatform platform;
    final String deviceId;
    final String license;
    String name;
    int deviceType = DeviceTypeEnum.CAMERA.intValue();
    String model = "IPC-C1";
    String firmware = "V1.0.0";
    /** A version the update server offers for this camera, null when it is up to date. */
    String offeredFirmware;

    // ---- the camera itself
    boolean poweredOn;
    /** On its home Wi-Fi and registered with the cloud. */
    boolean online;
    /** Serving its pairing hotspot (a camera with no Wi-Fi configured). */
    boolean hotspot;
    final String hotspotSsid;
    final String hotspotAddress;
    /** The phone has opened a direct link over the hotspot (NativePass.setApModeFlag). */
    boolean hotspotLinked;
    String lanAddress = "";
    /** On a network cable or mobile data (4G): on the network and the cloud without Wi-Fi. */
    boolean wiredOrMobile;
    String wifiSsid = "";
    String wifiPassword = "";
    String apPassword = "";
    final Map<String, Integer> visibleNetworks = new LinkedHashMap<>();

    // ---- binding
    /** The user the camera is bound to (bind code or group), "" when free. */
    String ownerId = "";
    String groupId = "";
    String joinTime = "";
    String offlineTime = "";

    // ---- cached configuration (what NativeDevice reads hand out)
    final DeviceBean deviceBean = new DeviceBean();
    final CameraBean camera = new CameraBean();
    CamMngBean camMng;
    final PresetInfo presets = new PresetInfo();
    final TFCardInfo tfCard = new TFCardInfo();
    final PowerInfo power = new PowerInfo();
    final WorkModeInfo workMode = new WorkModeInfo();
    final CloudRecordInfo cloudRecord = new CloudRecordInfo();
    final CloudSnapInfo cloudSnap = new CloudSnapInfo();
    final EventStoreInfo eventStore = new EventStoreInfo();
    final AudioMng audio = new AudioMng();
    final LedStatusInfo statusLed = new LedStatusInfo();
    final DnSetInfo dnSet = new DnSetInfo();
    final LogInfo log = new LogInfo();
    final OtaInfo ota = new OtaInfo();
    final MotionInfo motion = new MotionInfo();
    final BuzzerMng buzzer = new BuzzerMng();
    final BulbInfo bulb = new BulbInfo();
    final DevNetInfo net = new DevNetInfo();
    final AIInfoBean ai = new AIInfoBean();
    final FenceBean fence = new FenceBean();
    final AlgorithmInfoBean algorithms = new AlgorithmInfoBean();
    final IoTHubInfo iotHub = new IoTHubInfo();
    final NvrStorageBean nvrStorage = new NvrStorageBean();
    final NvrChannelConfigBean nvrChannels = new NvrChannelConfigBean();
    final ProtectionParamInternal protection = new ProtectionParamInternal();
    final List<NvrSubDevInfoBean> subDevices = new ArrayList<>();
    final List<TimePolicyBean> timePolicies = new ArrayList<>();
    final List<AlarmPolicyBean> alarmPolicies = new ArrayList<>();
    final List<InnerIoTBean> modules = new ArrayList<>();
    final Map<String, Object> settings = new LinkedHashMap<>();
    String appSettingJson = "";

    // ---- the camera's own functions, asked and set with custom data (NativeCmd.sendCustomData)
    /** What the camera can do: function name -> {"capability":1} (volumeAjust: horn and mic). */
    final JsonObject capabilities = new JsonObject();
    /** The camera's setting of each function it has: function name -> its fields. */
    final JsonObject functions = new JsonObject();
    /**
     * The IoT alarm hub built into some cameras, asked and set with custom data ({"devIOT...":...}):
     * exit_delay, in_delay, siren, siren_duration, alarm_push, arm_mode (0 disarmed, 1 home,
     * 2 away) and its arm_schedule entries. Null on a camera without one ({@link #fitIotHub}).
     */
    JsonObject iotAlarmHub;

    // ---- PTZ
    int pan;
    int tilt;
    /** 0 idle, 1 moving. */
    int ptzStatus;

    // ---- time
    String timeZoneId = TimeZone.getDefault().getID();
    String dstArea = "";
    int dst;
    int timeSync = 1;

    // ---- media
    final List<Recording> sdRecordings = new ArrayList<>();
    final List<Recording> cloudRecordings = new ArrayList<>();
    final List<EventBean> cloudEvents = new ArrayList<>();
    final List<EventBean> sdEvents = new ArrayList<>();
    final List<RingFileBn> sounds = new ArrayList<>();
    /** Audio frames the camera received from the phone (talk). */
    int talkFramesHeard;
    /** Decoded pictures of this camera's streams handed to the player. */
    int decodedFramesServed;

    // ---- firmware upgrade in progress
    boolean upgrading;

    PlatformDevice(CameraPlatform platform, String deviceId, String license, int index) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.license = license == null ? "" : license;
        this.name = deviceId;
        this.hotspotSsid = "IPC-" + deviceId + "-AP";
        this.hotspotAddress = "127.0.2." + (index % 250 + 1);
        visibleNetworks.put("HomeWiFi", 80);
        visibleNetworks.put("Neighbour", 40);

        List<StreamBean> streams = new ArrayList<>();
        streams.add(stream(0, 1280, 720));
        streams.add(stream(1, 640, 360));
        set(camera, "camid", 0);
        set(camera, "streamCount", streams.size());
        set(camera, "streamerList", streams);
        set(camera, "supportptz", 1);
        set(camera, "cameraOpenFlag", true);
        set(camera, "supportSetOSD", true);
        set(camera, "osdName", deviceId);
        set(camera, "mirrorAbility", 1);
        set(camera, "inversionAbility", 1);
        set(camera, "supportWDR", true);
        List<CameraBean> cameras = new ArrayList<>();
        cameras.add(camera);
        camMng = new CamMngBean(1, 0, cameras);

        presets.setSupportPreset(true);
        presets.setPresetList(new ArrayList<>());
        presets.setCruiseList(new ArrayList<>());
        presets.setCruiseAbility(1);

        tfCard.setStorageStatus(1);
        tfCard.setStorageAbility(1);
        tfCard.setLoopRecord(1);
        tfCard.setRecordStreamID(0);
        power.setPowersupply(1);
        statusLed.setLedStatusAbility(1);
        statusLed.setLedStatus(1);
        log.setLogCollectAbility(1);
        ota.setOTAAbility(1);
        motion.setUiMotionAbility(1);
        motion.setUiHumanAbility(1);
        net.setWifiAbility(1);
        net.setMacAddress(String.format(Locale.ROOT, "02:00:00:00:%02x:%02x", (index >> 8) & 0xff, index & 0xff));
        protection.setCurMode(0);
        protection.setParam("{}");
        dnSet.setUiSupportFlag(1);
        // built-in modules: motion (and human) detection, event push, SD card recording
        InnerIoTBean motionModule = CameraPlatform.module(AIIoTTypeEnum.MOTION.intValue(), 0,
                "{\"Motion\":{\"Sensitive\":\"40\",\"Status\":\"1\"},\"Human\":{\"Sensitive\":\"40\",\"Status\":\"0\"}}");
        motionModule.setProp("{\"MotionAbility\":1,\"TraceAbility\":0,\"HumanAbility\":1,\"FaceAbility\":0,\"DetectAreaAbility\":1}");
        modules.add(motionModule);
        modules.add(CameraPlatform.module(AIIoTTypeEnum.EVENT.intValue(), 0, "{}"));
        modules.add(CameraPlatform.module(AIIoTTypeEnum.RECORD.intValue(), 0,
                "{\"RecordLoop\":\"1\",\"RecordFull\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\",\"RecordMode\":1}"));
        String fullArea = "{\"x\":0,\"y\":0,\"w\":10000,\"h\":10000}";
        function("mdAlarmZone", "{\"enable\":0,\"area\":" + fullArea + "}");
        function("siren", "{\"switch\":0,\"enable\":0,\"volume\":80,\"sound\":0,\"duration\":10}");
        function("antiFlicker", "{\"frequence\":50}");
        function("volumeAjust", "{\"horn_volume\":50,\"mic_volume\":50}");
        function("parcelDetect", "{\"enable\":0,\"sensitivity\":1}");
        function("petDetect", "{\"enable\":0,\"sensitivity\":1,\"trace\":0,\"area\":" + fullArea + "}");
        function("vehicleDetect", "{\"enable\":0,\"sensitivity\":1,\"trace\":0,\"plateEnable\":0,\"plateConfidence\":80,\"area\":"
                + fullArea + "}");
        function("fallDetect", "{\"enable\":0,\"sensitivity\":1,\"trace\":0,\"area\":" + fullArea + "}");
        function("fireDetect", "{\"enable\":0,\"sensitivity\":1,\"trace\":0,\"area\":" + fullArea + "}");
        function("cryDetect", "{\"enable\":0,\"sensitivity\":1}");
        function("eleFence", "{\"enable\":0,\"pointNum\":0,\"points\":[]}");
        refreshDeviceBean();
    }

    private void function(String name, String setting) {
        JsonObject capability = new JsonObject();
        if (name.equals("volumeAjust")) {
            capability.addProperty("horn_capability", 1);
            capability.addProperty("mic_capability", 1);
        } else {
            capability.addProperty("capability", 1);
        }
        capabilities.add(name, capability);
        functions.add(name, JsonParser.parseString(setting));
    }

    private static StreamBean stream(int id, int width, int height) {
        StreamBean stream = new StreamBean();
        stream.setStreamId(id);
        VideoParamBean video = new VideoParamBean();
        video.setEncodeType(VideoEncTypeEnum.H264.intValue());
        video.setVideoWidth(width);
        video.setVideoHeight(height);
        video.setFrameRate(15);
        stream.setVideoParam(video);
        return stream;
    }

    static void set(Object bean, String field, Object value) {
        ReflectionHelpers.setField(bean, field, value);
    }

    /** The platform's device record is filled from the camera's own report. */
    void refreshDeviceBean() {
        set(deviceBean, "osType", OSTypeEnum.UNKNOWN.intValue());
        set(deviceBean, "deviceType", deviceType);
        set(deviceBean, "deviceVersion", firmware);
        set(deviceBean, "deviceName", name);
        set(deviceBean, "license", license);
        set(deviceBean, "deviceId", deviceId);
        set(deviceBean, "deviceModel", model);
        set(deviceBean, "supportCloudFlag", 1);
        set(deviceBean, "maxSessionCount", 4);
        set(deviceBean, "simList", new ArrayList<>());
        set(deviceBean, "dst", timeZoneId);
        set(deviceBean, "dstArea", dstArea);
        set(deviceBean, "dstUseFlag", dst);
        set(deviceBean, "autoSyncGmFlag", timeSync);
        net.setWifiSSID(wifiSsid);
        net.setSigStrength(online ? 80 : 0);
    }

    // ------------------------------------------------------------------ what a test does with it

    public String getDeviceId() {
        return deviceId;
    }

    /** The user the camera is bound to, "" when free. */
    public String getOwnerId() {
        synchronized (platform) {
            return ownerId;
        }
    }

    public String getLicense() {
        return license;
    }

    /** How many decoded pictures of this camera the library has handed to a player. */
    public int getDecodedFramesServed() {
        synchronized (platform) {
            return decodedFramesServed;
        }
    }

    /** Where the camera's PTZ head points: {pan, tilt} in degrees. */
    public int[] getPanTilt() {
        synchronized (platform) {
            return new int[] {pan, tilt};
        }
    }

    /** The names of the camera's PTZ presets, in the order it keeps them. */
    public List<String> presetNames() {
        synchronized (platform) {
            List<String> names = new ArrayList<>();
            for (PresetBean preset : presets.getPresetList()) {
                names.add(preset.getName());
            }
            return names;
        }
    }

    /** The camera's Bluetooth address (its MAC). */
    public String bluetoothAddress() {
        return net.getMacAddress().toUpperCase(Locale.ROOT);
    }

    /** The SSID of the pairing hotspot this camera serves while it has no Wi-Fi configured. */
    public String getHotspotSsid() {
        return hotspotSsid;
    }

    /** The camera's address on its own hotspot (the phone's gateway while connected to it). */
    public String getHotspotAddress() {
        return hotspotAddress;
    }

    public boolean isOnline() {
        return online;
    }

    public String getFirmwareVersion() {
        return firmware;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    /** The camera's name in the account's group. */
    public String getName() {
        synchronized (platform) {
            return name;
        }
    }

    /** The time zone area the camera keeps its clock in (setDstZone), "" until one is set. */
    public String getTimeZoneArea() {
        synchronized (platform) {
            return dstArea;
        }
    }

    /** How many talk (push) audio frames have reached the camera's speaker. */
    public int getTalkFramesHeard() {
        synchronized (platform) {
            return talkFramesHeard;
        }
    }

    /**
     * The camera reads a pairing QR code shown on the phone ("n=ssid&p=password&i=bindCode&..."),
     * joins that Wi-Fi and binds with the code, as a camera does with the QR the app shows.
     */
    public void scanQrCode(String content) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : content.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        String bindCode = fields.containsKey("i") ? fields.get("i") : fields.get("b");
        platform.cameraReceivesNetwork(this, fields.get("n"), fields.get("p"), bindCode);
    }

    /**
     * The camera's Bluetooth LE advertisement while it waits to be paired: the pairing service
     * (16-bit UUID 0x010A), its id as the local name, its name as service data and the maker's
     * manufacturer data. Empty once it is on Wi-Fi or switched off.
     */
    public byte[] getBluetoothAdvertisement() {
        synchronized (platform) {
            if (!poweredOn || !wifiSsid.isEmpty()) {
                return new byte[0];
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            adStructure(out, 0x02, new byte[] {0x0A, 0x01});
            adStructure(out, 0x09, deviceId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            adStructure(out, 0x16, name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            adStructure(out, 0xFF, ("HM" + license).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return out.toByteArray();
        }
    }

    private static void adStructure(java.io.ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    /**
     * The camera's pairing characteristic is written over Bluetooth LE: fields [length + 1, type,
     * bytes] for SSID (1), password (2), bind code (3), time zone (6) and country (7), optionally
     * after a one-byte header. The camera joins that Wi-Fi and binds with the code.
     */
    public boolean receiveBluetoothProvisioning(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return false;
        }
        Map<Integer, String> fields = new LinkedHashMap<>();
        int pos = payload[0] == 102 ? 1 : 0;
        while (pos + 1 < payload.length) {
            int length = payload[pos] & 0xff;
            int type = payload[pos + 1] & 0xff;
            if (length < 1 || pos + 1 + length > payload.length) {
                return false;
            }
            fields.put(type, new String(payload, pos + 2, length - 1, java.nio.charset.StandardCharsets.UTF_8));
            pos += 1 + length;
        }
        if (!fields.containsKey(1)) {
            return false;
        }
        synchronized (platform) {
            if (fields.containsKey(6) && !fields.get(6).isEmpty()) {
                timeZoneId = fields.get(6);
            }
        }
        platform.cameraReceivesNetwork(this, fields.get(1), fields.get(2), fields.get(3));
        return true;
    }

    /** A network cable is plugged into the camera: it joins the LAN and the cloud, unbound until added. */
    public void plugInCable() {
        platform.cameraOnNetworkWithoutWifi(this);
    }

    /** A SIM card with data goes into the (4G) camera: it joins the cloud, unbound until added. */
    public void insertSimCard() {
        platform.cameraOnNetworkWithoutWifi(this);
    }

    /** Power off: the camera drops off the network. */
    public void switchOff() {
        platform.cameraPower(this, false);
    }

    /** Power on again: a configured camera goes back online, an unconfigured one opens its hotspot. */
    public void switchOn() {
        platform.cameraPower(this, true);
    }

    /** Networks the camera sees when it scans for Wi-Fi. */
    public void setVisibleNetworks(Map<String, Integer> ssidToSignal) {
        synchronized (platform) {
            visibleNetworks.clear();
            visibleNetworks.putAll(ssidToSignal);
        }
    }

    /** The camera records a clip to its SD card. */
    public void recordToCard(long startMs, int seconds) {
        synchronized (platform) {
            sdRecordings.add(new Recording(startMs, seconds));
        }
    }

    /** The camera uploads a clip to cloud storage (only kept while cloud storage is on). */
    public void recordToCloud(long startMs, int seconds) {
        synchronized (platform) {
            cloudRecordings.add(new Recording(startMs, seconds));
        }
    }

    /** Switches the camera's cloud storage service on or off (payment is not part of the stand-in). */
    public void setCloudStorage(boolean on) {
        synchronized (platform) {
            cloudRecord.setUiSupportFlag(on ? 1 : 0);
        }
    }

    /**
     * The camera is fitted with an IoT module (a pet feeder unit, a PIR sensor, ...) of this
     * AIIoT type and id, its settings (Buss, and its Prop, where the app reads them) as given:
     * the platform and the PaaS device model (PaasApi) then list it.
     */
    public void fitModule(int ioTType, long ioTId, String bussJson) {
        synchronized (platform) {
            modules.removeIf(m -> m.getIotType() == ioTType && m.getIoTId() == ioTId);
            InnerIoTBean module = CameraPlatform.module(ioTType, ioTId, bussJson == null ? "{}" : bussJson);
            module.setProp(module.getBuss());
            modules.add(module);
        }
    }

    /**
     * The camera is fitted with (or its hub reset to) an IoT alarm hub: 30 s exit and 15 s entry
     * delay, siren and alarm push on, disarmed, no arm schedule.
     */
    public void fitIotHub() {
        synchronized (platform) {
            iotAlarmHub = JsonParser.parseString("{\"exit_delay\":30,\"in_delay\":15,\"siren\":1,\"siren_duration\":60,"
                    + "\"alarm_push\":1,\"arm_mode\":0,\"arm_schedule\":[]}").getAsJsonObject();
        }
    }

    /** The IoT hub's settings as JSON (with its arm_schedule), or null without a hub. */
    public String iotHubSettings() {
        synchronized (platform) {
            return iotAlarmHub == null ? null : iotAlarmHub.toString();
        }
    }

    /**
     * The device is an NVR with this many channels (numbered from 1, all free) and one disk of
     * diskMb megabytes: it searches its LAN for cameras and records those bound to its channels.
     */
    public void makeNvr(int channels, int diskMb) {
        synchronized (platform) {
            deviceType = DeviceTypeEnum.NVR.intValue();
            nvrChannels.setMaxChannels(channels);
            nvrChannels.getChannelInfos().clear();
            for (int ch = 1; ch <= channels; ch++) {
                nvrChannels.getChannelInfos().add(new NvrChannelInfoBean(ch, "", 0));
            }
            nvrStorage.setMode(0);
            nvrStorage.getStorageNodes().clear();
            nvrStorage.getStorageNodes().add(new NvrStorageNodeBean("/mnt/disk1", 1, diskMb, 0));
            subDevices.clear();
            refreshDeviceBean();
        }
    }

    /** The NVR channel a camera is bound to, as {channel: camera id} of the bound channels. */
    public Map<Integer, String> nvrBindings() {
        synchronized (platform) {
            Map<Integer, String> map = new LinkedHashMap<>();
            for (NvrChannelInfoBean ch : nvrChannels.getChannelInfos()) {
                if (ch.isBind() == 1) {
                    map.put(ch.getChannelID(), ch.getDeviceID());
                }
            }
            return map;
        }
    }

    /** The NVR's channel of this number, or null. */
    NvrChannelInfoBean nvrChannel(int channelId) {
        for (NvrChannelInfoBean ch : nvrChannels.getChannelInfos()) {
            if (ch.getChannelID() == channelId) {
                return ch;
            }
        }
        return null;
    }

    /** The NVR's record of its sub-devices follows its channels. */
    void refreshNvrSubDevices() {
        subDevices.clear();
        for (NvrChannelInfoBean ch : nvrChannels.getChannelInfos()) {
            if (ch.isBind() == 1) {
                PlatformDevice cam = platform.devices.get(ch.getDeviceID());
                subDevices.add(nvrSubDevice(cam, ch.getDeviceID(), ch.getChannelID()));
            }
        }
    }

    /** A camera as the NVR sees it on its LAN (channel 0 when not bound to one). */
    static NvrSubDevInfoBean nvrSubDevice(PlatformDevice cam, String deviceId, int channelId) {
        NvrSubDevInfoBean sub = new NvrSubDevInfoBean();
        sub.setChannelID(channelId);
        boolean online = cam != null && cam.poweredOn && cam.online;
        sub.setSubDevState(online ? (channelId > 0 ? SubDeviceStatusEnum.BOUND : SubDeviceStatusEnum.ONLINE).intValue()
                : SubDeviceStatusEnum.OFFLINE.intValue());
        sub.setSubDevAccessProto(SubDeviceProtoEnum.PRIVATE_PROTOCOL.intValue());
        sub.setSubDevName(cam == null ? deviceId : cam.name);
        sub.setSubDevIP(cam == null ? "" : cam.lanAddress);
        sub.setSubDevID(deviceId);
        sub.setFirmwareVersion(cam == null ? "" : cam.firmware);
        return sub;
    }

    /** The settings (Buss JSON) of a fitted module, or null. */
    public String moduleSettings(int ioTType, long ioTId) {
        synchronized (platform) {
            for (InnerIoTBean m : modules) {
                if (m.getIotType() == ioTType && m.getIoTId() == ioTId) {
                    return m.getBuss();
                }
            }
            return null;
        }
    }

    /**
     * The camera detects motion (or raises another event: its eventId is an EventTypeID code, 103700
     * a press of its call button): an event is stored and pushed to the account.
     */
    public void detectMotion(int eventId) {
        platform.cameraEvent(this, eventId);
    }

    /** The camera gets a second lens, both driven as one (camera work type 0, control of all lenses). */
    public void fitSecondLens() {
        synchronized (platform) {
            CameraBean lens = new CameraBean();
            set(lens, "camid", 1);
            set(lens, "streamCount", camera.getStreamerList().size());
            set(lens, "streamerList", camera.getStreamerList());
            set(lens, "cameraOpenFlag", true);
            List<CameraBean> cameras = new ArrayList<>(camMng.getCameraList());
            cameras.add(lens);
            camMng = new CamMngBean(cameras.size(), 0, cameras);
        }
    }

    /** The update server starts offering this firmware version for the camera. */
    public void offerFirmware(String version) {
        synchronized (platform) {
            offeredFirmware = version;
        }
    }

    /** The camera's current setting of one of its functions (custom data), as JSON, or null. */
    public String getFunction(String name) {
        synchronized (platform) {
            return functions.has(name) ? functions.get(name).toString() : null;
        }
    }

    /**
     * The camera runs on its battery, charged to this level: a low-power camera that can be woken
     * over the network.
     */
    public void runOnBattery(int level) {
        synchronized (platform) {
            workMode.setUiAwakeAbility(AwakeAbilityEnum.SUPPROT_AWAKE.intValue());
            power.setEnergyType(1);
            power.setPowersupply(0);
            power.setPowerLevel(level);
        }
    }

    // ------------------------------------------------------------------ platform side

    /**
     * The camera's answer to custom data from the app (JSON text): {"devCapabilitySet":...} asks
     * what it can do, {"devFunctionGet":{name:0,...}} asks for those functions' settings (answered
     * as {name:{...}}), {"devFunctionSet":{name:{...}}} changes the fields given and is echoed back;
     * such a settings answer sent back changed ({name:{...}} of its own functions, as the alarm
     * screen's parcel, pet and vehicle switches send it) changes them too, unanswered;
     * {"devIOT...":...} goes to its IoT hub ({@link #iotHubData}). Null (no answer) for anything else.
     */
    String customData(String json) {
        JsonObject request;
        try {
            request = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String hubAnswer = iotHubData(request);
        if (hubAnswer != null || request.keySet().stream().anyMatch(k -> k.startsWith("devIOT"))) {
            return hubAnswer;
        }
        if (request.has("devCapabilitySet")) {
            return capabilities.deepCopy().toString();
        }
        if (request.has("devFunctionGet") && request.get("devFunctionGet").isJsonObject()) {
            JsonObject reply = new JsonObject();
            for (String name : request.getAsJsonObject("devFunctionGet").keySet()) {
                if (functions.has(name)) {
                    reply.add(name, functions.get(name).deepCopy());
                }
            }
            return reply.size() == 0 ? null : reply.toString();
        }
        if (request.has("devFunctionSet") && request.get("devFunctionSet").isJsonObject()) {
            JsonObject changes = request.getAsJsonObject("devFunctionSet");
            for (String name : changes.keySet()) {
                if (functions.has(name) && changes.get(name).isJsonObject()) {
                    merge(functions.getAsJsonObject(name), changes.getAsJsonObject(name));
                }
            }
            return request.toString();
        }
        if (request.keySet().stream().allMatch(name -> functions.has(name) && request.get(name).isJsonObject())) {
            for (String name : request.keySet()) {
                merge(functions.getAsJsonObject(name), request.getAsJsonObject(name));
            }
        }
        return null;
    }

    /**
     * The IoT hub's answer to custom data, or null when the request is none of its: capability
     * (0 without a hub), its settings, its arm mode, a change of settings (the arm mode too) or of
     * one arm_schedule entry (added, replaced by id, or removed with "delete":1), and a reset to its
     * first settings.
     */
    private String iotHubData(JsonObject request) {
        if (request.has("devIOTCapabilitySet")) {
            JsonObject capability = new JsonObject();
            capability.addProperty("IOTCapability", iotAlarmHub == null ? 0 : 1);
            JsonObject reply = new JsonObject();
            reply.add("devIOTCapabilitySet", capability);
            return reply.toString();
        }
        if (iotAlarmHub == null) {
            return null;
        }
        if (request.has("devIOTInfoGet")) {
            JsonObject reply = new JsonObject();
            reply.add("devIOTInfoGet", iotAlarmHub.deepCopy());
            return reply.toString();
        }
        if (request.has("devIOTStateGet")) {
            JsonObject state = new JsonObject();
            state.add("IOTarmMode", iotAlarmHub.get("arm_mode"));
            JsonObject reply = new JsonObject();
            reply.add("devIOTStateGet", state);
            return reply.toString();
        }
        if (request.has("devIOTInfoSet") && request.get("devIOTInfoSet").isJsonObject()) {
            JsonObject changes = request.getAsJsonObject("devIOTInfoSet");
            int result = 1;
            for (String key : changes.keySet()) {
                JsonElement value = changes.get(key);
                if (key.equals("arm_schedule") && value.isJsonObject()) {
                    JsonObject entry = value.getAsJsonObject();
                    int id = entry.has("id") ? entry.get("id").getAsInt() : -1;
                    com.google.gson.JsonArray schedule = iotAlarmHub.getAsJsonArray("arm_schedule");
                    for (int i = schedule.size() - 1; i >= 0; i--) {
                        if (schedule.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                            schedule.remove(i);
                        }
                    }
                    if (!(entry.has("delete") && entry.get("delete").getAsInt() == 1)) {
                        schedule.add(entry.deepCopy());
                    }
                } else if (iotAlarmHub.has(key) && value.isJsonPrimitive()) {
                    iotAlarmHub.add(key, value.deepCopy());
                } else {
                    result = 0;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", result);
            JsonObject reply = new JsonObject();
            reply.add("devIOTInfoSet", answer);
            return reply.toString();
        }
        if (request.has("devIOTReset")) {
            fitIotHub();
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 1);
            JsonObject reply = new JsonObject();
            reply.add("devIOTReset", answer);
            return reply.toString();
        }
        return null;
    }

    private static void merge(JsonObject into, JsonObject changes) {
        for (String key : changes.keySet()) {
            JsonElement value = changes.get(key);
            if (value.isJsonNull()) {
                continue;
            }
            if (value.isJsonObject() && into.has(key) && into.get(key).isJsonObject()) {
                merge(into.getAsJsonObject(key), value.getAsJsonObject());
            } else {
                into.add(key, value.deepCopy());
            }
        }
    }

    int presence() {
        if (online) {
            return DeviceStatusEnum.CANUSE.intValue();
        }
        return workMode.supportAwake() && poweredOn ? DeviceStatusEnum.SLEEP.intValue() : DeviceStatusEnum.OFFLINE.intValue();
    }

    /** Reachable over P2P: online, or linked directly over its hotspot. */
    boolean reachable() {
        return poweredOn && (online || (hotspot && hotspotLinked));
    }

    PresetBean preset(int id) {
        for (PresetBean preset : presets.getPresetList()) {
            if (preset.getPresetId() == id) {
                return preset;
            }
        }
        return null;
    }

    void putPreset(int id, String name, String pic, double z) {
        PresetBean preset = preset(id);
        if (preset == null) {
            preset = new PresetBean();
            preset.setPresetId(id);
            presets.getPresetList().add(preset);
        }
        preset.setName(name);
        preset.setPicId(pic);
        PresetPointBean point = new PresetPointBean();
        set(point, "x", (double) pan);
        set(point, "y", (double) tilt);
        set(point, "z", z);
        preset.setPresetPoint(point);
    }

    CruiseBean cruise(int id) {
        for (CruiseBean cruise : presets.getCruiseList()) {
            if (cruise.getCruiseId() == id) {
                return cruise;
            }
        }
        return null;
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static long parse(String time) {
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    static List<String> recordingDays(List<Recording> recordings) {
        TreeSet<String> days = new TreeSet<>();
        for (Recording r : recordings) {
            days.add(day(r.startMs));
        }
        return new ArrayList<>(days);
    }

    static List<String> eventDays(List<EventBean> events) {
        TreeSet<String> days = new TreeSet<>();
        for (EventBean e : events) {
            if (e.getCreateTime().length() >= 10) {
                days.add(e.getCreateTime().substring(0, 10));
            }
        }
        return new ArrayList<>(days);
    }
}
