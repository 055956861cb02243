package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's performance and event statistics: whether any wait for upload, and their upload.
 * Each download handed to handleTask becomes an event; execute writes the events that wait to
 * the "event" files, and uploadEvents takes those files up for upload.
 */
public class ActionHelper {
    private static volatile ActionHelper instance;
    private final Context context;
    private final TaskManager taskManager;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** When each download that waits to be written was handed in, in that order. */
    private final List<Long> pendingEvents = new ArrayList<>();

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

    /** The statistics configuration, shared with the statistics client. */
    public TaskExecutor.Config getConfig() {
        return TaskExecutor.getInstance(context).getConfig();
    }

    /**
     * Uploads the event files that wait: they are moved to "eventUploading" first, and each file
     * is deleted once read. The push channel is a vendor service that this build has no
     * connection to, so each event goes to the push log.
     */
    public void uploadEvents() {
        ClientUtils.moveFilesWithLock(context, "event", "eventUploading");
        File[] files = ClientUtils.listExternalFiles(context, "eventUploading");
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (file != null) {
                List<String> lines = PerfRecordProcessor.core.readLines(context, file.getAbsolutePath());
                file.delete();
                for (String line : lines) {
                    LogUtil2.info("event of " + context.getPackageName() + ": " + line);
                }
            }
        }
    }

    /** Keeps one download as an event until the next execute writes it. */
    public static void handleTask(ActionHelper helper, DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (helper.pendingEvents) {
            helper.pendingEvents.add(System.currentTimeMillis());
        }
    }

    /** How many events wait to be written. */
    public static int getPendingCount(ActionHelper helper) {
        synchronized (helper.pendingEvents) {
            return helper.pendingEvents.size();
        }
    }

    /** The single thread on which the events are kept and written. */
    public static Executor getExecutor(ActionHelper helper) {
        return helper.executor;
    }

    /**
     * Writes the events that wait, one JSON line each, to the first "event" file within the size
     * limit. When every file is full the events are dropped.
     */
    public static void execute(ActionHelper helper) {
        List<Long> events;
        synchronized (helper.pendingEvents) {
            events = new ArrayList<>(helper.pendingEvents);
            helper.pendingEvents.clear();
        }
        if (events.isEmpty()) {
            return;
        }
        String path = helper.findEventFile();
        if (path == null) {
            return;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(path, true));
            for (Long time : events) {
                JSONObject json = new JSONObject();
                json.put("event", "download");
                json.put("time", time.longValue());
                writer.println(json.toString());
            }
        } catch (IOException | JSONException e) {
            LogUtil2.error(e);
        } finally {
            FileHelper.closeQuietly(writer);
        }
    }

    /** Tries "event0" to "event19" in the "event" directory and takes the first within the limit. */
    private String findEventFile() {
        File dir = context.getExternalFilesDir("event");
        if (dir == null) {
            LogUtil2.info("cannot get folder when to write event");
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < 20; i++) {
            String path = new File(dir, "event" + i).getAbsolutePath();
            if (ClientUtils.checkFileSizeLimit(context, path)) {
                return path;
            }
        }
        return null;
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
