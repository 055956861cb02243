/*
 * Thread pool sized from the CPU count whose workers wait before each task while paused is set.
 * Tasks wait in a bounded queue of 100; when it is full and every thread is busy, the default
 * rejection policy makes submission throw. Workers wait on resumeCondition under pauseLock, so
 * code that clears paused must signal that condition while holding the lock, or waiting workers
 * stay parked.
 */
package unnamed;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {

    public static final int DEFAULT_POOL_SIZE = defaultPoolSize();


    public boolean paused;
    public ReentrantLock pauseLock = new ReentrantLock();
    public Condition resumeCondition = pauseLock.newCondition();

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize) {
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(100));
    }

    @SuppressFBWarnings("DMI_HARDCODED_ABSOLUTE_FILENAME")
    public static int defaultPoolSize() {
        // Counts per-CPU entries such as cpu0 and cpu1 under sysfs and falls back to the JVM's
        // processor count when none are found; 4 cores give 1 + 2 * 4 = 9 threads, and a count of
        // zero still gives 1.
        int cores = countMatchingFiles("/sys/devices/system/cpu/", "cpu[0-9]+");
        if (cores <= 0) {
            cores = Runtime.getRuntime().availableProcessors();
        }
        return cores > 0 ? 1 + 2 * cores : 1;
    }

    public static int countMatchingFiles(String dir, final String filePattern) {
        final Pattern pattern = Pattern.compile(filePattern);
        int count;
        try {
            File[] matchingFiles = new File(dir).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return pattern.matcher(file.getName()).matches();
                }
            });
            // listFiles returns null when the directory is missing or cannot be read, which counts
            // as zero, the same as a SecurityException.
            count = matchingFiles == null ? 0 : matchingFiles.length;
        } catch (SecurityException e) {
            count = 0;
        }

        return count;
    }


    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        pauseLock.lock();
        try {
            while (paused) {
                resumeCondition.await();
            }
        } catch (InterruptedException ie) {
            // An interrupt ends the wait and restores the thread's interrupt flag; the task then
            // runs even if paused is still true.
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }


    public static PausableThreadPoolExecutor createDefault() {
        return new PausableThreadPoolExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE);
    }



    public Future<?> submitTask(Runnable task) {
        return super.submit(new BackgroundPriorityRunnable(task));
    }
}
