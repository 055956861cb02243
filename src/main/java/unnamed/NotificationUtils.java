package unnamed;

import android.app.Notification;

/**
 * Reads parts of a posted notification.
 */
public class NotificationUtils {
    /** The notification's action buttons, or null when it has none. */
    public static Notification.Action[] getActions(Notification notification) {
        return notification == null ? null : notification.actions;
    }
}
