/*
 * Formats one comma-separated log record. The timestamp is taken when toString runs, not at
 * construction. It is followed by tag, source, level and detail, then the three extras, each
 * limited to its first 20 characters.
 */
package log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.text.TextUtils;

public final class LogEntry {
    private String tag = null;
    private String source;
    private String level;
    private String detail;
    private String extra1;
    private String extra2;
    private String extra3;

    public LogEntry(String tag, String source, String level, String detail, String extra1, String extra2, String extra3) {
        this.tag = tag;
        this.source = source;
        this.level = level;
        this.detail = detail;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public final String toString() {
        // The pattern yields a 17-digit stamp down to milliseconds.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentTime = dateFormat.format(Calendar.getInstance().getTime());

        StringBuffer buffer = new StringBuffer(currentTime);
        // Null fields appear as the text "null", because string concatenation converts them.
        buffer.append("," + tag);
        buffer.append("," + source);
        buffer.append("," + level);
        buffer.append("," + detail);
        // Null or empty extras pass through unchanged. A 25-character value becomes its first 20
        // characters, and values up to 20 characters are kept whole.
        buffer.append("," + (TextUtils.isEmpty(extra1) || extra1.length() < 20 ? extra1 : extra1.substring(0, 20)));
        buffer.append("," + (TextUtils.isEmpty(extra2) || extra2.length() < 20 ? extra2 : extra2.substring(0, 20)));
        buffer.append("," + (TextUtils.isEmpty(extra3) || extra3.length() < 20 ? extra3 : extra3.substring(0, 20)));

        return buffer.toString();
    }

}
