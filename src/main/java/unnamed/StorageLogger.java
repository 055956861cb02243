package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Logger that appends each line, with its time, to a log file in the app's external files
 * directory.
 */
public class StorageLogger implements Logger6 {
    private final File file;

    private StorageLogger(File file) {
        this.file = file;
    }

    /** A logger writing to "push/log.txt"; null when external storage is not available. */
    public static StorageLogger create(Context context) {
        File dir = context.getExternalFilesDir("push");
        if (dir == null) {
            return null;
        }
        return new StorageLogger(new File(dir, "log.txt"));
    }

    @Override
    public void info(String message) {
        write(message, null);
    }

    @Override
    public void error(String message, Throwable tr) {
        write(message, tr);
    }

    private synchronized void write(String message, Throwable tr) {
        PrintWriter writer = null;
        try {
            FileHelper.ensureFileExists(file);
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println(System.currentTimeMillis() + " " + message);
            if (tr != null) {
                tr.printStackTrace(writer);
            }
        } catch (IOException e) {
            // Nothing to log to when the log file itself fails.
        } finally {
            FileHelper.closeQuietly(writer);
        }
    }
}
