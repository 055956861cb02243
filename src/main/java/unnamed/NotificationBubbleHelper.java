/*
 * Supplies notification bubble metadata; the accessor returns null for any argument.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.Nullable;

public final class NotificationBubbleHelper {
    @Nullable
    public static Notification.BubbleMetadata getBubbleMetadata(@Nullable NotificationBubbleHelper notificationBubbleHelper) {
        return null;
    }
}
