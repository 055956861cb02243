/*
 * Runs chains of Runnables one after another on a single shared background HandlerThread.
 * createChain builds a TaskChain whose task list is shared with its TaskQueue. start posts the
 * head task. Each task, after running, removes itself from index 0 and posts the next, so at most
 * one task of a chain is queued at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class BackgroundTasks {
    public static HandlerThread backgroundThread;

    /**
     * Creates and starts the shared thread on first use. Because the method is synchronized,
     * concurrent first callers get the same thread. The thread is never quit here.
     */
    public static synchronized HandlerThread getBackgroundThread() {
        if (backgroundThread == null) {
            if (backgroundThread == null) {
                backgroundThread = new HandlerThread("BackgroundTask");
                backgroundThread.start();
            }
        }
        return backgroundThread;
    }


    public static TaskChain createChain(Runnable runnable) {
        return new TaskChain(runnable);
    }

    /**
     * Keeps tasks in the order they were added. A task added after the list has emptied is not run
     * unless start is called again.
     */
    public static class TaskChain {
        public final ArrayList<BaseTask> tasks = new ArrayList<>();
        public final TaskQueue queue;

        public TaskChain(Runnable runnable) {
            // The queue shares this list, so later add calls are visible to it.
            queue = new TaskQueue(tasks);
            add(runnable);
        }

        public TaskChain add(Runnable runnable) {
            tasks.add(new LooperTask(runnable, queue));
            return this;
        }

        public void start() {
            queue.runNext();
        }
    }

    public static final class TaskQueue {
        public final List<BaseTask> tasks;

        public TaskQueue(List<BaseTask> tasks) {
            this.tasks = tasks;
        }

        /**
         * 运行下一个Task
         */
        public void runNext() {
            // The head of the list is the current task. When ListHelper.get yields null, nothing
            // is posted and the chain ends.
            BaseTask baseTask = ListHelper.get(tasks, 0);
            if (baseTask != null) {
                baseTask.post();
            }
        }

        /**
         * 结束当前任务并运行下一个
         */
        public void finishCurrent() {
            // Called by the running task after it finishes, so removing index 0 drops exactly that
            // task.
            ListHelper.remove(tasks, 0);
            runNext();
        }
    }

    public abstract static class BaseTask {
        public final Runnable runnable;
        public final TaskQueue queue;

        public BaseTask(Runnable runnable, TaskQueue taskQueue) {
            this.runnable = runnable;
            this.queue = taskQueue;
        }

        /**
         * 用于获取在子类中实现的Looper
         */
        public abstract Looper getLooper2();

        /**
         * 运行任务
         */
        public void post() {
            // Builds a new Handler on the task's looper. The empty message sent below makes
            // handleMessage run the task on that thread.
            Handler handler = new Handler(getLooper2()) {
                @Override
                public void handleMessage(Message msg) {
                    // If the task throws, finishCurrent is skipped, so the chain stops with this
                    // task still at the head.
                    try {
                /*
                  run the task
                 */
                        getRunnable(BaseTask.this).run();
                /*
                  run next task
                 */
                        getQueue(BaseTask.this).finishCurrent();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            };
            //下面代码用于生成message
            Message message = handler.obtainMessage();
            if (message != null) {
                message.sendToTarget();
            }
        }

        public static Runnable getRunnable(BaseTask baseTask) {
            return baseTask.runnable;
        }

        public static TaskQueue getQueue(BaseTask baseTask) {
            return baseTask.queue;
        }
    }

    public static final class LooperTask extends BaseTask {

        public LooperTask(Runnable runnable, TaskQueue taskQueue) {
            super(runnable, taskQueue);
        }

        @Override
        public Looper getLooper2() {
            // Every LooperTask uses the one shared background thread, so tasks from all chains run
            // one at a time on it.
            return getBackgroundThread().getLooper();
        }
    }
}
