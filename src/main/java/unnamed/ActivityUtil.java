package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen that last attached itself, without holding it alive, so that helpers started
 * from it can reach it later.
 */
public class ActivityUtil {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
