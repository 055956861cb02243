package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's performance statistics: whether any wait for upload, and their upload.
 */
public class ActionHelper {
    private static volatile ActionHelper instance;
    private final Context context;
    private final TaskManager taskManager;

    private ActionHelper(Context context) {
        this.context = context.getApplicationContext();
        this.taskManager = new TaskManager(this.context);
    }

    public static ActionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ActionHelper.class) {
                if (instance == null) {
                    instance = new ActionHelper(context);
                }
            }
        }
        return instance;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    /** Uploads the performance files that wait. */
    public void uploadPerf() {
        new PerfDataStore(context).uploadPending();
    }

    /** The performance files that wait for upload. */
    public static class TaskManager {
        private final Context context;

        public TaskManager(Context context) {
            this.context = context;
        }

        /** Whether a performance file waits, written or already moved for upload. */
        public boolean hasPendingTask() {
            return hasFiles("perf") || hasFiles("perfUploading");
        }

        private boolean hasFiles(String dirName) {
            File dir = context.getExternalFilesDir(dirName);
            if (dir == null) {
                return false;
            }
            File[] files = dir.listFiles(new LockFileFilter());
            return files != null && files.length > 0;
        }
    }
}
