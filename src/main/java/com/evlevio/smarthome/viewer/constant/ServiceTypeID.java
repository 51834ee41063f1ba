/*
 * Holds the int ids of service kinds, all in a 300000 block, as compile-time constants that
 * callers inline and compare as raw ints. The ids 300000 to 300008 repeat the names and values of
 * EventTypeID's block, except that 300004 has no entry here. Several names also appear in
 * EventTypeID with other values (HUMAN_DETECT is 300027 here and 100001 there), so an event id and
 * a service id of the same name need not match. The ServiceType annotation, like EventType, has
 * source retention and lists no values, so it marks ints without any check.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ServiceTypeID {
    /**
     * The only instance, since the constructor is private; every id is static and is read without
     * it.
     */
    public static final ServiceTypeID INSTANCE = new ServiceTypeID();

    // 人形识别
    public static final int HUMAN_DETECT = 300027;

    // 动作侦测(移动侦测)
    public static final int MOTION = 300026;

    // 快递检测
    public static final int PARCEL_DETECTION = 300025;

    // 宠物识别
    public static final int PET_IDENTIFICATION = 300024;

    // 哭声检测
    public static final int CRY_DETECTION = 300023;

    // 烟火检测
    public static final int FLAME_DETECTION = 300022;

    // 摔倒检测
    public static final int FALL_DETECTION = 300020;

    // 电动车检测
    public static final int ELECTRIC_VEHICLE = 300019;

    // 人脸检测
    public static final int FACE_DETECTION = 300018;

    // 车牌识别
    public static final int TYPE_CHECK_CAR = 300017;


    // 电子围栏
    public static final int MOTION_EVENT_FENCE_IN = 300034;
    /**
     * In EventTypeID the same two names are 100010 and 100011, so the fence service ids never
     * equal the fence event ids.
     */
    public static final int MOTION_EVENT_FENCE_OUT = 300035;


    // 人脸检测
    public static final int FACE_SERVICE = 300033;

    // 备注
    public static final int NOTE_SERVICE = 300031;

    // 无广告服务
    public static final int AD_FREE_SERVICE = 300030;

    // 呼叫服务
    public static final int CALL_SERVICE = 300029;

    // 低功耗检测服务
    public static final int LOW_POWER_DETECT = 300028;


    /**
     * FACE_SERVICE (300033) and FACE_DETECTION (300018) share the same comment text but are
     * different ids.
     */
    public static final int TIMING_CAPTURE_SETTINGS = 300000;
    public static final int TIMING_REMINDER_SETTING = 300001;
    public static final int GESTURE_CAPTURE = 300002;
    public static final int CLOUD_GESTURE_CALL = 300003;
    public static final int WEBRTC_ALEXA = 300005;
    public static final int WEBRTC_GOOGLE_HOME = 300006;
    public static final int AI_ALBUM = 300007;
    /**
     * AI_ALARM_SERVICE and the two cloud storage ids have no counterpart in EventTypeID. The block
     * has gaps: 300004, 300014 to 300016, 300021, 300032, 300044, 300045, 300047 and 300049 have
     * no constant.
     */
    public static final int AI_ALARM_SERVICE = 300009;
    public static final int DEVICE_STATUS_ALARM = 300008;


    // 云存储服务
    public static final int CLOUD_DAY_SERVICE = 300011;
    public static final int CLOUD_EVENT_SERVICE = 300010;

    // 鸟类识别
    public static final int BIRD_RECOGNITION = 300012;

    // 松鼠检测
    public static final int SQUIRREL_DETECTION = 300013;

    // 声音事件截取
    public static final int SOUND_DETECTION = 300037;

    // 离岗检测
    public static final int TYPE_LEAVE_JOB = 300043;

    // 逗留提醒
    public static final int STAY_REMINDER = 300036;

    // 火焰事件截取
    public static final int FIRE_DETECTION = 300038;

    // 钓鱼检测
    public static final int FISH_CHECK_SERVICE = 300046;

    // 老年陪护服务
    public static final int AGED_CARE_SERVICE = 300039;

    // 厨房监控
    public static final int KITCHEN_MONITORING = 300040;

    // 阈值监控
    public static final int THRESHOLD_MONITORING = 300041;

    // 宠物监控
    public static final int PET_MONITORING = 300042;

    // PIR 人体红外
    public static final int PIR_DETECTION_SERVICE = 300048;

    // GPS 定位
    public static final int GPS_SERVICE = 300050;

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private ServiceTypeID() {
    }

    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceType {
    }
}
