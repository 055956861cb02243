/*
 * Stand-in for the Xiaomi push SDK's message handler (com.xiaomi.mipush.sdk.PushMessageHandler), which is
 * not served. There is no vendor push channel on this machine: an intent handed to it is logged and
 * dropped.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushMessageHandler {

    /** Handles a push intent. */
    public static void b(Context context, Intent intent) {
        Log.d("PushMessageHandler", "no push channel: dropped " + intent);
    }
}
