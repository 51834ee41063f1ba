package com.evlevio.smarthome.viewer.util;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class BaseDateUtil {
	
	/**
	 * Formats as HH:mm in the default time zone, returning an empty string if formatting throws.
	 */
	public static String parseHourMin(long time) {
		Format format = new SimpleDateFormat("HH:mm");
		String hourMin = "";
		try {
			hourMin = format.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hourMin;
	}

	/**
	 * Today as yyyy-MM-dd in the default time zone.
	 */
	public static String getDay() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Now as yyyyMMddHHmmss, for file names.
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * Elapsed milliseconds as HH:mm:ss, the same as ZJUtil.generateTime.
	 */
	public static String generateTime(long timeMs) {
		return ZJUtil.generateTime(timeMs);
	}

	/**
	 * Milliseconds of a yyyy-MM-dd HH:mm:ss time in the default time zone, 0 when it does not
	 * parse; the same as ZJUtil.dateToStamp.
	 */
	public static long dateToStamp(String time) {
		return ZJUtil.dateToStamp(time);
	}
}
