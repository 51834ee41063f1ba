package com.evlevio.smarthome.viewer.util;

import java.text.Format;
import java.text.SimpleDateFormat;

@Deprecated
public class BaseDateUtil {
	
	/**
	 * Formats as HH:mm in the default time zone, returning an empty string if formatting throws.
	 */
	public static String parseHourMin(long time) {
		Format format = new SimpleDateFormat("HH:mm");
		String time2 = "";
		try {
			time2 = format.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time2;
	}
}
