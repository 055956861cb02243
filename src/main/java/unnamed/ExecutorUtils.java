/*
 * Thread helpers for Android: a single-worker pool whose named threads set an Android process
 * priority, a way to run a Callable on any Executor and deliver its result on the caller's Looper,
 * and a blocking call bounded by a millisecond timeout. CallbackTask carries the Callable,
 * Consumer and Handler from executeAsync to the worker thread. NamedThreadFactory and
 * PriorityThread supply the threads for newSingleThreadExecutor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExecutorUtils {

    /**
     * 创建单一线程池，支持设定线程优先级和线程保持时间
     * @param name 线程名称
     * @param priority 线程的优先级
     * @param keepAliveTime 线程的保持时间
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor newSingleThreadExecutor(
                @NonNull String name, int priority, @IntRange(from = 0) int keepAliveTime) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(name, priority);

        // Core size 0 and max 1 over an unbounded queue: tasks wait in FIFO order and run one at a
        // time on at most one thread. That thread is created on demand and, being non-core, exits
        // after keepAliveTime ms idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), threadFactory);

        // Only enabled when keepAliveTime is above 0, since ThreadPoolExecutor rejects core timeout
        // with a zero keep-alive.
        if (keepAliveTime > 0) {
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public static <T> void executeAsync(
            @NonNull Executor executor, @NonNull Callable<T> callable,
            @NonNull final Consumer<T> callback) {
        // Looper.myLooper() is null on threads without a looper, such as pool workers, so the
        // callback then goes to the main thread.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        executor.execute(new CallbackTask<T>(handler, callable, callback));
    }

    @SuppressWarnings("unchecked")
    public static <T> T callWithTimeout(
                @NonNull ExecutorService executor,
                @NonNull final Callable<T> task,
                @IntRange(from = 0) int timeout) throws InterruptedException {

        // A timeout surfaces as InterruptedException("timeout"), and the submitted task is
        // cancelled.
        final Future<T> future = executor.submit(task);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // An exception thrown by the task arrives wrapped twice, ExecutionException inside
            // RuntimeException.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new InterruptedException("timeout");
        }
    }

    /**
     * 命名线程工厂，在创建线程时设定线程名称、优先级
     */
    public static class NamedThreadFactory implements ThreadFactory {

        public String name;
        public int priority;

        public NamedThreadFactory(@NonNull String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new PriorityThread(runnable, name, priority);
            return thread;
        }

        public static class PriorityThread extends Thread {

            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority acts on the calling thread, so it runs here inside the
                // new thread before the task starts. The value uses Android's priority scale, not
                // Thread priority.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }

        }

    }

    public static class CallbackTask<T> implements Runnable {
        @NonNull
        public Callable<T> callable;
        @NonNull
        public Consumer<T> callback;
        @NonNull
        public Handler handler;

        public CallbackTask(@NonNull Handler handler, @NonNull Callable<T> callable, @NonNull Consumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            // If call() throws, the exception is dropped and the callback still runs with null, so
            // a null result can mean failure or a real null.
            T t = null;
            try {
                t = callable.call();
            } catch (Exception ex) {
            }

            final Consumer<T> cb = callback;
            final T result = t;

            // Posting queues the Consumer on the Handler's looper instead of calling it inline.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.accept(result);
                }
            });
        }
    }
}
