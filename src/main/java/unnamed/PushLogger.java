package unnamed;

import android.util.Log;

/**
 * Log of the push client.
 */
public final class PushLogger {
    public static final String TAG = "PushLogger";

    private PushLogger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
