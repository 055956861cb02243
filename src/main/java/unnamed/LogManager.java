package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the push SDK's log manager: keeps the queue of log tasks (collecting logs into a
 * file, then handing the file on) that a {@link DelegatingTask} runs one by one. No log leaves the
 * device: an upload task only notes its file in the push log.
 */
public class LogManager {

    private final Context context;

    private final Queue<AsyncLogTask> taskQueue = new ConcurrentLinkedQueue<>();

    /** When logs were last collected, 0 when the next collection may run at once. */
    private volatile long lastRunTime;

    public LogManager(Context context) {
        this.context = context;
    }

    public static Queue<AsyncLogTask> getTaskQueue(LogManager manager) {
        return manager.taskQueue;
    }

    /** New tasks go to the same queue, behind those waiting already. */
    public static Queue<AsyncLogTask> getTasks(LogManager manager) {
        return manager.taskQueue;
    }

    public static Context getContext(LogManager manager) {
        return manager.context;
    }

    public static void setLastRunTime(LogManager manager, long time) {
        manager.lastRunTime = time;
    }

    /**
     * A queued log task: its work runs on the dispatcher's thread, its end on the main thread.
     */
    public abstract class AsyncLogTask extends TaskDispatcher.Task {

        /** Whether the task can run now; one that is not stays at the head of the queue. */
        public boolean isReady() {
            return true;
        }

        public abstract void runInBackground();

        public void onTaskFinished() {
        }

        @Override
        public void execute() {
            runInBackground();
        }

        @Override
        public void onFinish() {
            onTaskFinished();
        }
    }

    /**
     * Hands one collected log file on. With nothing to send it to, the file stays where it is
     * and is noted in the push log.
     */
    public class LogUploadTask extends AsyncLogTask {

        public final String tag;
        public final String label;
        public final File file;
        public final boolean upload;

        public LogUploadTask(String tag, String label, File file, boolean upload) {
            this.tag = tag;
            this.label = label;
            this.file = file;
            this.upload = upload;
        }

        @Override
        public boolean isReady() {
            return file.exists();
        }

        @Override
        public void runInBackground() {
            LogUtil2.info("log file " + file.getName() + " (" + tag + ", " + label + ") kept, "
                    + (upload ? "upload asked" : "no upload asked"));
        }
    }
}
