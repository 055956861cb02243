/*
 * Stand-in for the Xiaomi push SDK's message service (com.xiaomi.mipush.sdk.MessageHandleService), which
 * is not served. There is no vendor push channel on this machine, so there are never queued push
 * messages to hand on.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MessageHandleService {

    /** Hands queued push messages on to the app. */
    public static void a(Context context) {
        Log.d("MessageHandleService", "no push channel: nothing queued");
    }
}
