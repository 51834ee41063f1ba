/*
 * Static date and time helpers that parse and format strings, epoch milliseconds and Date values
 * with SimpleDateFormat. They build a new formatter on every call, so calls share no formatter
 * state. Most helpers catch parse failures and return a fallback, such as an empty string, the
 * input, "00:00" or 0, instead of throwing. The GMT converters turn stored GMT timestamps into the
 * default zone; when the app language is Persian, they hand the result to DateConverter for a
 * Persian calendar string. getDay here hides the inherited BaseDateUtil version.
 */
package com.evlevio.smarthome.viewer.util;

import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.constant.LanguageEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil extends BaseDateUtil {

	/**
	 * Month-day patterns without zero padding: day 7 of month 3 formats as "3.7" with M.d and as
	 * "7-3" with d-M.
	 */
	public static String DATE_FORMAT_MMDD = "M.d";
	public static String DATE_FORMAT_MM_DD = "d-M";

	public static String  DATE_FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
	public static String  DATE_FORMAT_SHORT = "yyyy-MM-dd";

	/**
	 * Current time in the default zone, or an empty string if formatting throws.
	 */
	public static String parseTime() {
		Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = "";
		try {
			time = format.format(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * Formats epoch milliseconds as HH:mm in the default zone, passing the long to Format.format
	 * as a Number; "00:00" is the fallback.
	 */
	public static String parseTime(long time) {
		Format format = new SimpleDateFormat("HH:mm");
		String hourMin = "00:00";
		try {
			hourMin = format.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hourMin;
	}

	/**
	 * Any exception from the language lookup counts as not Persian, so the GMT converters still
	 * return a Gregorian string.
	 */
	private static boolean isPersiaDate(){
		try {
			return ZJUtil.getCurLanguage() == LanguageEnum.fa.intValue();
		}catch (Exception ignore){
			return false;
		}
	}

	/**
	 * Parses in GMT and reformats with the same formatter in the default zone; for example,
	 * 10:00:00 GMT comes out as 18:00:00 in a UTC+8 zone. Null or empty input gives an empty
	 * string. A parse failure returns the input unchanged, and a failing Persian conversion leaves
	 * the local Gregorian string.
	 */
	public static String GTMToLocal(String gmtDateStr) {
			String localDate = gmtDateStr;
			if (TextUtils.isEmpty(gmtDateStr)) {
				return "";
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			try {
				sdf.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
				long time = sdf.parse(gmtDateStr).getTime();
				sdf.setTimeZone(TimeZone.getDefault());
				localDate = sdf.format(time);
				if (isPersiaDate()){
					localDate = DateConverter.getPersianDateFormat(localDate,"yyyy-MM-dd HH:mm:ss");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return localDate;
	}

	/**
	 * Same conversion as GTMToLocal but without the empty check: any input that fails to parse,
	 * null included, is returned as given.
	 */
	public static String GTMToLocalDisplay(String dateStr) {
		String localDate = dateStr;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
		try {
			formatter.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
			long timeInMillis = formatter.parse(dateStr).getTime();
			formatter.setTimeZone(TimeZone.getDefault());
			localDate = formatter.format(timeInMillis);
			if (isPersiaDate()){
				localDate = DateConverter.getPersianDateFormat(localDate,"yyyy-MM-dd HH:mm:ss");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localDate;
	}

	/**
	 * 计算日期
	 *
	 * @param srcDate
	 *            日期字符串
	 * @param dateFormat
	 *  			如 yyyyMMdd HH:mm:ss
	 * @param day
	 *            需要了解的天以后的时间
	 */
	public static String calculateByDate(String srcDate, String dateFormat,
                                         int day) {
		String curTime;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat();
			sdf.applyPattern(dateFormat);
			// day * 86400 is multiplied in int before widening to long, so it stays exact only
			// while the absolute value of day is below about 24855. Days are added as fixed
			// 24-hour steps, so across a daylight-saving change the clock time can shift by an
			// hour. Only ParseException is caught; a bad pattern or a null date string throws.
			long curSec = sdf.parse(srcDate).getTime() + day * 86400 * 1000L;
			curTime = date2String(dateFormat, new Date(curSec));
		} catch (ParseException e) {
			Log.d("DateUtils", "date parse exception e:" + e.getMessage());
			curTime = "";
		}
		return curTime;
	}
	
	/**
	 * A null or empty pattern and a null date both give an empty string; Locale.US keeps month and
	 * day names in English.
	 */
	public static String date2String(String dateFormat, Date date) {
		if (dateFormat == null || "".equals(dateFormat)) {
			return "";
		}

		String time = "";

		if (date == null) {
			return time;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
		sdf.applyPattern(dateFormat);
		time = sdf.format(date);
		return time;
	}

	/**
	 * Reformats a date string from one pattern to another; for example, "13:05" read with HH:mm
	 * and written with h:mm a gives "1:05 PM". Empty input or a parse failure gives an empty
	 * string.
	 */
	public static String dateString2dateString(String src,String srcFormat,String toFormat) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		String time = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat(srcFormat, Locale.US);
			format.applyPattern(srcFormat);
			Date date = format.parse(src);
			return date2String(toFormat, date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Parses the input with Locale.US, then picks the output pattern by locale. China gets Chinese
	 * month-day characters, the UK gets the day before the abbreviated month, and the US and every
	 * other locale get the abbreviated month before the day. Names are rendered in the given
	 * locale, and a parse failure gives an empty string.
	 */
	public static String formatMonthDayLocalized(String times,String format, Locale locale) {
		if (TextUtils.isEmpty(times)) {
			return "";
		}
		String ret ;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
			Date date = formatter.parse(times);
			String newFormatString;
			if (Locale.CHINA.equals(locale) || Locale.SIMPLIFIED_CHINESE.equals(locale)){
				newFormatString = "M月d日";
			} else if (Locale.US.equals(locale)) {
				newFormatString = "MMM d";
			} else if (Locale.UK.equals(locale)) {
				newFormatString = "d MMM";
			} else
				newFormatString = "MMM d";

			SimpleDateFormat newFormatter = new SimpleDateFormat(newFormatString, locale);
			ret = newFormatter.format(date);
			return ret;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * Parses the time against the epoch day in the default zone, so the result is the minutes
	 * since midnight minus the zone offset, in milliseconds. For example, 01:00 in UTC+8 gives
	 * -25200000. A parse failure returns 0.
	 */
	public static long formatTime(String time){
		DateFormat df = new SimpleDateFormat("HH:mm");
		try {
			return df.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Reads the mutable DATE_FORMAT_SHORT on each call, so reassigning that field changes this
	 * output.
	 */
	public static String getDay() {
		Format format = new SimpleDateFormat(DATE_FORMAT_SHORT);
		String time = "";
		try {
			time = format.format(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String getMonthMaxDay(int year, int month) {


		String day = "";
		Calendar cal = Calendar.getInstance();
		cal.set(year, month + 1, 1);
		cal.add(Calendar.DATE, -1);
		Date date = new Date();
		int i = date.getMonth();
		cal.get(Calendar.DATE);

		return day;
	}

	public static int getTimeDistance(Date beforeDate, Date afterDate) {

		Calendar beforeCalendar = Calendar.getInstance();
		beforeCalendar.setTime(beforeDate);

		Calendar afterCalendar = Calendar.getInstance();
		afterCalendar.setTime(afterDate);

		// Counts whole 24-hour periods between the two instants; the following steps add one when
		// the remainder crosses a calendar day. Example: 10:00 on day D to 09:00 on day D+2 is 47
		// hours, giving 1. Moving the later date back 1+1 days lands on day D, which matches the
		// earlier day, so the result becomes 2. From 09:00 to 10:00 two days later the count is 2
		// directly; the check lands on day D-1, so nothing is added.
		int timeDiff = (int) ((afterCalendar.getTime().getTime() - beforeCalendar
				.getTime().getTime()) / (1000L * 60 * 60 * 24));
		afterCalendar.add(Calendar.DAY_OF_MONTH, -timeDiff);
		afterCalendar.add(Calendar.DAY_OF_MONTH, -1);
		if (beforeCalendar.get(Calendar.DAY_OF_MONTH) == afterCalendar
				.get(Calendar.DAY_OF_MONTH)) {
			timeDiff += 1;
		}
		return timeDiff;

	}
	
	public static int getWeekOfDate(String dateTime) {
        Calendar c = Calendar.getInstance();
		long timeStamp = DateUtils.Companion.dateToMillis(dateTime);
        c.setTime(new Date(timeStamp));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result runs from 0 for
        // Sunday to 6 for Saturday.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (week < 0) {
			week = 0;
		}
        return week;
    }
	
	/**
	 * Current year and month in the default zone.
	 */
	public static String getYearMonth() {
		Calendar c = Calendar.getInstance();
		DateFormat df = new SimpleDateFormat("yyyy-MM");
		return df.format(c.getTime());
	}

	/**
	 * 格式化成HH:mm:ss的时间字符串
	 */
	public static String parseTimeHMS() {
		DateFormat format = new SimpleDateFormat("HH:mm:ss");
		String time = "";
		try {
			time = format.format(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 格式化成 <p>1 -> 00:01 <p>63 -> 01:03
	 */
	public static String parseTimeMS(int timeMinute) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// Hours are not capped at 23, so 1500 minutes gives "25:00".
			int h = timeMinute / 60; // min to hour
			int m = timeMinute % 60;
			if (h < 10) {
				stringBuilder.append("0");
			}
			stringBuilder.append(h);
			stringBuilder.append(":");
			if (m < 10) {
				stringBuilder.append("0");
			}
			stringBuilder.append(m);
		} catch (Exception e) {
			stringBuilder.append("00:00");
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}


	/**
	 * Formats in GMT+0 rather than the default zone. isEnd first adds one day of 86400000 ms; for
	 * example, timestamp 0 with HH:mm gives "00:00" either way. Any exception, such as a bad
	 * pattern, gives an empty string.
	 */
	public static String stampToDate(long timestamp, String format,boolean isEnd){
		String res = "";
		try {
			if (isEnd){
				timestamp += 24*60*60*1000;
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			Date date = new Date();
			date.setTime(timestamp);
			res = simpleDateFormat.format(date);
		} catch (Exception ignored) {
		}
		return res;
	}

}
