/*
 * Exports logs between two dates at a chosen level into a .logcache folder under the app's
 * external files directory, then queues an upload task for the resulting file. runInBackground
 * sets logFile and onTaskFinished reads it. The upload is queued only when the export produced a
 * file that exists, and the owner's last run time is reset to zero either way.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * Exports logs for a date range into the log cache directory.
 */
public class LogCollectTask extends LogManager.AsyncLogTask {
    private final LogManager owner;

    private final Date startDate;

    private final Date endDate;

    private final String tag;

    private final String label;

    private final int logLevel;

    private final boolean upload;

    private File logFile;

    public LogCollectTask(LogManager owner, int logLevel, Date startDate, Date endDate, String tag, String label, boolean upload) {
        // Qualified superclass call binds this inner AsyncLogTask to the given owner instance.
        owner.super();
        this.owner = owner;
        this.logLevel = logLevel;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tag = tag;
        this.label = label;
        this.upload = upload;
    }

    @Override
    public void runInBackground() {
        // Without available storage logFile stays null, so onTaskFinished queues no upload.
        if (!StorageUtils.isStorageAvailable()) {
            return;
        }
        try {
            File logDirectory = new File(LogManager.getContext(owner).getExternalFilesDir(null) + "/.logcache");
            logDirectory.mkdirs();
            if (logDirectory.isDirectory()) {
                LogExporter logExporter = new LogExporter();
                logExporter.setLogLevel(logLevel);
                logFile = logExporter.export(LogManager.getContext(owner), startDate, endDate, logDirectory);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onTaskFinished() {
        if ((logFile != null) && logFile.exists()) {
            LogManager.getTasks(owner).add(owner.new LogUploadTask(tag, label, logFile, upload));
        }
        LogManager.setLastRunTime(owner, 0L);
    }
}
