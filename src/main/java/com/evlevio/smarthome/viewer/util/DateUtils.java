/*
 * Converts between formatted date strings, epoch milliseconds or seconds, and "HH:mm" or
 * "HH:mm:ss" clock strings, and measures day, hour or minute distances between times. The static
 * methods on DateUtils hand their work to one Companion instance, which holds all the logic. No
 * state is shared between calls because formatters are created inside each method. Parsing and
 * formatting use the device's default time zone, except convertUtcToLocalDate, which parses in
 * GMT. Failures are handled per method: some throw ParseException, others return 0, the current
 * time, zeros or a fixed fallback string.
 */
package com.evlevio.smarthome.viewer.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.hm.utils.HmLogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class DateUtils {
    /**
     * Single instance that the static wrappers delegate to; its private constructor keeps it the
     * only one.
     */
    public static final Companion Companion = new Companion();

    public static final String DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT_SHORT = "yyyy-MM-dd";

    /**
     * Static form of Companion.dateToMillis, for callers that reach it as DateUtils.dateToMillis.
     */
    public static long dateToMillis(String dateTime) {
        return Companion.dateToMillis(dateTime);
    }

    /**
     * Static forms of Companion.dateToStamp and Companion.stampToDate, for callers that reach them
     * as DateUtils.dateToStamp and DateUtils.stampToDate.
     */
    public static long dateToStamp(String dateTime) {
        return Companion.dateToStamp(dateTime);
    }

    public static String stampToDate(long timeStamp) {
        return Companion.stampToDate(timeStamp);
    }

    public static final class Companion {
        private Companion() {}

        public final Date convertUtcToLocalDate(String utcString) throws ParseException {
            // Swapping "T" for a space lets ISO-style text match the space-separated pattern
            // below.
            utcString = StringsKt.replace(utcString, "T", " ", false);
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Parsing goes through dateFormat, which reads the string as GMT. utcFormat keeps the
            // default zone.
            java.text.DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // "Z" becomes a trailing space, and DateFormat.parse stops once the pattern is
            // matched, so leftover text is not an error. For example, "…T08:30:00Z" parses as
            // 08:30:00 GMT, and that instant shows as local time only when formatted in the
            // default zone.
            return dateFormat.parse(StringsKt.replace(utcString, "Z", " ", false));
        }

        /**
         * Formatting and reparsing both dates with a day-only pattern cuts them to local midnight,
         * so the time of day is ignored: 23:00 on one day and 01:00 on the next count as 1 day,
         * not 0.
         */
        @SuppressLint({"SimpleDateFormat"})
        public final int daysBetween(Date smdate, Date bdate) throws ParseException {
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            smdate = dateFormat.parse(dateFormat.format(smdate));
            bdate = dateFormat.parse(dateFormat.format(bdate));
            Calendar calen = Calendar.getInstance();
            calen.setTime(smdate);
            long time1 = calen.getTimeInMillis();
            calen.setTime(bdate);
            // Rounding the division by the 86400000 ms in a day absorbs a daylight-saving hour.
            // The result is negative when bdate is before smdate.
            long days = Math.round((calen.getTimeInMillis() - time1) / 86400000d);
            // Turning the long into an int through its string throws NumberFormatException if the
            // count falls outside the int range.
            return Integer.parseInt(String.valueOf(days));
        }

        /**
         * Formats epoch milliseconds as "yyyy.MM.dd" in the default zone, and also prints the raw
         * value to standard output.
         */
        public final String simpleDateFormatPoint(long currentTime) {
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            System.out.println(currentTime);
            Date date = new Date(currentTime);
            return dateFormat.format(date);
        }

        public final String simpleDateFormat(long currentTime) {
            System.out.println(currentTime);
            Date date = new Date(currentTime);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }

        /**
         * The caller supplies the pattern; an invalid pattern makes the SimpleDateFormat
         * constructor throw IllegalArgumentException.
         */
        public final String simpleDateFormat(long currentTime, String format) {
            return new SimpleDateFormat(format).format(new Date(currentTime));
        }

        public final void parseTime(String time, TimeBean timeBean) {
            // Intentionally does nothing for string input.
        }

        /**
         * Splits a count of seconds into hour (taken modulo 24), minute and second on the given
         * bean. Example: 3725 gives hour 1, rest 125, minute 2, second 5.
         */
        public final void parseTime(int time, TimeBean timeBean) {
            int hour = (time / 3600) % 24;
            int rest = time - hour * 3600;
            int minute = (rest / 60) % 60;
            timeBean.setHour(hour);
            timeBean.setMinute(minute);
            timeBean.setSecond(rest - minute * 60);
        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the default zone. If parsing fails for any reason,
         * including null input, the exception is caught and the current time is returned instead
         * of 0.
         */
        @SuppressLint({"SimpleDateFormat"})
        public final long dateToMillis(String dateTime) {
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Starting with "now" is what makes a failed parse return the current time.
            Date date = new Date();
            try {
                date = dateFormat.parse(dateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return date.getTime();
        }

        /**
         * Counts the signed number of days between two "yyyy.MM.dd" strings. Both parse to local
         * midnight, and a ParseException reaches the caller.
         */
        @SuppressLint({"SimpleDateFormat"})
        public final int daysBetweenFormatPoint(String smdate, String bdate) throws ParseException {
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Calendar calen = Calendar.getInstance();
            calen.setTime(dateFormat.parse(smdate));
            long time1 = calen.getTimeInMillis();
            calen.setTime(dateFormat.parse(bdate));
            long days = Math.round((calen.getTimeInMillis() - time1) / 86400000d);
            return Integer.parseInt(String.valueOf(days));
        }

        /**
         * Same as daysBetweenFormatPoint, but for "yyyy-MM-dd" strings.
         */
        @SuppressLint({"SimpleDateFormat"})
        public final int daysBetween(String smdate, String bdate) throws ParseException {
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calen = Calendar.getInstance();
            calen.setTime(dateFormat.parse(smdate));
            long time1 = calen.getTimeInMillis();
            calen.setTime(dateFormat.parse(bdate));
            long days = Math.round((calen.getTimeInMillis() - time1) / 86400000d);
            return Integer.parseInt(String.valueOf(days));
        }

        /**
         * Returns 0 for null, empty or unparsable text, unlike dateToMillis, which falls back to
         * the current time.
         */
        public final long dateToStamp(String dateTime) {
                long millis = 0;
                if (TextUtils.isEmpty(dateTime)) {
                    return millis;
                }
                java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                try {
                    Date date = dateFormat.parse(dateTime);
                    millis = date.getTime();
                    return millis;
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                    return millis;
                }
            }

        /**
         * Takes seconds, not milliseconds: 60 formats as one minute after the epoch, shown in the
         * default zone.
         */
        public final String formatSecondsToDate(long timeStamp) {
            Date date = new Date(timeStamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return sdf.format(date);
        }

        /**
         * Takes milliseconds. Any exception is logged and turned into an empty string.
         */
        public final String stampToDate(long timeStamp) {
            try {
                java.text.DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                date.setTime(timeStamp);
                return simpleDateFormat.format(date);
            } catch (Exception e) {
                String message = e.getMessage();
                HmLogUtils.INSTANCE.i("BaseDateUtil.stampToDate", message == null ? "" : message);
                return "";
            }
        }

        /**
         * True only for 86400 seconds or more; any value under a full day, including a negative
         * one, gives false.
         */
        public final boolean isMoreThanDay(long second) {
            return (second / 86400) > 0;
        }

        /**
         * Zero or negative input gives "00:00:00". Hours are taken modulo 24, so whole days are
         * dropped: 90061 gives hour 1, then 61 seconds remain, which gives "01:01:01".
         */
        public final String secondToTime(int second) {
            String hh;
            String mm;
            String ss;
            if (second <= 0) {
                return "00:00:00";
            }
            int hour = (second / 3600) % 24;
            if (hour < 10) {
                hh = "0" + hour;
            } else {
                hh = String.valueOf(hour);
            }
            // Keeps only the part below one hour, so minute and second come from that remainder.
            second %= 3600;
            int minute = (second / 60) % 60;
            if (minute < 10) {
                mm = "0" + minute;
            } else {
                mm = String.valueOf(minute);
            }
            second -= (minute * 60);
            if (second < 10) {
                ss = "0" + second;
            } else {
                ss = String.valueOf(second);
            }
            return hh + ":" + mm + ":" + ss;
        }

        /**
         * Returns seconds, not minutes: "08:30" gives 8*3600 + 30*60 = 30600. The text needs at
         * least one colon, otherwise split.get(1) throws; an empty part counts as 0.
         */
        public final long timeToMin(String dateTime) {
            long time = 0;
            if (!TextUtils.isEmpty(dateTime)) {
                List<String> split = StringsKt.split(dateTime, new String[] { ":" }, false, 0);
                int hour = TextUtils.isEmpty(split.get(0)) ? 0 : Integer.parseInt(split.get(0));
                int minute = TextUtils.isEmpty(split.get(1)) ? 0 : Integer.parseInt(split.get(1));
                time = hour * 60 * 60 + minute * 60;
            }
            return time;
        }

        /**
         * Converts "HH:mm" to milliseconds: "08:30" gives 28,800,000 + 1,800,000 = 30,600,000.
         * Text without a colon gives 0. The 60L factors keep the arithmetic in long.
         */
        public final long hourToMillis(String dateTime) {
            long time = 0;
            if (StringsKt.contains(dateTime, ":", false)) {
                List<String> split = StringsKt.split(dateTime, new String[] { ":" }, false, 0);
                if (split.size() > 1) {
                    if (!TextUtils.isEmpty(split.get(0))) {
                        time = Integer.parseInt(split.get(0)) * 60L * 60 * 1000;
                    }
                    if (!TextUtils.isEmpty(split.get(1))) {
                        time += Integer.parseInt(split.get(1)) * 60L * 1000;
                    }
                }
            }
            return time;
        }

        /**
         * The raw offset leaves out daylight saving, and integer division cuts toward zero, so
         * +5:30 gives 5 and -3:30 gives -3.
         */
        public final int getTimeZoneOffsetHours() {
            int zoneOffset = TimeZone.getDefault().getRawOffset();
            return zoneOffset / 1000 / 3600;
        }

        /**
         * Signed days from now until dateTime, negative for a past time. The long divisions drop
         * partial hours before the float division by 24, so 36 hours ahead gives 1.5. An
         * unparsable string gives roughly 0, because dateToMillis then returns the current time.
         */
        public final float dateToCurrentDay(String dateTime) {
            float hours = (dateToMillis(dateTime) - System.currentTimeMillis()) / 1000L / 60 / 60 / 24.0F;
            Log.d("DateUtils", String.valueOf(hours));
            return hours;
        }

        /**
         * Both arguments are seconds. The result is the absolute difference in whole hours,
         * rounded down: 0 and 5400 give 1.
         */
        public final Long getDistanceTimes(long startTime, long endTime) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long time1 = (startTime * 1000);
            long time2 = (endTime * 1000);
            long diff = 0L;
            if (time1 < time2) {
                diff = (time2 - time1);
            } else {
                diff = (time1 - time2);
            }
            return (diff / (1000 * 60 * 60));
        }

        /**
         * Returns {days, hours, minutes, seconds} of the absolute difference, each the remainder
         * after the larger units. A difference of 90061 seconds gives {1, 1, 1, 1}; a
         * ParseException gives all zeros.
         */
        public final long[] getDistanceTimes(String startTime, String endTime) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long days = 0L;
            long hours = 0L;
            long minutes = 0L;
            long seconds = 0L;
            try {
                Date one = df.parse(startTime);
                Date two = df.parse(endTime);
                long time1 = one.getTime();
                long time2 = two.getTime();
                long diff;
                if (time1 < time2) {
                    diff = time2 - time1;
                } else {
                    diff = time1 - time2;
                }
                days = diff / (1000 * 60 * 60 * 24);
                hours = diff / (1000 * 60 * 60) - 24 * days;
                minutes = diff / (1000 * 60) - 24 * 60 * days - 60 * hours;
                seconds = diff / 1000 - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * minutes;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return new long[] { days, hours, minutes, seconds };
        }

        /**
         * Input of zero or less gives "00:00". Positive input gives only the zero-padded count of
         * whole hours, with no modulo: 7200 gives "02", 3599 gives "00", 90000 gives "25".
         */
        public final String turnSecondHour(int second) {
            if (second <= 0) {
                return "00:00";
            }
            int hour = second / 3600;
            return String.format("%02d", hour);
        }

        /**
         * The default time zone's ID string, as held by TimeZone.
         */
        public final String getCurrentAreaId() {
            TimeZone tz = TimeZone.getDefault();
            return tz.getID();
        }

        /**
         * Today's date shifted by days (negative for the past) and formatted "yyyy-MM-dd";
         * Calendar.add carries across month and year ends.
         */
        public final String getOldDay(int days) {
            DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String nowDate = dft.format(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, days);
            date = cal.getTime();
            nowDate = dft.format(date);
            return nowDate;
        }

        /**
         * Accepts only exactly five characters in "HH:mm" form. The double modulo keeps the hour
         * in 0..23 even for negative shifts: "01:15" with -3 gives ((1-3)%24+24)%24 = 22, which
         * gives "22:15".
         */
        public final String getTimeAddHour(String timeStr, int addHour) {
            try {
                if (timeStr.length() == 5) {
                    List<String> time = StringsKt.split(timeStr, new String[] { ":" }, false, 0);
                    int addShh = ((Integer.parseInt(time.get(0)) + addHour) % 24 + 24) % 24;
                    int minuteV = Integer.parseInt(time.get(1));
                    String rsp;
                    if (addShh <= 23) {
                        rsp = String.format("%02d:%02d", addShh, minuteV);
                    } else {
                        rsp = String.format("%02d:%02d", addShh - 24, minuteV);
                    }
                    return rsp;
                }
            } catch (Exception e) {
            }
            // Reached when the length is not 5 or when parsing throws.
            return "00:00";
        }
    }
}
