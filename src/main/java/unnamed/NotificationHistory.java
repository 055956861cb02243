/*
 * Keeps a short, process-wide history of notifications in a static copy-on-write list.
 * recordNotification adds a record only when SystemUtils.isEnabled passes, the count is positive
 * and the notification is non-null; each add then trims the list. Times come from
 * SystemClock.elapsedRealtime, so timeMillis counts time since boot, not wall-clock time.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationHistory {

    public static List<NotificationRecord> records = new CopyOnWriteArrayList<>();


    public static void recordNotification(Context context, StatusBarNotification notification, int count) {
        if (SystemUtils.isEnabled(context)) {
            if (count <= 0) return;
            if (notification == null)
                return;
            NotificationRecord re = new NotificationRecord(notification.getKey(),
                    SystemClock.elapsedRealtime(),
                    count,
                    NotificationUtils.getActions(notification.getNotification()));

            addRecord(re);
        }
    }


    public static void addRecord(final NotificationRecord record) {
        records.add(record);
        trimExpired();

    }


    /**
     * Walks backwards so removals do not shift the entries still to visit. A record goes once it
     * is over 5000 ms old, e.g. stored at 1000 and checked at 6500. After that, at most one
     * record, the oldest, is removed by count, which holds the size at 10 while records arrive
     * only through addRecord.
     */
    public static void trimExpired() {
        for (int i = records.size() - 1; i >= 0; i--) {
            final NotificationRecord record = records.get(i);
            long gapTime = SystemClock.elapsedRealtime() - record.timeMillis;
            if (gapTime > 5000L) {
                records.remove(record);
            }
        }
        if (records.size() > 10) {
            records.remove(0);
        }
    }


    public static class NotificationRecord {
        public final Notification.Action[] actions;
        public final int count;
        public final String key;
        public final long timeMillis;

        public NotificationRecord(String key, long timeMillis, int count, Notification.Action[] actions) {
            this.key = key;
            this.timeMillis = timeMillis;
            this.count = count;
            this.actions = actions;
        }
    }
}
