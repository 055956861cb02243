package unnamed;

import android.content.Context;

/**
 * The push statistics client of the app and the configuration it works with.
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final Config config = new Config();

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

    /** Limits of the statistics files. */
    public static class Config {
        /** Largest size a statistics file may grow to, in bytes. */
        public long maxFileSize = 100 * 1024;

        public long getMaxFileSize() {
            return maxFileSize;
        }
    }
}
