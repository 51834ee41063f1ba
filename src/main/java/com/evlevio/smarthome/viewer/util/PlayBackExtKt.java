/*
 * Two small string helpers: one turns the time part of a space-separated date-time string into
 * seconds since midnight, and the other detects Arabic characters.
 */
package com.evlevio.smarthome.viewer.util;

import java.util.List;

import kotlin.text.StringsKt;

public final class PlayBackExtKt {
    /**
     * Takes the second space-separated field, splits it on colons and requires exactly three
     * numbers; for example, a time part of 01:02:03 gives 3600 + 120 + 3 = 3723. Null or empty
     * input, a missing space, no colons, the wrong field count or non-numeric parts (whose parse
     * exception is caught) all return -1.
     */
    public static final int handleTimeToStamp(String dateTime) {
        try {
            if (!(dateTime == null || dateTime.length() == 0) && StringsKt.contains(dateTime, " ", false)) {
                List<String> parts = StringsKt.split(dateTime, new String[]{" "}, false, 0);
                if (StringsKt.contains(parts.get(1), ":", false)) {
                    List<String> timeParts = StringsKt.split(parts.get(1), new String[]{":"}, false, 0);
                    if (timeParts.size() == 3) {
                        return (Integer.parseInt(timeParts.get(0)) * 3600) + (Integer.parseInt(timeParts.get(1)) * 60) + Integer.parseInt(timeParts.get(2));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns true at the first character inside the range and false for empty text.
     */
    public static final boolean isArabicString(String text) {
        char[] charArray = text.toCharArray();
        boolean found = false;
        for (char c : charArray) {
            // This is the Unicode Arabic block, U+0600 to U+06FF. A null text throws.
            if ('؀' <= c && c < '\u0700') {
                found = true;
            }
            if (found) {
                return true;
            }
        }
        return found;
    }
}
