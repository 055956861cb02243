package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The push statistics client of the app and the configuration it works with.
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final Config config = new Config();
    /** The finished tasks whose outcome waits to be reported, in the order they came. */
    private final List<Task> finishedTasks = new ArrayList<>();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** Keeps a finished task until the next execute reports its outcome. */
    public static void runTask(TaskExecutor executor, Task task) {
        if (task == null) {
            return;
        }
        synchronized (executor.finishedTasks) {
            executor.finishedTasks.add(task);
        }
    }

    /**
     * Reports the outcome of every kept task and forgets them. The push channel is a vendor
     * service that this build has no connection to, so each outcome goes to the push log.
     */
    public static void execute(TaskExecutor executor) {
        if (executor == null) {
            return;
        }
        List<Task> tasks;
        synchronized (executor.finishedTasks) {
            tasks = new ArrayList<>(executor.finishedTasks);
            executor.finishedTasks.clear();
        }
        for (Task task : tasks) {
            if (task.isSuccessful()) {
                LogUtil2.info("task succeeded: " + task.getResult());
            } else {
                LogUtil2.info("task failed: " + task.getException());
            }
        }
    }

    /** Limits of the statistics files and whether events go up. */
    public static class Config {
        /** Largest size a statistics file may grow to, in bytes. */
        public long maxFileSize = 100 * 1024;
        /** Whether the event files are uploaded. */
        public boolean eventUploadEnabled = true;

        public long getMaxFileSize() {
            return maxFileSize;
        }

        public boolean isEventUploadEnabled() {
            return eventUploadEnabled;
        }
    }
}
