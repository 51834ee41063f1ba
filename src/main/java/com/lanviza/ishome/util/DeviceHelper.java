/*
 * Static helpers that reduce the device manufacturer to one of a few fixed labels and turn an
 * event's integer id into a localized description. Both methods are static and the class has no
 * fields besides INSTANCE and its alias typeResolver, which refer to the same stateless object.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.os.Build;

import app.res.R;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

/**
 * 设备工具类
 */
public final class DeviceHelper {

    public static final DeviceHelper INSTANCE = new DeviceHelper();

    public static final DeviceHelper typeResolver = INSTANCE;

    private DeviceHelper() {
    }

    /**
     * Every comparison ignores case, so the second check in the first condition matches the same
     * strings as the first. Two different manufacturer strings end in the final else and share one
     * label. Any other value gives an empty string.
     */
    public static String getManufacturerName () {
        String manufacturer = Build.MANUFACTURER;
        String name;
        if (kotlin.text.StringsKt.equals(manufacturer, "Huawei",true) || kotlin.text.StringsKt.equals(manufacturer, "HUAWEI", true)) {
            name = "Huawei";
        } else if (kotlin.text.StringsKt.equals(manufacturer, "xiaomi", true)) {
            name = "xiaomi";
        } else if (!kotlin.text.StringsKt.equals(manufacturer, "OPPO",true) && !kotlin.text.StringsKt.equals(manufacturer, "realme",true)) {
            if (kotlin.text.StringsKt.equals(manufacturer, "VIVO", true)) {
                name = "VIVO";
            } else if (kotlin.text.StringsKt.equals(manufacturer, "HONOR", true)) {
                name = "HONOR";
            } else {
                name = "";
            }
        } else {
            name = "OPPO";
        }
        return name;
    }

    /**
     * Checks the id against the two AlarmEventType values and three literal ids, then falls back
     * to AppConstants.isIotEvent. The first match wins, and an id that matches nothing gives an
     * empty string.
     */
    public static String getEventDescription(Context context, EventBean bean) {
        int eventId = bean.getEventId();
        if (eventId == AlarmEventType.MOTION.getValue()) {
            return context.getResources().getString(R.string.msg_move_decationn);
        } else if (eventId == 100001) {
            return context.getResources().getString(R.string.msg_human_decationn);
        } else if (eventId == 100002) {
            return context.getResources().getString(R.string.eventtype_face);
        } else if (eventId == AlarmEventType.AUIDO_ALARM.getValue()) {
            return context.getResources().getString(R.string.audio_detection);
        } else if (eventId == 103700) {
            return context.getResources().getString(R.string.vovice_call);
        } else if (AppConstants.isIotEvent(eventId)) {
            return context.getResources().getString(R.string.alarm_iot);
        } else {
            return "";
        }
    }
}
