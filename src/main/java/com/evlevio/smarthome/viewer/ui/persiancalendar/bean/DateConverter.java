package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns Gregorian date strings into Persian calendar dates.
 */
public class DateConverter {

    private DateConverter() {
    }

    /**
     * Parses the string with the given pattern. Returns null when it does not parse.
     */
    public static PersianDate getPersianDate(String date, String format) {
        Date parsed = parse(date, format);
        return parsed == null ? null : new PersianDate(parsed);
    }

    /**
     * Writes the date back in the same pattern with year, month and day taken from the Persian
     * calendar; the time fields stay as they were. "2024-03-20 10:15:00" with
     * "yyyy-MM-dd HH:mm:ss" gives "1403-01-01 10:15:00". Input that does not parse comes back
     * unchanged.
     */
    public static String getPersianDateFormat(String date, String format) {
        Date parsed = parse(date, format);
        if (parsed == null) {
            return date;
        }
        PersianDate persianDate = new PersianDate(parsed);
        String pattern = format
                .replace("yyyy", "'" + persianDate.getYear() + "'")
                .replace("MM", "'" + twoDigits(persianDate.getMonth()) + "'")
                .replace("dd", "'" + twoDigits(persianDate.getDay()) + "'");
        return new SimpleDateFormat(pattern, Locale.US).format(parsed);
    }

    private static Date parse(String date, String format) {
        if (date == null || format == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
