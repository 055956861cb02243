/*
 * Runs TinyDataManager.process under two locks: an in-process monitor on TinyDataManager.LOCK and
 * an exclusive FileLock on "tiny_data.lock" in the app's files directory. Together they serialize
 * processing across threads and across processes. Any exception is logged. The file lock is
 * released and the file closed in the finally block.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * 文件锁定任务
 */
public class TinyDataLockRunnable implements Runnable {
    private com.xiaomi.push.hu pushConfig;
    private final Context context;

    public TinyDataLockRunnable(Context context, com.xiaomi.push.hu hu) {
        this.context = context;
        this.pushConfig = hu;
    }

    @Override
    public void run() {
        // The monitor is taken first because FileChannel locks are held per JVM, and a second
        // thread asking for an overlapping lock in the same process gets
        // OverlappingFileLockException instead of waiting.
        synchronized (TinyDataManager.LOCK) {
            RandomAccessFile randomAccessFile = null;
            FileLock lock = null;
            try {
                File lockFile = new File(context.getFilesDir(), "tiny_data.lock");
                FileUtil.ensureFileExists(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                // lock() blocks until no other process holds the file lock.
                lock = randomAccessFile.getChannel().lock();
                TinyDataManager.process(context, pushConfig);
            } catch (Exception e) {
                LogUtil2.printException(e);
            } finally {
                // Release is attempted only for a lock that was acquired and is still valid; an
                // IOException from it is logged.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        LogUtil2.printException(e);
                    }
                }
                // The file is closed after the lock is released, whether or not processing
                // succeeded.
                FileUtil.closeQuietly(randomAccessFile);
            }
        }
    }

}
