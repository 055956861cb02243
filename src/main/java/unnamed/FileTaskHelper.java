/*
 * Groups the callback interfaces used around file tasks with two static starters. run is
 * runWithCallback without a result callback, and each call starts its own task.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Callback contracts for file tasks. The run methods hand the work to a new LibraryFileTask.
 */
public class FileTaskHelper {
    public interface TaskCallback {
        void onProcess(Context context, String[] names, String device, final File dir, LibraryFileTask task);
    }

    public interface StorageProvider {
        void onStart(String message);

        void onFinish(String message);

        String[] getNames();

        String getDir(String device);

        String getPath(String device);
    }

    public interface ResultCallback {
        void onSuccess();

        void onError(Throwable tr);
    }

    public interface MessageCallback {
        void onMessage(String message);
    }

    public static void run(Context context, String action, String dir) {
        runWithCallback(context, action, dir, null);
    }

    public static void runWithCallback(Context context, String action, String dir, ResultCallback callback) {
        LibraryFileTask task = new LibraryFileTask();
        // The arguments go to execute in this order: context, action, dir, then the callback,
        // which is null when reached through run.
        task.execute(context, action, dir, callback);

    }

}
