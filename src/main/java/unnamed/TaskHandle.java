package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds a submitted task's future together with the executor it runs on.
 */
public final class TaskHandle implements TaskToken {
    public final Future<?> future;
    public final ThreadPoolExecutor executor;
    /**
     * Volatile so that a cancel set on one thread is seen by the executor's worker threads.
     */
    public volatile boolean cancelled = false;

    public TaskHandle(Future<?> future, ThreadPoolExecutor executor) {
        this.future = future;
        this.executor = executor;
    }

}
