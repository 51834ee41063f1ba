/*
 * Date and time helpers built on SimpleDateFormat and Calendar: they convert date strings between
 * patterns, shift dates by days or milliseconds, and count days and hours between instants. They
 * also turn durations, week-day lists and month indices into display text. The parsing and
 * formatting methods build a new SimpleDateFormat on each call and catch their parse failures,
 * returning "", 0, -1, null or the current time in place of an exception. Month names, week-day
 * names and download-time texts come from the app's string resources through MyApp's instance.
 */
package com.lanviza.ishome.util;

import android.text.TextUtils;

import com.lanviza.ishome.MyApp;

import app.res.R.string;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class DateUtils2 {

    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String DATE_PATTERN = "yyyy-MM-dd";

    public static String COMPACT_DATE_PATTERN = "yyyyMMdd";

    public static String DOT_DATE_PATTERN = "yyyy.MM.dd";

    /**
     * Dates as the server and the IoT box send them, and as the screens show them.
     */
    public static String sourceFormat = COMPACT_DATE_PATTERN;

    public static String targetFormat = DOT_DATE_PATTERN;

    /**
     * These repeat sourceFormat and targetFormat, and all four are non-final statics, so
     * reassigning one changes it for every reader.
     */
    public static String SOURCE_FORMAT = COMPACT_DATE_PATTERN;

    public static String TARGET_FORMAT = DOT_DATE_PATTERN;

    /**
     * The twelve names are read once, when the class is first loaded, in the language current
     * then; index 0 holds January and index 11 holds December.
     */
    public static List MONTH_NAMES = new ArrayList() {
        {
            add(MyApp.Companion.getInstance().getResources().getString(string.month_jan));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_feb));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_mar));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_apr));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_may));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_june));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_july));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_aug));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_sep));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_oct));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_nov));
            add(MyApp.Companion.getInstance().getResources().getString(string.month_dec));
        }
    };

    /**
     * Each thread gets its own SimpleDateFormat in DATE_TIME_PATTERN, because one instance must
     * not be shared across threads; the ThreadLocal is raw, so callers cast get() to
     * SimpleDateFormat.
     */
    public static ThreadLocal dateTimeFormat = new ThreadLocal() {
        @Override
        protected synchronized SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * 按指定的日历字段调整日期
     *
     * @param d
     * @param field
     * @param num
     * @return
     */
    private static Date addCalendarField(Date d, int field, int num) {
        // A null date gives null and not an exception.
        if (d == null) {
            return null;
        }
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(d);
        // Calendar.add rolls the larger fields over, so adding one day to the last day of a month
        // gives the first day of the next month.
        gc.add(field, num);
        return gc.getTime();
    }

    /**
     * Negative days move the date back.
     */
    public static Date addDays(Date d, int days) {
        return addCalendarField(d, Calendar.DATE, days);
    }

    /**
     * 日期时间格式化
     */

    public static String formatDate(String format, Date date) {
        // A null or empty pattern, or a null date, gives "". An invalid pattern still throws from
        // applyPattern.
        if (format == null || "".equals(format)) {
            return "";
        }

        if (date == null) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern(format);
        return formatter.format(date);
    }

    /**
     * 日期时间转换为Long型(毫秒数)
     *
     * @param dateStr
     * @return
     */
    public static Long parseDateTimeToLong(String dateStr) {
        // The input must be in DATE_TIME_PATTERN. dt starts as now, so a null or unparsable string
        // gives the current time in millis and not a failure.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date();
        try {
            dt = df.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.valueOf(dt.getTime());
    }

    public static long parseDateTimeToMillis(String value) {
        // Unlike parseDateTimeToLong, both empty input and unparsable input give 0 here.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 两个日期相差的天数
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static int daysBetween(Date firstDate, Date secondDate) {
        // Both dates are formatted and parsed again at second resolution, which drops their
        // milliseconds; any failure returns -1.
        SimpleDateFormat formatDate = new SimpleDateFormat(DATE_TIME_PATTERN);
        try {
            firstDate = formatDate.parse(formatDate.format(firstDate));
            secondDate = formatDate.parse(formatDate.format(secondDate));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(firstDate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(secondDate);
        long time2 = cal.getTimeInMillis();
        // This counts whole days of 86,400,000 ms, cut toward zero: a secondDate 36 hours after
        // firstDate gives 1, and 36 hours before gives -1.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // A day count outside the int range throws NumberFormatException in this string round
        // trip.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 两个日期相差的天数加一
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int daysBetweenInclusive(Date date1, Date date2) {
        // Both ends are counted, so two times on the same day give 1; the -1 that daysBetween
        // returns on failure becomes 0.
        return daysBetween(date1, date2) + 1;
    }

    /**
     * The date comes first here, while convertDateString takes it last. A null or unparsable date
     * gives "".
     */
    public static String convertDateFormat(String Date, String fromFormat, String toFormat) {
        DateFormat fromFormatter = new SimpleDateFormat(fromFormat);
        DateFormat toFormatter = new SimpleDateFormat(toFormat);
        Date date = new Date();
        try {
            date = fromFormatter.parse(Date);
            return toFormatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String formatDuration(int duration) {
        if (duration < 0) {
            return "";
        }
        // Seconds become minutes:seconds within the hour, and whole hours are dropped: 3725 gives
        // 125 seconds past the hour, written "02:05".
        return String.format("%02d:%02d", duration % 3600 / 60, duration % 3600 % 60);
    }

    public static String getCurrentDate() {
        // Today in DOT_DATE_PATTERN, in the device's time zone.
        DateFormat fromFormatter = new SimpleDateFormat(DOT_DATE_PATTERN);
        try {
            return fromFormatter.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTodayDate() {
        Format fromFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // SimpleDateFormat.format(Object) takes the boxed currentTimeMillis value as epoch
            // milliseconds.
            return fromFormatter.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCurrentTime(String format) {
        // An invalid pattern throws here, in the constructor, which sits outside the try, so that
        // exception reaches the caller.
        DateFormat fromFormatter = new SimpleDateFormat(format);
        try {
            return fromFormatter.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMonthName(int month) {
        // month is a 0-based index into MONTH_NAMES; a value outside 0..11 throws
        // IndexOutOfBoundsException.
        return (String) MONTH_NAMES.get(month);
    }

    public static String getCurrentTimestamp() {
        // Year down to seconds, written as 14 digits with no separators.
        DateFormat fromFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return fromFormatter.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取日期延后的日期字符串
     *
     * @param date
     * @param days
     * @return
     */
    public static String formatDateOffset(String date, int days) {
        // The input date must be in COMPACT_DATE_PATTERN; an empty or unparsable date makes the
        // offset start from today.
        DateFormat fromFormatter = new SimpleDateFormat(COMPACT_DATE_PATTERN);
        Date dt = new Date();
        if (!TextUtils.isEmpty(date)) {
            try {
                dt = fromFormatter.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DATE, days);

        // Calendar.MONTH is 0-based, hence the +1. Month and day are not zero-padded, so the ninth
        // day of the third month is written year.3.9.
        return c.get(Calendar.YEAR) + "."
                + (c.get(Calendar.MONTH) + 1)
                + "." + c.get(Calendar.DATE);
    }

    public static String formatTimestamp(String format, long timestamp) {
        DateFormat fromFormatter = new SimpleDateFormat(format);
        try {
            // timestamp is in seconds and is turned into the milliseconds that format expects.
            return fromFormatter.format(timestamp * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses with fromFormat and writes with toFormat; any failure gives "".
     */
    public static String convertDateString(String fromFormat, String toFormat, String timestamp) {
        DateFormat fromFormatter = new SimpleDateFormat(fromFormat);
        DateFormat toFormatter = new SimpleDateFormat(toFormat);
        try {
            return toFormatter.format(fromFormatter.parse(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 视频下载预计时间显示
     *
     * @param duration
     * @return
     */
    public static String formatVideoDownloadTime(int duration) {
        // Three ranges pick the text: up to 60 s passes the seconds, from 61 to 3600 s passes
        // minutes and leftover seconds, and above that passes hours, minutes and seconds, so 3725
        // passes 1, 2 and 5.
        if (duration < 0) {
            return "";
        } else if (duration <= 60) {
            return String.format(MyApp.Companion.getInstance().getResources().getString(string.msg_video_down_second), duration);
        } else if (duration > 60 && duration <= 3600) {
            return String.format(MyApp.Companion.getInstance().getResources().getString(string.msg_video_down_min), duration / 60, duration % 60);
        } else if (duration > 3600) {
            return String.format(MyApp.Companion.getInstance().getResources().getString(string.msg_video_down_houre), duration / 3600, (duration % 3600) / 60, (duration % 3600) % 60);
        }
        return "";
    }

    /**
     * 处理星期几字符串
     * 1 - 周一，2 - 周二，3 - 周三，4 - 周四，5 - 周五，6 - 周六，7 - 周日
     *
     * @param weeks
     * @return
     */
    public static String formatWeekDays(String weeks) {
        // Empty input gives the iot_name_one text. Only the exact string "1,2,3,4,5,6,7" gives the
        // every-day text; the same days in another order go through the loop below.
        if (TextUtils.isEmpty(weeks)) {
            return MyApp.Companion.getInstance().getString(string.iot_name_one);
        }

        if (weeks.equals("1,2,3,4,5,6,7")) {
            return MyApp.Companion.getInstance().getString(string.every_day);
        }

        String[] weekArray = weeks.split(",");
        StringBuilder builder = new StringBuilder();
        // Each code from 1 to 7 adds its day name in input order, with no separator added here;
        // any other token is skipped.
        for (int i = 0; i < weekArray.length; i++) {
            if (weekArray[i].equals("1")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_mon));
            } else if (weekArray[i].equals("2")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_tue));
            } else if (weekArray[i].equals("3")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_wed));
            } else if (weekArray[i].equals("4")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_thu));
            } else if (weekArray[i].equals("5")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_fri));
            } else if (weekArray[i].equals("6")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_sat));
            } else if (weekArray[i].equals("7")) {
                builder.append(MyApp.Companion.getInstance().getString(string.setting_alarm_notifications_sun));
            }
        }
        // A final comma is removed only when the last appended name ends with one.
        if (builder.toString().endsWith(",")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 将周一、周二、周三、周四、周五、周六周日转换为一串数字 1为周一-7为周日
     *
     * @param weeks
     * @return
     */
    public static int weekDaysToBitmask(String weeks) {
        // Code n adds bit n-1, so "1,3,7" gives 1 + 4 + 64 = 69. A repeated code is added again,
        // so "1,1" gives 2.
        int weeksBitmask = 0;
        if (!TextUtils.isEmpty(weeks)) {
            String[] weekArray = weeks.split(",");
            if (weekArray == null || weekArray.length == 0) {
                return 0;
            }
            for (int i = 0; i < weekArray.length; i++) {
                if (weekArray[i].equals("1")) {
                    weeksBitmask += 1;
                } else if (weekArray[i].equals("2")) {
                    weeksBitmask += 2;
                } else if (weekArray[i].equals("3")) {
                    weeksBitmask += 4;
                } else if (weekArray[i].equals("4")) {
                    weeksBitmask += 8;
                } else if (weekArray[i].equals("5")) {
                    weeksBitmask += 16;
                } else if (weekArray[i].equals("6")) {
                    weeksBitmask += 32;
                } else if (weekArray[i].equals("7")) {
                    weeksBitmask += 64;
                }
            }
        }
        return weeksBitmask;
    }

    /**
     * 获取某个日期到当前时间的时长小时数
     */
    public static int hoursUntil(String expireDate) {
        // expireDate is in DATE_TIME_PATTERN. One day is added to it, the whole hours from now are
        // taken, and one more is added: an expiry 10.5 hours ahead gives 34 + 1 = 35. An
        // unparsable date gives 0.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(DATE_TIME_PATTERN);
        try {
            Date dp = sdf.parse(expireDate);
            Date dnew = new Date();
            long adddate = 24 * 60 * 60 * 1000;
            return (int) ((dp.getTime() + adddate - dnew.getTime()) / (60 * 60 * 1000)) + 1;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 日期时间格式化，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        DateFormat dtFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return dtFormatter.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 日期时间格式化，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long milliSecond) {
        // milliSecond is epoch milliseconds, written in the device's time zone.
        DateFormat dtFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return dtFormatter.format(milliSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * elapsedTime is in seconds and is shown as hours:minutes, with the seconds dropped: 3725
     * gives 62 minutes, written "01:02". Below an hour the result is "00:MM", and from 100 hours
     * on it is the fixed "99:59:59".
     */
    public static String formatElapsedTime(int elapsedTime) {
        if (elapsedTime <= 0) {
            return "00:00";
        }

        String result = "";
        int totalMinute = elapsedTime / 60;
        if (totalMinute < 60) {
            result = "00:" + padTwoDigits(totalMinute);
        } else {
            int h = totalMinute / 60;
            if (h > 99) {
                return "99:59:59";
            }
            result = padTwoDigits(h) + ":" + padTwoDigits(totalMinute % 60);
        }
        return result;
    }

    public static Date parseDate(String date, String format) {
        // A null or empty date, or one that does not parse, gives null.
        if ((date == null) || ("".equals(date))) {
            return null;
        }

        try {
            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern(format);
            return formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only 0 to 9 get a leading zero; 10 and up and negatives are returned as they are, so -5
     * stays "-5".
     */
    public static String padTwoDigits(int val) {
        if ((val >= 0) && (val < 10)) {
            return "0" + Integer.toString(val);
        }
        return "" + val;
    }

    /**
     * time, read with format, moved by milliSecond and written back with format; time unchanged
     * if it does not parse.
     */
    public static String calculateByMilliSecond(String time, String format, long milliSecond) {
        // For example, "12:00" with "HH:mm" and 5,400,000 ms gives "13:30".
        Date date = parseDate(time, format);
        if (date == null) {
            return time;
        }
        return formatDate(format, new Date(date.getTime() + milliSecond));
    }

    public static String getMonthOfYear(int month) {
        return getMonthName(month);
    }

    public static String monthName(int month) {
        return getMonthName(month);
    }

    /**
     * Like parseDateTimeToLong, this falls back to the current time when the string does not
     * parse.
     */
    public static Long parseTime(String dateStr) {
        return parseDateTimeToLong(dateStr);
    }

    /**
     * Today in DATE_PATTERN.
     */
    public static String getDay() {
        return getTodayDate();
    }

    /**
     * An invalid pattern throws, as in formatCurrentTime.
     */
    public static String getDay(String pattern) {
        return formatCurrentTime(pattern);
    }

    /**
     * Today in DOT_DATE_PATTERN.
     */
    public static String currentDate() {
        return getCurrentDate();
    }

    /**
     * The date comes last here and first in convertFormat.
     */
    public static String convert(String fromFormat, String toFormat, String date) {
        return convertDateString(fromFormat, toFormat, date);
    }

    public static String convertFormat(String date, String fromFormat, String toFormat) {
        return convertDateFormat(date, fromFormat, toFormat);
    }

    /**
     * date (COMPACT_DATE_PATTERN) moved by days, as formatDateOffset writes it.
     */
    public static String plusDays(String date, int days) {
        // The result is year.month.day without zero padding, not DOT_DATE_PATTERN.
        return formatDateOffset(date, days);
    }
}
