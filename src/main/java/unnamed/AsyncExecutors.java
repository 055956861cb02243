/*
 * Supplies two kinds of executors: one that runs work on the Android main thread, and fresh thread
 * pools sized from the processor count. The single INSTANCE holds the main-thread executor, which
 * getMainExecutor returns. newThreadPool builds a new pool on every call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 处理异步线程池切换的核心
 *
 *
 */
public final class AsyncExecutors {

    //获取cpu核心数
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    //核心线程池的数量，同时能执行的线程数量
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    //最大线程池数量
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable run) {
            // A new Handler is made for each call. Posting to the main looper queues the runnable
            // to run later on the UI thread, even when execute is itself called from the main
            // thread.
            new Handler(Looper.getMainLooper()).post(run);
        }
    }


    public static final AsyncExecutors INSTANCE = new AsyncExecutors();


    public final Executor mainExecutor = new MainThreadExecutor();


    /**
     * 创建线程池
     *
     * @return 线程池
     */
    public static ExecutorService newThreadPool() {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads beyond the core
        // size only when the queue refuses a task. This queue never refuses one, so on 4 CPUs at
        // most 5 threads run and any further tasks wait.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
        // Idle core threads also end after the one-second keep-alive, so an unused pool shrinks to
        // zero threads.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }


    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }
}
