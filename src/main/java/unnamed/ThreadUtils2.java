/*
 * Thread helpers: a named executor that runs tasks one at a time on a thread that exits when idle,
 * and a main-thread Handler that is asynchronous from API 28 on.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils2 {

    public static ThreadPoolExecutor newNamedExecutor(@NonNull final String schedulerName) {
        ThreadFactory factory = r -> newNamedThread(schedulerName, r);
        // Zero core threads, a maximum of one and an unbounded queue: tasks run in submission
        // order on at most one thread, and that thread ends after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0, // Core pool size
                1, // Max pool size
                15L, // Keep alive time
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                factory);

        executor.allowCoreThreadTimeOut(true);

        return executor;
    }

    public static Thread newNamedThread(String name, Runnable r) {
        Thread thread = new Thread(r, name);
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);

        return thread;
    }

    public static Handler createMainHandler() {
        // Handler.createAsync exists only from API 28; its messages are not held back by sync
        // barriers. Older versions get an ordinary main-looper Handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerApi28.createAsyncHandler(Looper.getMainLooper());
        } else {
            return new Handler(Looper.getMainLooper());
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static class HandlerApi28 {

        /**
         * Kept in its own API-gated class and marked DoNotInline, so the API 28 call is not
         * inlined into code that runs on older versions.
         */
        @DoNotInline
        public static Handler createAsyncHandler(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
