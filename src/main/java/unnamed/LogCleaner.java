package unnamed;

/**
 * Clears the app's saved log files (the daily files LogUtil writes under filesDir/logs).
 */
public class LogCleaner {

    public void clearLog() {
        LogUtil.clearLogs();
    }
}
