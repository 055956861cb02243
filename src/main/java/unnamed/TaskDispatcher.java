/*
 * Runs Task objects one at a time on a single background WorkerThread and reports each task's
 * start and end to a Handler on the main looper. execute creates and starts the worker on first
 * use or after a stop, then queues the task. The worker polls the queue, sends MSG_START, runs the
 * task, and sends MSG_FINISH even when the task throws a RuntimeException. With a positive
 * timeout, a worker left idle that long with an empty queue calls stop, which clears worker and
 * sets stopped, so the next execute starts a fresh thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    public WorkerThread worker;

    public Handler handler = null;

    public volatile boolean stopped = false;

    public volatile Task currentTask;

    /**
     * Idle timeout in seconds; 0 means the worker waits for tasks indefinitely.
     */
    public int timeout = 0;

    public final boolean daemon;

    public TaskDispatcher(boolean daemon) {
        this(daemon, 0);
    }

    public TaskDispatcher(boolean daemon, int timeout) {
        handler = new ResultHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.timeout = timeout;
    }

    public class WorkerThread extends Thread {
        public final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<>();

        public WorkerThread() {
            super("PackageProcessor");
        }

        public final void dispatchMessage(int what, Task task) {
            try {
                handler.sendMessage(handler.obtainMessage(what, task));
            }catch (Exception e) {
                LogUtil2.logException(e);
            }
        }

        public void enqueue(Task task) {
            try {
                queue.add(task);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // Without a timeout, Long.MAX_VALUE seconds makes poll block effectively
                    // forever.
                    long timeoutSeconds = Long.MAX_VALUE;
                    if (timeout > 0) {
                        timeoutSeconds = timeout;
                    }
                    final Task take = queue.poll(timeoutSeconds, TimeUnit.SECONDS);
                    currentTask = take;
                    if (take != null) {
                        Task task = (take);
                        dispatchMessage(MSG_START, task);
                        try {
                            task.execute();
                        } catch (RuntimeException e) {
                            LogUtil2.logException(e);
                        }
                        dispatchMessage(MSG_FINISH, task);
                    } else {
                        // Idle past the timeout: let the worker end
                        if (timeout > 0) {
                            synchronized (TaskDispatcher.this) {
                                // Under the dispatcher lock, a worker that is no longer current
                                // just exits, and stop runs only if no task arrived between the
                                // poll timing out and taking the lock, since execute enqueues
                                // under the same lock.
                                if (worker != this) {
                                    break;
                                }
                                if (queue.isEmpty()) {
                                    stop();
                                    break;
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    LogUtil2.logException(e);
                }
            }
        }
    }

    public final synchronized void stop() {
        worker = null;
        stopped = true;
    }

    public synchronized void execute(Task task) {
        if (worker == null) {
            worker = new WorkerThread();
            worker.setDaemon(daemon);
            // Reset so the new worker's loop runs after an earlier stop.
            stopped = false;
            worker.start();
        }
        worker.enqueue(task);
    }

    public abstract static class Task {

        public abstract void execute();

        public void onStart() {

        }

        public void onFinish() {

        }
    }

    private static final int MSG_START = 0;

    private static final int MSG_FINISH = 1;

    public void executeDelayed(final Task task, long after) {
        // Posts to the main-thread handler after the given milliseconds instead of going through
        // the worker queue.
        handler.postDelayed(new CallbackRunnable(this, task), after);
    }
}
