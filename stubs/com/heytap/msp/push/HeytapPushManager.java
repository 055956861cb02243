// Plain stand-in for the OPPO (Heytap) push SDK's entry point, com.heytap.msp.push.HeytapPushManager. The push
// SDK is not served and its service lives on the vendor's phones; here registration only records that it ran.
package com.heytap.msp.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataMessageDispatcher;
import unnamed.MessageProcessor;

public class HeytapPushManager {

    private static Context context;
    private static final HeytapPushManager INSTANCE = new HeytapPushManager();

    private final List<MessageProcessor> processors = new ArrayList<>();

    private HeytapPushManager() {
        processors.add(new DataMessageDispatcher());
    }

    public static HeytapPushManager getInstance() {
        return INSTANCE;
    }

    /** Those that handle the messages the push service delivers: data messages go to the app. */
    public List<MessageProcessor> getProcessors() {
        return processors;
    }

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
