/*
 * Converts alarm schedule data between seconds of the day, weekday bitmasks and display strings.
 * Times count seconds since midnight and are printed as zero-padded "HH:mm"; week flags are seven
 * bits mapped to day numbers 1 to 7. getAlarmTimeDuration turns a TimePolicyBean into an
 * AlarmTimeDuration, filling in a full-day end and an all-week mask where the source holds 0.
 */
package com.hm.pass.utils;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.hm.bean.AlarmTimeDuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DeviceDetectHelperKt {

    public static final String getFormattedStartTime(AlarmTimeDuration alarmTimeDuration) {
        int startTime = alarmTimeDuration.getStartTime();
        // Minutes are what remains after whole hours: 5400 gives hour 1 and 90 - 60 = 30 minutes,
        // so "01:30".
        int hour = startTime / 3600;
        int minute = startTime / 60 - hour * 60;
        // Arrays.copyOf with length 2 yields an array of the same two values, which is passed as
        // the varargs of format.
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{hour, minute}, 2));
    }

    public static final Integer[] getWeekArray(AlarmTimeDuration alarmTimeDuration) {
        int week = alarmTimeDuration.getWeekFlag();
        int startTime = alarmTimeDuration.getStartTime();
        int endTime = alarmTimeDuration.getEndTime();
        List weekList = new ArrayList();
        // 0 and 127 (all seven bits set) both mean every day.
        if (week != 0 && week != 127) {
            // Bit 0 maps to day 1, and so on up to bit 6 for day 7; week 5 has bits 0 and 2 set,
            // which gives [1, 3].
            if ((week & 1) > 0) {
                weekList.add(1);
            }

            if ((week & 2) > 0) {
                weekList.add(2);
            }

            if ((week & 4) > 0) {
                weekList.add(3);
            }

            if ((week & 8) > 0) {
                weekList.add(4);
            }

            if ((week & 16) > 0) {
                weekList.add(5);
            }

            if ((week & 32) > 0) {
                weekList.add(6);
            }

            if ((week & 64) > 0) {
                weekList.add(7);
            }

            // A mask with only bits above 6 set, such as 128, leaves the list empty and falls back
            // to all seven days.
            return weekList.isEmpty() ? new Integer[]{1, 2, 3, 4, 5, 6, 7} : (Integer[])weekList.toArray(new Integer[0]);
        } else {
            return startTime == 0 && endTime == 86399 || startTime == 0 && endTime == 86340 ? new Integer[]{1, 2, 3, 4, 5, 6, 7} : new Integer[]{1, 2, 3, 4, 5, 6, 7};
        }
    }

    public static final String getFormattedStartTime(int startTime) {
        int hour = startTime / 3600;
        int minute = startTime / 60 - hour * 60;
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{hour, minute}, 2));
    }

    public static final Integer[] getWeekArray(int week) {
        List weekList = new ArrayList();
        if (week != 0 && week != 127) {
            if ((week & 1) > 0) {
                weekList.add(1);
            }

            if ((week & 2) > 0) {
                weekList.add(2);
            }

            if ((week & 4) > 0) {
                weekList.add(3);
            }

            if ((week & 8) > 0) {
                weekList.add(4);
            }

            if ((week & 16) > 0) {
                weekList.add(5);
            }

            if ((week & 32) > 0) {
                weekList.add(6);
            }

            if ((week & 64) > 0) {
                weekList.add(7);
            }

            return weekList.isEmpty() ? new Integer[]{1, 2, 3, 4, 5, 6, 7} : (Integer[])weekList.toArray(new Integer[0]);
        } else {
            return new Integer[]{1, 2, 3, 4, 5, 6, 7};
        }
    }

    public static final AlarmTimeDuration getAlarmTimeDuration(TimePolicyBean timePolicy) {
        int start = timePolicy.getStartTime();
        int end = timePolicy.getEndTime();
        // An end of 0 becomes 86399, the last second of the day.
        if (end == 0) {
            end = 86399;
        }

        int w = timePolicy.getWeekFlag();
        // Masks above 127, or equal to 0, become 127, which is all seven days; a negative mask is
        // kept as it is.
        if (w > 127 || w == 0) {
            w = 127;
        }

        return new AlarmTimeDuration(start, end, w, 0);
    }

    public static final String getFormattedAlarmPeriod(AlarmTimeDuration alarmTimeDuration) {
        int startTime = alarmTimeDuration.getStartTime();
        int endTime = alarmTimeDuration.getEndTime();
        int startHour = startTime / 3600;
        int startMinute = startTime / 60 - startHour * 60;
        // An end of 86400 is pulled back one second so it prints as 23:59 rather than 24:00; start
        // 0 with end 86400 gives "00:00 - 23:59".
        if (86400 == endTime) {
            --endTime;
        }

        int endHour = endTime / 3600;
        // For an end of 86399: hour 23, and 1439 % 60 = 59 minutes.
        int endMinute = endTime / 60 % 60;
        String start = String.format("%02d:%02d", Arrays.copyOf(new Object[]{startHour, startMinute}, 2));
        String end = String.format("%02d:%02d", Arrays.copyOf(new Object[]{endHour, endMinute}, 2));
        StringBuilder period = (new StringBuilder()).append(start).append(" - ").append(end);
        return period.toString();
    }

    public static final String getFormattedEndTime(AlarmTimeDuration alarmTimeDuration) {
        int endTime = alarmTimeDuration.getEndTime();
        if (86400 == endTime) {
            --endTime;
        }

        int endHour = endTime / 3600;
        int endMinute = endTime / 60 % 60;
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{endHour, endMinute}, 2));
    }
}
