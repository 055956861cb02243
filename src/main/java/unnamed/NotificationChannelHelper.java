/*
 * Creates the app's default notification channel once, on Android 8.0 (API 26) and later, on a
 * ThreadPoolHelper worker. ChannelUtils keeps the flag that says whether the channel was already
 * made. The channel name comes from a string resource, with an English fallback when that resource
 * is empty.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.R;

public class NotificationChannelHelper {
    public void createDefaultChannel(final Context context) {
        // NotificationChannel exists only from API 26, so older devices return before any work is
        // queued.
        if (Build.VERSION.SDK_INT < 26) return;
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (ChannelUtils.isDefaultChannelCreated(context)) return;
                String name = context.getString(R.string.system_default_channel);
                if (TextUtils.isEmpty(name)) {
                    name = "System Default Channel";
                }
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. The stored flag is false
                // whenever the helper returns false, which happens on a null context or a missing
                // NotificationManager.
                ChannelUtils.setDefaultChannelCreated(context, createNotificationChannel(context, "Heytap PUSH", name, 3));
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean createNotificationChannel(Context context, String id, String name, int importance) {
        if (context == null) return false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return false;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        notificationManager.createNotificationChannel(channel);
        return true;
    }
}
