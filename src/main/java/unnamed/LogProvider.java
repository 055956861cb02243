package unnamed;

import android.util.Log;

/**
 * Hands out the log delegate; by default it writes to logcat.
 */
public class LogProvider {
    private static final LogProvider INSTANCE = new LogProvider();
    private volatile LogDelegate delegate = new LogDelegate() {
        @Override
        public void log(int priority, String tag, String message) {
            Log.println(priority, tag == null ? "RemoteLogger" : tag, message);
        }
    };

    public static LogProvider getInstance() {
        return INSTANCE;
    }

    public LogDelegate getDelegate() {
        return delegate;
    }
}
