/*
 * Tells whether the calling thread is the main thread, handing the Looper comparison to
 * ThreadCheckers.runCheck as a Callable.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThreadUtils {

    public static final Callable<Boolean> mainThreadCheck = () -> isMainThread();

    public static boolean isOnMainThread() {
        return ThreadCheckers.runCheck(mainThreadCheck);
    }

    public static boolean isMainThread() throws Exception {
        // A thread without a Looper gets null here and so counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
