package report;

/**
 * Sends one log report. log.LogCleaner keeps the sent file when send returns false.
 */
public interface LogSender {

    boolean send(String content);
}
