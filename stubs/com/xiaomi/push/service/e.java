/* Stand-in for the push SDK's notification helper (com.xiaomi.push.service.e), which is not served: posts a push notification through the system's notification manager. */
package com.xiaomi.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class e {

    /** Posts the notification of the given package under its id and tag. */
    public static void C(Context context, String packageName, int id, String tag, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Log.d("NotificationHelper", "no notification manager: dropped " + t(id, tag) + " of " + packageName);
            return;
        }
        manager.notify(tag, id, notification);
    }

    /** The key of a notification: its tag and id. */
    public static String t(int id, String tag) {
        return tag + "_" + id;
    }
}
