package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

/**
 * Builds the Notification that a NotificationBuilder describes, through the support library's
 * notification builder. The flags that the NotificationBuilder set on its notification are kept.
 */
public class NotificationCompatBuilder {
    private final NotificationBuilder source;

    public NotificationCompatBuilder(NotificationBuilder source) {
        this.source = source;
    }

    public Notification build() {
        NotificationBuilder s = source;
        Notification n = s.notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(s.context, s.channelId)
                .setWhen(n.when)
                .setShowWhen(s.showWhen)
                .setUsesChronometer(s.useChronometer)
                .setSmallIcon(n.icon)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setDefaults(n.defaults)
                .setContentTitle(s.contentTitle)
                .setContentText(s.contentText)
                .setContentInfo(s.contentInfo)
                .setSubText(s.subText)
                .setNumber(s.number)
                .setContentIntent(s.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(s.fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(s.largeIcon)
                .setProgress(s.progressMax, s.progress, s.progressIndeterminate)
                .setPriority(s.priority)
                .setVisibility(s.visibility)
                .setPublicVersion(s.publicVersion)
                .setCustomContentView(s.contentView)
                .setCustomBigContentView(s.bigContentView)
                .setCustomHeadsUpContentView(s.headsUpContentView)
                .setOnlyAlertOnce(s.onlyAlertOnce)
                .setLocalOnly(s.localOnly)
                .setGroup(s.groupKey)
                .setGroupSummary(s.groupSummary)
                .setSortKey(s.sortKey)
                .setCategory(s.category)
                .setColor(s.color)
                .setColorized(s.colorized)
                .setBadgeIconType(s.badgeIcon)
                .setShortcutId(s.shortcutId)
                .setTimeoutAfter(s.timeoutAfter)
                .setRemoteInputHistory(s.remoteInputHistory)
                .setSilent(s.silent)
                .setAllowSystemGeneratedContextualActions(s.allowGeneratedActions);
        if (n.sound != null) {
            builder.setSound(n.sound, n.audioStreamType);
        }
        if (s.lightOnMs != 0 || s.lightOffMs != 0) {
            builder.setLights(n.ledARGB, s.lightOnMs, s.lightOffMs);
        }
        for (NotificationCompat.Action action : s.actions) {
            builder.addAction(action);
        }
        for (NotificationCompat.Action action : s.invisibleActions) {
            builder.addInvisibleAction(action);
        }
        for (Person person : s.people) {
            builder.addPerson(person);
        }
        for (String person : s.peopleKeys) {
            builder.addPerson(person);
        }
        if (s.extras != null) {
            builder.addExtras(s.extras);
        }
        Notification built = builder.build();
        built.flags |= n.flags;
        return built;
    }
}
