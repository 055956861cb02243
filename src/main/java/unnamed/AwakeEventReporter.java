package unnamed;

import android.content.Context;

/**
 * Stand-in for the push SDK's reporter of awake events (the app woken through a push link): the
 * event goes to the push log; no report leaves the device.
 */
public class AwakeEventReporter {

    public static void reportSync(Context context, String url, int type, String title) {
        LogUtil2.info("awake event " + type + " in " + context.getPackageName() + ": " + title + " " + url);
    }
}
