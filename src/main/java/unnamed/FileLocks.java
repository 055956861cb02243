package unnamed;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Runs work while holding an exclusive lock on a file, so other threads and processes using the
 * same lock file wait for it.
 */
public class FileLocks {

    private static final Object MONITOR = new Object();

    /**
     * Runs the work under the lock of lockFile. The monitor serializes threads of this process and
     * the file lock other processes. If the lock file can't be opened the work still runs.
     */
    public static void runWithLock(Context context, File lockFile, Runnable work) {
        synchronized (MONITOR) {
            RandomAccessFile randomAccessFile = null;
            FileLock lock = null;
            try {
                FileUtil.ensureFileExists(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                lock = randomAccessFile.getChannel().lock();
            } catch (Exception e) {
                LogUtil2.logException(e);
            }
            try {
                work.run();
            } finally {
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                    }
                }
            }
        }
    }
}
