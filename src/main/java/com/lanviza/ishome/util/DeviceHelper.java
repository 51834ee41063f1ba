package com.lanviza.ishome.util;

import android.content.Context;
import android.os.Build;

import app.res.R;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import eventutil.AppConstants;

/**
 * 设备工具类
 */
public final class DeviceHelper {

    public static final DeviceHelper INSTANCE = new DeviceHelper();

    private DeviceHelper() {
    }

    /**
     * Checks run in this order and the first match wins. Both the "OPPO" and "realme" checks yield
     * "OPPO". A manufacturer matching none of the checks yields an empty string.
     */
    public final String getManufacturerName () {
        String manufacturer = Build.MANUFACTURER;
        String name;
        if (y8.i_2.v(manufacturer, "Huawei",true) || y8.i_2.v(manufacturer, "HUAWEI", true)) {
            name = "Huawei";
        } else if (y8.i_2.v(manufacturer, "xiaomi", true)) {
            name = "xiaomi";
        } else if (!y8.i_2.v(manufacturer, "OPPO",true) && !y8.i_2.v(manufacturer, "realme",true)) {
            if (y8.i_2.v(manufacturer, "VIVO", true)) {
                name = "VIVO";
            } else if (y8.i_2.v(manufacturer, "HONOR", true)) {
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
     * The fixed ids and the AlarmEventType values are tested before AppConstants.isIotEvent, so
     * they keep their own text. Unmatched ids give an empty string.
     */
    public final String getEventDescription(Context context, EventBean bean) {
        int eventId = bean.getEventId();
        if (eventId == AlarmEventType.MOTION.getValue()) {
            String text = context.getResources().getString(R.string.msg_move_decationn);
            return text;
        } else if (eventId == 100001) {
            String text = context.getResources().getString(R.string.msg_human_decationn);
            return text;
        } else if (eventId == 100002) {
            String text = context.getResources().getString(R.string.eventtype_face);
            return text;
        } else if (eventId == AlarmEventType.AUIDO_ALARM.getValue()) {
            String text = context.getResources().getString(R.string.audio_detection);
            return text;
        } else if (eventId == 103700) {
            String text = context.getResources().getString(R.string.vovice_call);
            return text;
        } else if (AppConstants.isIotEvent(eventId)) {
            String text = context.getResources().getString(R.string.alarm_iot);
            return text;
        } else {
            return "";
        }
    }
}
