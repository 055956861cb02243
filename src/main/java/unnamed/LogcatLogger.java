/*
 * Writes each result message to the Android log at the given priority, and uses "NO_TAG" when no
 * tag is supplied.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogcatLogger implements ResultCallback {


    @Override
    public void onResult(int priority, @Nullable String tag, @NonNull String message) {
        LogUtils.check(message);
        if (tag == null) tag ="NO_TAG";
        Log.println(priority, tag, message);
    }

}
