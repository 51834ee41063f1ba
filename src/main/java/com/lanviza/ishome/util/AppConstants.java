package com.lanviza.ishome.util;

import android.Manifest;
import android.util.SparseIntArray;

import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.lanviza.ishome.MyApp;

import app.res.AttrRes;
import app.res.StringResources;

import java.util.regex.Pattern;

/**
 * 常量类，硬编码常量
 */
public abstract class AppConstants {

    public static final Long TIMEOUT_SHORT = 8000L;

    public static final Long TIMEOUT_LONG = 10000L;

    public static final Long RETRY_INTERVAL = 1000L;

    /**
     * Matches only a bare 11-digit number starting with 1: a listed two-digit prefix, then 8 more
     * digits. A country code, spaces or dashes fail.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("^((13[0-9])|(14[014-9])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$");
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?![\\d]+$)(?![a-z]+$)(?![A-Z]+$)(?![~!@#$%^&*.]+$)[\\da-zA-Z~!@#$%^&*.]{6,16}${6,}$");
    /**
     * Matches resultStatus= followed by one brace block. The block may not itself contain a
     * closing brace.
     */
    public static final Pattern RESULT_STATUS_PATTERN = Pattern.compile("resultStatus=\\{([^}])*\\}");
    /**
     * Fields must come in exactly this order: f, d (a single digit), w and u (digits), p, then s
     * with at least ten letters or digits. Any other order or character fails.
     */
    public static final Pattern PAY_PARAMS_PATTERN = Pattern.compile("^(f)=([0-9a-zA-Z])+&(d)=(\\d)&(w)=([0-9])+&(u)=([0-9])+&(p)=([0-9a-zA-Z])+&(s)=([0-9a-zA-Z]){10,}$");
    /**
     * Same layout as PAY_PARAMS_PATTERN, with b in the place of p.
     */
    public static final Pattern BIND_PARAMS_PATTERN = Pattern.compile("^(f)=([0-9a-zA-Z])+&(d)=(\\d)&(w)=([0-9])+&(u)=([0-9])+&(b)=([0-9a-zA-Z])+&(s)=([0-9a-zA-Z]){10,}$");

    /**
     * EventBean KEY
     */
    public static String eventBeanKey = "eventBean";

    /**
     * 设备名称
     */
    public static String deviceNameKey = "devicename";

    /**
     * 设备图片
     */
    public static String deviceImageNameKey = "deviceimagename";

    /**
     * 相机权限
     */
    public static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 定位权限
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The location set plus the two Bluetooth runtime permissions. These two constants exist only
     * from Android 12 (API 31).
     */
    public static final String[] LOCATION_BLUETOOTH_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
    };

    /**
     * 定位权限
     */
    public static final String[] LOCATION_SCAN_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 录音权限
     */
    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 存储权限
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 通讯录
     */
    public static final String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    public static final Integer Time_other_1s = 1000;

    public static final Integer Time_8s = 8000;

    public static final Integer Time_10s = 10000;

    /**
     * Intent extra key of the IoT screens (the IOTChildInfo being shown or edited): the manager
     * puts and reads it under one name, the edit screen under the other, so both name one key.
     */
    public static final String IOT_INFO = "IOT_INFO";

    public static final String EXTRA_IOT_CHILD_INFO = IOT_INFO;

    /**
     * Markers of the IoT box's custom-command replies: the JSON key each reply carries, as its
     * Rsp* bean names it. The reply JSON starts with the key where a caller tests startsWith.
     */
    public static final String IOT_devIOTInfoSet = "{\"devIOTInfoSet\"";

    public static final String RSP_DEVIOTINFOGET = "devIOTInfoGet";

    public static final String RSP_IOTCHILDNUM = "{\"devIOTChildInfoGet\"";

    public static final String RSP_IOTCapability = "devIOTCapabilitySet";

    public static final String RSP_DEVIOTRESET = "devIOTReset";

    /**
     * The days reply (IOTlogDaysGet inside devIOTLogGet) and the log list reply (IOTLog inside
     * devIOTLogGet).
     */
    public static final String RSP_DEVIOTLOGGET = "\"IOTlogDaysGet\"";

    public static final String RSP_DEVIOTLOGGET_LIST = "\"IOTLog\"";

    /**
     * Event texts of the IoT sub-devices, keyed by the event code the box reports (appCode).
     * The 433 codes are EventTypeID's: the sub-device type times 100, plus 1 for its alarm (the
     * door contact has 1 open and 2 closed), 16 for low battery and 17 for battery restored;
     * the doorbell has its own ring and battery codes.
     */
    private static final SparseIntArray IOT_EVENT_TEXTS = new SparseIntArray();

    /**
     * Names of the sub-device types (IOTChildInfo type, the cloud's category): the 433 type codes,
     * 0 for the remote control.
     */
    private static final SparseIntArray IOT_TYPE_NAMES = new SparseIntArray();

    /**
     * Texts of the box log entries (textid): 1-3 the remote control keys, 4-6 the arm modes
     * set, then door opened, door closed, detector alarm, tamper alarm and power failure.
     */
    private static final SparseIntArray IOT_LOG_TEXTS = new SparseIntArray();

    /**
     * Names of the camera events beyond motion, human, sound and call.
     */
    private static final SparseIntArray EVENT_NAMES = new SparseIntArray();

    static {
        IOT_EVENT_TEXTS.put(EventTypeID.DOOR_MAGNETIC_OPEN_433, StringResources.alarm_dckm_1);
        IOT_EVENT_TEXTS.put(EventTypeID.DOOR_MAGNETIC_CLOSE_433, StringResources.alarm_dcgb);
        IOT_EVENT_TEXTS.put(EventTypeID.DOOR_LOW_CURRENT_433, StringResources.alarm_dcgb_1);
        IOT_EVENT_TEXTS.put(EventTypeID.DOOR_MAGNETIC_LOW_RESTORY_433, StringResources.alarm_dcgb_2);
        IOT_EVENT_TEXTS.put(EventTypeID.SMOKE_ALARM_433, StringResources.alarm_ygbj);
        IOT_EVENT_TEXTS.put(EventTypeID.LOW_SMOKE_SENSING_POWER_433, StringResources.alarm_ygdld);
        IOT_EVENT_TEXTS.put(EventTypeID.SMOKE_LOW_POWER_RECOVERY_433, StringResources.alarm_ygddhf);
        IOT_EVENT_TEXTS.put(EventTypeID.GAS_ALARM_433, StringResources.alarm_mqbj);
        IOT_EVENT_TEXTS.put(EventTypeID.LOW_GAS_ALARM_SENSING_POWER_433, StringResources.alarm_mqdld);
        IOT_EVENT_TEXTS.put(EventTypeID.SMOKE_GAS_ALARM_RECOVERY_433, StringResources.alarm_mqddhf);
        IOT_EVENT_TEXTS.put(EventTypeID.HUMAN_IR_ALARM_433, StringResources.alarm_rthwcf);
        IOT_EVENT_TEXTS.put(EventTypeID.HUMAN_IR_LOW_POWER_433, StringResources.alarm_rthwdd);
        IOT_EVENT_TEXTS.put(EventTypeID.HUMAN_IR_LOW_POWER_RECOVERY_433, StringResources.alarm_rthwdd_1);
        IOT_EVENT_TEXTS.put(EventTypeID.WATER_ALARM_433, StringResources.alarm_sjgj);
        IOT_EVENT_TEXTS.put(EventTypeID.WATER_LOW_POWER_433, StringResources.alarm_sjddl);
        IOT_EVENT_TEXTS.put(EventTypeID.WATER_LOW_POWER__RECOVERY_433, StringResources.alarm_sjdlhf);
        IOT_EVENT_TEXTS.put(EventTypeID.ERG_ALARM_433, StringResources.alarm_jjbj);
        IOT_EVENT_TEXTS.put(EventTypeID.ERG_LOW_POWER_433, StringResources.alarm_jjbj_1);
        IOT_EVENT_TEXTS.put(EventTypeID.ERG_LOW_POWER_RECOVERY_433, StringResources.alarm_jjbj_2);
        IOT_EVENT_TEXTS.put(EventTypeID.GLASS_BROKEN_SENSOR + 1, StringResources.alarm_blpscgq);
        IOT_EVENT_TEXTS.put(EventTypeID.GLASS_BROKEN_SENSOR + 16, StringResources.alarm_blpscgq_1);
        IOT_EVENT_TEXTS.put(EventTypeID.GLASS_BROKEN_SENSOR + 17, StringResources.alarm_blpscgq_2);
        IOT_EVENT_TEXTS.put(EventTypeID.INFRARED_SENSOR + 1, StringResources.alarm_hwds);
        IOT_EVENT_TEXTS.put(EventTypeID.INFRARED_SENSOR + 16, StringResources.alarm_hwds_1);
        IOT_EVENT_TEXTS.put(EventTypeID.INFRARED_SENSOR + 17, StringResources.alarm_hwds_2);
        IOT_EVENT_TEXTS.put(EventTypeID.DOORBELL_RING_433, StringResources.alarm_mlan);
        IOT_EVENT_TEXTS.put(EventTypeID.DOORBELL_LOW_POWER_433, StringResources.alarm_mldd);
        IOT_EVENT_TEXTS.put(EventTypeID.DOORBELL_LOW_POWER_RECOVERY_433, StringResources.alarm_mlddhf);
        IOT_EVENT_TEXTS.put(EventTypeID.CMD_ALARM_433, StringResources.alarm_yyhttcqbj);
        IOT_EVENT_TEXTS.put(EventTypeID.CMD_LOW_POWER_433, StringResources.alarm_yyhttcqddl);
        IOT_EVENT_TEXTS.put(EventTypeID.CMD_LOW_POWER_RECOVERY_433, StringResources.alarm_yyhttcqdlhf);
        IOT_EVENT_TEXTS.put(EventTypeID.TEMP_HUMI + 1, StringResources.alarm_wsdcgq);
        IOT_EVENT_TEXTS.put(EventTypeID.TEMP_HUMI + 16, StringResources.alarm_wsdcgq_1);
        IOT_EVENT_TEXTS.put(EventTypeID.TEMP_HUMI + 17, StringResources.alarm_wsdcgq_2);

        IOT_TYPE_NAMES.put(EventTypeID.REMOTE_CTRLER, StringResources.iot_type_ykq);
        IOT_TYPE_NAMES.put(EventTypeID.DOOR_MAGNETIC_OPEN_433 / 100, StringResources.iot_type_mc);
        IOT_TYPE_NAMES.put(EventTypeID.SMOKE_ALARM_433 / 100, StringResources.iot_type_yw);
        IOT_TYPE_NAMES.put(EventTypeID.GAS_ALARM_433 / 100, StringResources.iot_type_rq);
        IOT_TYPE_NAMES.put(EventTypeID.HUMAN_IR_ALARM_433 / 100, StringResources.iot_type_rthw);
        IOT_TYPE_NAMES.put(EventTypeID.WATER_ALARM_433 / 100, StringResources.iot_type_sj);
        IOT_TYPE_NAMES.put(EventTypeID.ERG_ALARM_433 / 100, StringResources.iot_type_jjan);
        IOT_TYPE_NAMES.put(EventTypeID.GLASS_BROKEN_SENSOR / 100, StringResources.iot_type_blps);
        IOT_TYPE_NAMES.put(EventTypeID.INFRARED_SENSOR / 100, StringResources.iot_type_hwds);
        IOT_TYPE_NAMES.put(EventTypeID.DOORBELL / 100, StringResources.iot_type_ml);
        IOT_TYPE_NAMES.put(EventTypeID.CO_SENSOR / 100, StringResources.iot_type_yyht);
        IOT_TYPE_NAMES.put(EventTypeID.TEMP_HUMI / 100, StringResources.iot_type_hjtcq);

        IOT_LOG_TEXTS.put(1, StringResources.iot_type_ykq_1);
        IOT_LOG_TEXTS.put(2, StringResources.iot_type_ykq_2);
        IOT_LOG_TEXTS.put(3, StringResources.iot_type_ykq_3);
        IOT_LOG_TEXTS.put(4, StringResources.iot_type_wcbf_4);
        IOT_LOG_TEXTS.put(5, StringResources.iot_type_wcbf_5);
        IOT_LOG_TEXTS.put(6, StringResources.iot_type_wcbf_6);
        IOT_LOG_TEXTS.put(7, StringResources.iot_item_km);
        IOT_LOG_TEXTS.put(8, StringResources.iot_item_gm);
        IOT_LOG_TEXTS.put(9, StringResources.iot_item_bjtcq);
        IOT_LOG_TEXTS.put(10, StringResources.iot_item_fcbj);
        IOT_LOG_TEXTS.put(11, StringResources.iot_item_ddybj);

        EVENT_NAMES.put(EventTypeID.FACE, StringResources.alarm_face_detect_label);
        EVENT_NAMES.put(EventTypeID.CRY_DETECTION, StringResources.alarm_cry_detection);
        EVENT_NAMES.put(EventTypeID.PET_IDENTIFICATION, StringResources.alarm_pet_detection);
        EVENT_NAMES.put(EventTypeID.FALL_DETECTION, StringResources.alarm_fall_detection);
        EVENT_NAMES.put(EventTypeID.FLAME_DETECTION, StringResources.alarm_pyrotechnic_detection);
        EVENT_NAMES.put(EventTypeID.TYPE_SMOKE_FIRE_ALARM, StringResources.alarm_pyrotechnic_detection);
        EVENT_NAMES.put(EventTypeID.PARCEL_DETECTION, StringResources.alarm_bag_detection);
        EVENT_NAMES.put(EventTypeID.TYPE_AREA_INVASION, StringResources.alarm_electronic_fence);
        EVENT_NAMES.put(EventTypeID.TYPE_ENTER_AREA, StringResources.alarm_electronic_fence);
        EVENT_NAMES.put(EventTypeID.TYPE_OUT_AREA, StringResources.alarm_electronic_fence);
        EVENT_NAMES.put(EventTypeID.BIRD_RECOGNITION, StringResources.service_brid);
        EVENT_NAMES.put(EventTypeID.SQUIRREL_DETECTION, StringResources.service_squirrel);
    }

    private static String text(int resId) {
        return MyApp.Companion.getInstance().getString(resId);
    }

    /**
     * IoT sub-device events have codes below the camera events (100000 and up).
     */
    public static boolean isIotEvent(int eventId) {
        return eventId > 0 && eventId < EventTypeID.MOTION;
    }

    /**
     * The text of an IoT event, alarm_iot for a code without its own text.
     */
    public static String getIotEventName(int eventId) {
        return text(IOT_EVENT_TEXTS.get(eventId, StringResources.alarm_iot));
    }

    /**
     * The title of an IoT event's banner or notification.
     */
    public static String getEventMessage(int eventId) {
        return getIotEventName(eventId);
    }

    public static String getTypeName(int type) {
        return text(IOT_TYPE_NAMES.get(type, StringResources.iot_type_other));
    }

    /**
     * The cloud's sub-device category is the sub-device type.
     */
    public static String getCategoryName(int category) {
        return getTypeName(category);
    }

    public static String getTextById(int textId) {
        return text(IOT_LOG_TEXTS.get(textId, StringResources.iot_type_other));
    }

    /**
     * The name of an arm mode (0 disarmed, 1 home, 2 away), as the mode list shows it.
     */
    public static String getArmModeName(int armMode) {
        String[] names = MyApp.Companion.getInstance().getResources().getStringArray(AttrRes.iot_model);
        return armMode >= 0 && armMode < names.length ? names[armMode] : "";
    }

    public static boolean hasEventName(int eventId) {
        return EVENT_NAMES.indexOfKey(eventId) >= 0;
    }

    public static String getEventName(int eventId) {
        return hasEventName(eventId) ? text(EVENT_NAMES.get(eventId)) : "";
    }

    /**
     * Camera alarm events shown in the message list besides motion, human, sound and call.
     */
    public static boolean isAlarmEventId(int eventId) {
        return hasEventName(eventId);
    }

    /**
     * Events of the timeline's row of other events: the named camera events other than motion,
     * human, sound and call.
     */
    public static boolean isOtherAlarmEvent(int eventId) {
        return hasEventName(eventId);
    }
}
