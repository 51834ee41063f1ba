/*
 * Holds the integer ids that name event kinds: camera detections mostly from 100000 up, 433 sensor
 * alarms and battery states in the low hundreds and thousands, device and accessory kinds in round
 * hundreds, and a 300000 block that it shares with ServiceTypeID. Every id is a compile-time int
 * constant, so callers compare or switch on raw ints and the values are inlined into their
 * compiled code; changing a value needs those callers rebuilt. The nested EventType annotation has
 * source retention and lists no values, so it only marks an int as meant to be one of these ids,
 * and nothing checks it at runtime.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class EventTypeID {
    /**
     * The only instance, since the constructor is private; every id is static, so reading one does
     * not go through this object.
     */
    public static final EventTypeID INSTANCE = new EventTypeID();

    /**
     * -1 is the only negative id here, so it cannot be mistaken for a real event kind.
     */
    public static final int UNKNOWN = -1;

    /**
     * Zero is taken by this id, so an int field left at its default 0 reads as a remote-controller
     * event, not as UNKNOWN.
     */
    public static final int REMOTE_CTRLER = 0;

    // 移动侦测
    public static final int MOTION = 100000;

    // 人形侦测
    public static final int HUMAN_DETECT = 100001;

    // 人脸
    public static final int FACE = 100002;

    // 围栏移动进入
    public static final int FENCE_MOTION_IN = 100003;

    // 围栏移动离开
    public static final int FENCE_MOTION_OUT = 100004;

    // 围栏人形进入
    public static final int FENCE_HUMAN_IN = 100005;

    // 围栏人形离开
    public static final int FENCE_HUMAN_OUT = 100006;

    // 围栏人脸离开
    public static final int FENCE_FACE_OUT = 100008;

    // 围栏人脸进入
    public static final int FENCE_FACE_IN = 100007;

    // 移动侦测事件（车辆事件）
    public static final int MOTION_EVENT_CAR = 100009;

    // 电子围栏事件（进入）
    public static final int MOTION_EVENT_FENCE_IN = 100010;

    // 电子围栏事件（离开）
    public static final int MOTION_EVENT_FENCE_OUT = 100011;

    /**
     * 烟感
     */
    public static final int SMOKE_ALARM_433 = 201;

    /**
     * 燃气报警
     */
    public static final int GAS_ALARM_433 = 301;

    /**
     * 门磁开门
     */
    public static final int DOOR_MAGNETIC_OPEN_433 = 101;


    /**
     * 门磁关门
     */
    public static final int DOOR_MAGNETIC_CLOSE_433 = 102;

    /**
     * 门磁过低电量
     */
    public static final int DOOR_LOW_CURRENT_433 = 116;

    /**
     * 门磁低电量恢复
     */
    public static final int DOOR_MAGNETIC_LOW_RESTORY_433 = 117;

    /**
     * 插座开
     */
    public static final int SOCKET_OPEN_433 = 601;

    /**
     * 插座关
     */
    public static final int SOCKET_CLOSE_433 = 602;

    /**
     * 一氧化碳检测
     * */
    public static final int CO_SENSOR = 4000;
    /**
     * Its low-power and recovery ids are CMD_LOW_POWER_433 (4016) and CMD_LOW_POWER_RECOVERY_433
     * (4017), further down.
     */
    public static final int CMD_ALARM_433 = 4001;

    /**
     * 门铃
     */
    public static final int DOORBELL = 3400;

    /**
     * 3401 sits next to DOORBELL (3400), and the 433 doorbell ring and battery ids below reuse the
     * same 34xx block (3403, 3405, 3408).
     */
    public static final int DOORBELL_IOT = 3401;

    public static final int INTEL_LOCK = 3300;

    /**
     * Same name and value as in ServiceTypeID, as are WEBRTC_ALEXA and the 300000 to 300003,
     * 300007 and 300008 ids below, so such an id compares equal whichever class it was read from.
     */
    public static final int WEBRTC_GOOGLE_HOME = 300006;

    public static final int WEBRTC_ALEXA = 300005;

    /**
     * 电池阀
     * */
    public static final int BATTERY_VALVE = 2400;

    /**
     * 玻璃破碎
     * */
    public static final int GLASS_BROKEN_SENSOR = 2000;

    /**
     * 气浸/气敏、气感
     * */
    public static final int AIRFLOW_SENSOR = 2500;

    /**
     * 人体红外感应
     * */
    public static final int INFRARED_SENSOR = 2300;
    /**
     * 人体红外报警
     */
    public static final int HUMAN_IR_ALARM_433 = 701;

    /**
     * 水浸报警
     */
    public static final int WATER_ALARM_433 = 801;

    public static final int INNER_DOORBELL = 100100;
    /**
     * The 433 sensor families share offsets: the alarm id ends in 01, the low-power id in 16 and
     * its recovery in 17 (smoke 201/216/217, gas 301/316/317, infrared 701/716/717, water
     * 801/816/817, 901/916/917, and 4001/4016/4017); the door sensor uses 101/102 for open and
     * close and 116/117 for its battery.
     */
    public static final int SMOKE_GAS_ALARM_RECOVERY_433 = 317;
    public static final int SMOKE_LOW_POWER_RECOVERY_433 = 217;

    public static final int LOW_GAS_ALARM_SENSING_POWER_433 = 316;
    public static final int LOW_SMOKE_SENSING_POWER_433 = 216;
    public static final int ERG_LOW_POWER_RECOVERY_433 = 917;
    public static final int ERG_LOW_POWER_433 = 916;
    public static final int HUMAN_IR_LOW_POWER_RECOVERY_433 = 717;
    public static final int HUMAN_IR_LOW_POWER_433 = 716;
    public static final int WATER_LOW_POWER__RECOVERY_433 = 817;
    public static final int WATER_LOW_POWER_433 = 816;
    public static final int DOORBELL_RING_433 = 3408;
    public static final int DOORBELL_LOW_POWER_RECOVERY_433 = 3405;
    public static final int DOORBELL_LOW_POWER_433 = 3403;
    /**
     * STAY (101600) is a different id from STAY_REMINDER (100021) further down, so the two do not
     * compare equal.
     */
    public static final int STAY = 101600;
    public static final int LOW_POWER_ALARM = 101201;
    public static final int FORCE_REMOVE = 101500;
    public static final int PULL_OUT_TF_CARD = 101204;
    public static final int INSERT_TF_CARD = 101203;
    /**
     * LOW_POWER_ALARM, POWERON, INSERT_TF_CARD, PULL_OUT_TF_CARD, TF_CARD_ANOMALY and
     * INSUFFICIENT_DISK run without gaps from 101201 to 101206.
     */
    public static final int POWERON = 101202;
    public static final int CRY_DETECTION = 102800;
    public static final int FISH_MOMENT = 111101;
    public static final int FISH_DETECT = 111100;
    public static final int PET_IDENTIFICATION = 102900;
    public static final int ANTI_BULLYING = 109900;
    public static final int NON_MOTOR_DETECT = 108600;
    public static final int SIGNLANGUAGE_THUMB_DOWN = 103408;
    public static final int SIGNLANGUAGE_THUMB_UP = 103407;
    public static final int SIGNLANGUAGE_FINGER_HEART = 103406;
    public static final int SIGNLANGUAGE_SHH = 103405;
    public static final int SIGNLANGUAGE_LOWER_EIGHT = 103404;
    public static final int SIGNLANGUAGE_UPPER_EIGHT = 103403;
    public static final int SIGNLANGUAGE_PALM = 103402;
    /**
     * The eight hand-sign ids run from 103401 to 103408 without gaps, so a range test over
     * 103401..103408 matches exactly these.
     */
    public static final int SIGNLANGUAGE_OK = 103401;
    public static final int PARCEL_DETECTION = 200006;
    public static final int ELECTRIC_VEHICLE = 100020;
    public static final int FLOW_STATISTICS = 200005;
    public static final int CHARACTER_RECOGNITION = 200004;
    public static final int VOICE_ALARM_DETECT = 100400;//声音特征异常
    public static final int LICENSE_PLATE_RECOGNITION = 100016;//车牌识别
    /**
     * LIGHT_SWITCH through MULTI_CTR use round hundreds (400 to 3200) in the same low range as the
     * 433 sensor ids, so a new value there has to be checked against both groups.
     */
    public static final int LIGHT_SWITCH = 400;
    public static final int CURTAIN = 500;
    public static final int ALARM_BEER = 1000;
    public static final int JCAK_HVAC = 1100;
    public static final int MULTI_SWITCH = 1200;
    public static final int SHUTTER_MOTOR = 1300;
    public static final int MULTI_CTR = 3200;
    /**
     * 200000 opens the 2000xx block that also holds BIRD_DETECTION (200001), BIRD_RECOGNITION
     * (200002), SQUIRREL_DETECTION (200003) and the 200004 to 200006 ids above.
     */
    public static final int TO_BE_DETERMINED = 200000;
    public static final int ERG_ALARM_433 = 901;
    public static final int CMD_LOW_POWER_RECOVERY_433 = 4017;
    public static final int CMD_LOW_POWER_433 = 4016;
    /**
     * Larger than every other id in this class, so it cannot equal a real event kind.
     */
    public static final int ALL = 44444444;
    public static final int TEMP_HUMI = 4100;
    public static final int TF_CARD_ANOMALY = 101205;
    public static final int INSUFFICIENT_DISK = 101206;
    public static final int DEVICE_SLEEP_ALARM = 109302;
    /**
     * Offline, online and sleep form one block: 109300, 109301 and 109302.
     */
    public static final int DEVICE_ONLINE_ALARM = 109301;
    public static final int DEVICE_OFFLINE_ALARM = 109300;
    /**
     * 103700 to 103702 group the touch call with its answer and hang-up ids.
     */
    public static final int TOUCHCALL = 103700;
    public static final int VIDEO_CALL_ANSWER = 103701;
    public static final int VIDEO_CALL_HANG_UP = 103702;
    public static final int TYPE_PLAY_PHONE = 103900;
    public static final int TYPE_OUT_AREA = 108000; // 区域离开
    public static final int FALL_DETECTION = 102400; // 摔倒检测
    public static final int FLAME_DETECTION = 102500; // 火焰检测
    public static final int TYPE_FIRE_ALARM = 102600; // 消防告警
    public static final int TYPE_PERSONNEL_GATHERING = 107500; // 人员聚集
    public static final int TYPE_BRAWL = 107600; // 打架斗殴
    public static final int TYPE_PERSON_CROSS_LINE = 107700; // 绊线闯入
    public static final int TYPE_AREA_INVASION = 107800; // 区域入侵
    public static final int TYPE_ENTER_AREA = 107900; // 区域进入
    /**
     * 108300 differs from LICENSE_PLATE_RECOGNITION (100016), so the two plate events are told
     * apart by value.
     */
    public static final int TYPE_CEHCK_CAR = 108300; // 车牌检测

    // 人形越界
    public static final int HUMANOID_CROSSING = 100018;

    // 移动物体越界
    public static final int MOVING_OBJECT_CROSSED_THE_LINE = 100017;

    // 人脸越界
    public static final int FACE_CROSSING = 100019;

    // 戴口罩戴头盔
    public static final int TYPE_NO_HELMET = 106801; // 未戴头盔
    /**
     * In the helmet and vest pairs the 00 id is the worn case and the 01 id the not-worn case:
     * 106800/106801 and 106900/106901.
     */
    public static final int TYPE_HELMET = 106800; // 戴头盔
    public static final int TYPE_NO_SAFE_VEST = 106901; // 未穿安全背心
    public static final int TYPE_SAFE_VEST = 106900; // 穿安全背心
    public static final int TYPE_CHECK_MASK = 108400; // 口罩佩戴检测

    // 陪伴提醒
    public static final int STAY_REMINDER = 100021;

    // AI相册
    public static final int AI_ALBUM = 300007;

    // 鸟类检测
    public static final int BIRD_DETECTION = 200001;

    // 人脸检测
    public static final int FACE_DETECTION = 100015;

    // 离岗
    public static final int TYPE_LEAVE_JOB = 107000;

    // 在岗
    public static final int TYPE_ON_GUARD = 107001;

    // 吸烟
    public static final int TYPE_SOMKING = 107200;

    // 吸烟玩手机
    public static final int TYPE_SOMKING_PHONE = 107300;

    // 电动车进门
    public static final int TYPE_ELECTROMOBILE = 107100;

    // 快速移动
    public static final int TYPE_QUICK_TRAVEL = 107400;

    // 鸟类识别
    public static final int BIRD_RECOGNITION = 200002;

    // 松鼠检测
    public static final int SQUIRREL_DETECTION = 200003;

    // 烟火告警
    public static final int TYPE_SMOKE_FIRE_ALARM = 108200;

    // 垃圾满溢
    public static final int TYPE_TRASH_FULL = 108100;

    // gif人脸比对成功
    public static final int TYPE_COMPARE_FACE_SUCC = 100023;

    // gif人脸对比失败
    public static final int TYPE_COMPARE_FACE_FAIL = 100024;

    // 陌生人
    public static final int TYPE_STRANGER_ALARM = 100025;

    // 定时抓拍
    public static final int TIMING_CAPTURE_SETTINGS = 300000;
    // 定时提醒
    public static final int TIMING_REMINDER_SETTING = 300001;
    // 手势抓拍
    public static final int GESTURE_CAPTURE = 300002;
    // 手势语音调用
    public static final   int CLOUD_GESTURE_CALL = 300003;
    //无感云存
    public static final  int CLOUD_STORAGE_SERVICE  = 300004;
    //设备状态提醒
    public static final  int DEVICE_STATUS_ALARM = 300008;

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private EventTypeID() {
    }

    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

}
