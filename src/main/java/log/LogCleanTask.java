/*
 * Runnable wrapper that runs LogCleaner.cleanOldLogs and writes any Exception it throws to Logger
 * instead of propagating it.
 */
package log;

public final class LogCleanTask implements Runnable {
    final LogCleaner cleaner;

    public LogCleanTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        try {
            cleaner.cleanOldLogs();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
