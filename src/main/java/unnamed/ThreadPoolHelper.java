package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the push client's work on a shared pool thread.
 */
public final class ThreadPoolHelper {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPoolHelper() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
