/*
 * Wraps a Runnable so the thread that runs it is dropped to background priority first, then the
 * delegate runs on it.
 */
package unnamed;

import android.os.Process;

/**
 * 从后台设置线程的优先级运行可运行对象
 */
public class BackgroundPriorityRunnable implements Runnable {

    public final Runnable delegate;

    public BackgroundPriorityRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();
    }
}
