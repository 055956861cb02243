/*
 * Tracks network availability in a static flag and throttles re-registration of the COS assemble
 * push to at most one call per five-minute window. All state is static and shared across callers.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class NetworkChangeHelper {
    /**
     * Starts false and is only read in this code, so reregisterIfDue does nothing until something
     * sets it true.
     */
    public static volatile boolean networkConnected = false;
    public static long lastRegisterTime = 0;

    public static boolean isNetworkAvailable() {
        return networkConnected;
    }

    // Registers the COS push again at most once every five minutes while the network is available.
    public static void reregisterIfDue(Context context) {
        long lTime = SystemClock.elapsedRealtime();
        if (isNetworkAvailable()) {
            // 0 means never registered. After a registration at 1,000,000 ms of elapsed realtime,
            // the next one fires once elapsedRealtime reaches 1,300,000.
            if (lastRegisterTime <= 0 || lastRegisterTime + 300000 <= lTime) {
                // The time is recorded before registerCos runs, so a missing push instance or a
                // failed register still counts toward the five-minute wait.
                lastRegisterTime = lTime;
                registerCos(context);
            }
        }
    }

    public static void registerCos(Context context) {
        PushAction push = AssemblePushManager.getInstance(context).getAssemblePush(com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_COS);
        // With no COS push instance, nothing is logged or registered.
        if (push != null) {
            Log2.info("ASSEMBLE_PUSH :  register cos when network change!");
            push.register();
        }
    }
}
