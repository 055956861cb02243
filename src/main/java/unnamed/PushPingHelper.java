/*
 * Static helpers that re-register one push action taken from PushManagerRegistry, either at once
 * or throttled by elapsed time.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class PushPingHelper {
    public static long lastPingTime;
    public static volatile boolean enabled = false;

    public static void pingOnNetworkChange(Context context) {
        PushAction action = PushManagerRegistry.getInstance(context).getPushAction(com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_FTOS);
        // If no action is registered for that key, the call does nothing.
        if (action != null) {
            LogUtil2.info("ASSEMBLE_PUSH :  register fun touch os when network change!");
            action.register();
        }
    }

    public static boolean isEnabled() { return enabled; }

    // At most once every five minutes
    public static void pingIfStale(Context context) {
        long nowTime = SystemClock.elapsedRealtime();
        // Runs when enabled and either never run before or at least 300000 ms have passed; for
        // example, a last run at 100000 allows the next at 400000. elapsedRealtime ignores changes
        // to the wall clock.
        if (isEnabled() && (lastPingTime <= 0 || ((lastPingTime + 300000) <= nowTime))) {
            lastPingTime = nowTime;
            pingOnNetworkChange(context);
        }
    }
}
