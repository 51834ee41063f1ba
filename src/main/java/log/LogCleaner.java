/*
 * Prunes a directory of date-named log files. The newest file other than today's "yyyyMMdd.log" is
 * read through FileUtil, wrapped in a JSON object, and handed to LogSender. Then files that sort
 * before it are deleted, along with the sent file itself, unless the send failed. The cleaning
 * method is synchronized, so calls on one instance do not interleave.
 */
package log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import report.LogSender;
import util.FileUtil;

public final class LogCleaner {
    private File logDir   = null;
    private LogSender sender = null;

    public LogCleaner(String logDir, LogSender sender) {
        this.logDir = new File(logDir);
        this.sender = sender;
    }

    /**
     * Produces {"type":"id","error":...}; if put throws, an empty string is returned and is still
     * sent by cleanOldLogs.
     */
    private static String buildErrorJson(String error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", error);
        } catch (Exception e) {
            return "";
        }

        return jsonObject.toString();
    }

    // Sends the newest finished log and deletes the older ones; today's log is kept
    final synchronized void cleanOldLogs() {
        if (logDir == null) {
            return;
        }

        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }

        final List<String> oldLogs = new ArrayList<String>();
        for (String oldLog : logDir.list()) {
            oldLogs.add(oldLog);
        }

        // Lexicographic order, which matches date order only because names are fixed-width
        // yyyyMMdd.
        Collections.sort(oldLogs);

        String latestFileName = oldLogs.get(oldLogs.size() - 1);
        String currentDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());

        int delCount = oldLogs.size();
        if (latestFileName.equals(currentDate + ".log")) {
            // When only today's file exists, nothing is sent or deleted.
            if (oldLogs.size() < 2) {
                return;
            } else {
                delCount--;
                latestFileName = oldLogs.get(oldLogs.size() - 2);
            }
        }

        String error = FileUtil.readFile(logDir.getAbsolutePath(), latestFileName);
        String json  = buildErrorJson(error);

        // Example: files A.log, B.log and today's log give delCount 2 and B.log is sent; on
        // success A and B are deleted, and on failure only A is deleted.
        if (!sender.send(json)) {
            delCount--;
        }

        for (int i = 0; i < delCount; i++) {
            String oldLog = oldLogs.get(i);
            File logFile = new File(logDir, oldLog);
            logFile.delete();
        }
    }

}
