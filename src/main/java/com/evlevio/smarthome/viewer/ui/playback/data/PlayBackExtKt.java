/*
 * Static helpers split a second count into hour, minute and second values or a zero-padded
 * "HH:mm:ss" string, parse colon-separated strings into DateTimeHM or DateTimeHMS, and order two
 * DateTimeHMS values; the class also holds int constants for playback data errors and time-search
 * modes.
 */
package com.evlevio.smarthome.viewer.ui.playback.data;

import java.util.List;

import kotlin.text.StringsKt;

public final class PlayBackExtKt {

    public static final int NO_ERROR = 0;
    public static final int EVENT_AND_RECORD_EMPTY = 1;
    public static final int NO_SD_CARD = 2;
    public static final int DEVICE_OFFLINE = 3;
    // 设备不支持云存储 4；设备支持云但用户没有开启 5
    public static final int NO_SUPPORT_CLOUD = 4;
    public static final int NOT_OPEN_CLOUD = 5;


    public static final int FIND_TIME_NEXT = 0;
    public static final int FIND_TIME_NEXT_JUMP_CURR = 1;
    public static final int FIND_TIME_PRE = 2;


    /**
     * Hours take whole 3600-second blocks, then minutes and seconds come from what remains, so
     * 3725 gives 1, 2, 5.
     */
    public static final DateTimeHMS handleSecondToHMS(int second) {
        int hour = second / 60 / 60;
        int minute = (second - hour * 3600) / 60;
        int s = second - hour * 3600 - minute * 60;
        return new DateTimeHMS(hour, minute, s);
    }

    public static final DateTimeHM handleSecondToHM(int second) {
        int hour = second / 60 / 60;
        int minute = (second - hour * 3600) / 60;
        return new DateTimeHM(hour, minute);
    }

    /**
     * A part below 10 gets one leading zero, so 3725 becomes "01:02:05"; hours of 100 or more
     * print every digit.
     */
    public static final String handleSecondToHMSString(int second) {
        int hour = second / 60 / 60;
        String h = hour < 10 ? "0" + hour : String.valueOf(hour);
        int minute = (second - hour * 3600) / 60;
        String m = minute < 10 ? "0" + minute : String.valueOf(minute);
        int s = second - hour * 3600 - minute * 60;
        String ss = s < 10 ? "0" + s : String.valueOf(s);
        return h + ":" + m + ":" + ss;
    }

    public static final DateTimeHM handleStringToHM(String dateStrHM) {
        // Fewer than two colon-separated fields throws IndexOutOfBoundsException, and a
        // non-numeric field throws NumberFormatException.
        List<String> dhs = StringsKt.split(dateStrHM, new String[]{":"}, false, 0);
        return new DateTimeHM(Integer.parseInt(dhs.get(0)),Integer.parseInt(dhs.get(1)));
    }

    public static final DateTimeHMS handleStringToHMS(String dateStrHMS) {
        List<String> dhs = StringsKt.split(dateStrHMS, new String[]{":"}, false, 0);
        return new DateTimeHMS(Integer.parseInt(dhs.get(0)),Integer.parseInt(dhs.get(1)),Integer.parseInt(dhs.get(2)));
    }

    /**
     * Returns 0 when all three fields match, 1 when date is later by hour, then minute, then
     * second, and -1 otherwise.
     */
    public static final int compareToHMS(DateTimeHMS date, DateTimeHMS other) {
        int hour = other.getHour();
        int minute = other.getMinute();
        int s = other.getSecond();
        if (date.getHour() == hour && date.getMinute() == minute && date.getSecond() == s) {
            return 0;
        } else if (date.getHour() > hour || (date.getHour() == hour && date.getMinute() > minute) ||(date.getHour() == hour && date.getMinute() == minute && date.getSecond() > s)){
            return 1;
        }
        return -1;
    }
}
