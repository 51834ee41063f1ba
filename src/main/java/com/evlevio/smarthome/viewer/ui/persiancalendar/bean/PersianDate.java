package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the Persian (Solar Hijri) calendar, converted from a Gregorian date in the default
 * time zone. Months run 1..12 and days 1..31.
 */
public class PersianDate {
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH =
            {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private final int year;
    private final int month;
    private final int day;

    public PersianDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int[] persian = fromGregorian(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        year = persian[0];
        month = persian[1];
        day = persian[2];
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Counts days from a fixed epoch, then splits them into 33-year, 4-year and 1-year cycles.
     * For example, 2024-03-20 gives 1403-01-01.
     */
    static int[] fromGregorian(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + days / 31;
            jd = 1 + days % 31;
        } else {
            jm = 7 + (days - 186) / 30;
            jd = 1 + (days - 186) % 30;
        }
        return new int[]{jy, jm, jd};
    }

    @Override
    public String toString() {
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }
}
