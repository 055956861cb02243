// Plain stand-in for the OPPO (Heytap) push SDK's entry point, com.heytap.msp.push.HeytapPushManager. The push
// SDK is not served and its service lives on the vendor's phones; here registration only records that it ran.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    private static Context context;

    /**
     * Prepares the push client. {@code needLog} turns on its logging.
     */
    public static void init(Context ctx, boolean needLog) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** True once {@link #init} has run. */
    public static boolean isInited() {
        return context != null;
    }
}
