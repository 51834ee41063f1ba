/*
 * Static file logger whose directory, file name and header are set once by setConfig and shared by
 * every call. log and logException each turn their input into one message, and writeLines writes
 * it as the header, ", ", the message and a newline. Until setConfig supplies a non-empty file
 * name and header, every call is dropped.
 */
package log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

public abstract class Logger {

    private static String logDir = "";
    private static String logFileName = "";
    private static String logHeader = "";

    public static synchronized void log(String message) {
        List<String> messages = new ArrayList<String>();
        messages.add(message);
        writeLines(messages);
    }

    /**
     * Synchronized with the writers, so a config change never lands halfway through a write.
     */
    public static synchronized void setConfig(String logDir, String logFileName, String logHeader) {
        Logger.logDir = logDir;
        Logger.logFileName = logFileName;
        Logger.logHeader = logHeader;
    }

    public static synchronized void logException(Throwable t) {
        List<String> messages = new ArrayList<String>();
        String string = "";
        // A null throwable still writes a record, with an empty message after the header. A stack
        // trace spans several lines within one record.
        if (t != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            string = stringWriter.toString();
        }
        messages.add(string);
        writeLines(messages);
    }

    // Appends one line; the file is overwritten once it would grow past 50 KB
    private static synchronized void writeLines(List<String> messages) {
        if (TextUtils.isEmpty(logFileName) || TextUtils.isEmpty(logHeader)) {
            return;
        }

        StringBuffer logBuffer = new StringBuffer();
        logBuffer.append(logHeader);
        for (String message : messages) {
            logBuffer.append(", " + message);
        }
        logBuffer.append("\n");

        // Any exception while creating or writing the file is swallowed, and the record is lost.
        try {
            File logPath = new File(logDir);
            // Creates missing parent directories before the file, so the first write to a new
            // directory succeeds.
            if (!logPath.exists()) {
                logPath.mkdirs();
            }
            File logFile = new File(logDir , logFileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            FileWriter fileWriter = null;
            // Example: a 51000-byte file plus a 300-character record exceeds 51200, so the file is
            // truncated and holds only the new record.
            if (logFile.length() + logBuffer.length() <= (50 * 1024)) {
                fileWriter = new FileWriter(logFile, true);
            } else {
                fileWriter = new FileWriter(logFile);
            }
            try {
                fileWriter.write(logBuffer.toString());
                fileWriter.flush();
            } finally {
                // Closing in finally releases the file handle even when write or flush throws.
                fileWriter.close();
            }
        } catch (Exception e) {
        }

    }

}
