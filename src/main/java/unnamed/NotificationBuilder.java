/*
 * Collects notification settings in public fields and in a Notification object, then hands itself
 * to NotificationCompatBuilder when build is called. Setters return this so calls can be chained.
 * Some setters write straight into notification: icon, ticker, vibrate pattern, time, defaults and
 * flags. Others fill fields that the compat builder reads. Text setters cut text to 5120
 * characters, and setLargeIcon shrinks oversized bitmaps on releases before O_MR1.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.R;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class NotificationBuilder {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    public boolean localOnly;
    public String groupKey;
    public Notification notification;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public Context context;
    public Bundle extras;
    public int priority;
    public String sortKey;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public RemoteViews contentView;
    public Bitmap largeIcon;
    @Deprecated
    public ArrayList<String> peopleKeys;
    public boolean groupSummary;

    public String channelId;
    public String shortcutId;
    public long timeoutAfter;
    public int color = 0;
    public int visibility = 0;
    public Notification publicVersion;
    public RemoteViews headsUpContentView;
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public ArrayList<androidx.core.app.Person> people = new ArrayList<>();

    public CharSequence summaryText;
    public RemoteViews customContentView;
    public boolean showWhen = true;
    public boolean useChronometer;
    public int badgeIcon = 0;
    public Icon largeIconIcon;
    public int lightOnMs = 0;
    public int lightOffMs = 0;

    public String category;
    public boolean colorized;

    public ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();

    public RemoteViews bigContentView;
    public CharSequence contentInfo;
    public int number;
    public boolean onlyAlertOnce;
    public CharSequence subText;
    public boolean progressIndeterminate;
    public CharSequence[] remoteInputHistory;
    public boolean silent = false;
    public int progressMax;
    public int progress;
    public boolean allowGeneratedActions;

    /**
     * Stamps the notification with the current time and the default audio stream, starts priority
     * at 0 and allows generated actions; channelId is null when reached through the deprecated
     * constructor.
     */
    public NotificationBuilder(@NonNull Context context, @NonNull String channelId) {
        notification = new Notification();
        this.context = context;

        this.channelId = channelId;

        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;
        peopleKeys = new ArrayList<>();
        allowGeneratedActions = true;
    }

    @Deprecated
    public NotificationBuilder(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Null stays null and text of up to 5120 characters is returned as is; a 6000-character title
     * keeps only its first 5120 characters.
     */
    @Nullable
    public static CharSequence truncateText(@Nullable final CharSequence text) {
        return text == null ? null : text.length() > 5120
                ? text.subSequence(0, 5120) : text;
    }

    @NonNull
    public Bundle getExtras() {
        // Created on first request, so a builder that never asks for extras keeps the field null.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    @Nullable
    public final Bitmap scaleLargeIcon(@Nullable Bitmap b) {
        // Scaling applies only before O_MR1; on newer releases, and for null, the argument comes
        // back unchanged.
        if (b == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return b;
        }

        final Resources res = context.getResources();
        int idealWidth = res.getDimensionPixelSize(
                R.dimen.compat_notification_large_icon_max_width);
        int idealHeight = res.getDimensionPixelSize(
                R.dimen.compat_notification_large_icon_max_height);
        // A bitmap that already fits within both limits is returned as the same object.
        if (b.getWidth() <= idealWidth && b.getHeight() <= idealHeight) {
            return b;
        }

        // The smaller factor keeps the aspect ratio and fits both sides. With a 256x256 limit, a
        // 512x300 bitmap gets factors 0.5 and about 0.85, so it uses 0.5 and becomes 256x150.
        // Math.max avoids dividing by a zero dimension.
        double factorW = idealWidth / (double) Math.max(1, b.getWidth());
        double factorH = idealHeight / (double) Math.max(1, b.getHeight());
        double factor = Math.min(factorW, factorH);
        return Bitmap.createScaledBitmap(b, (int) Math.ceil(b.getWidth() * factor),
                (int) Math.ceil(b.getHeight() * factor), true);
    }

    @NonNull
    public NotificationBuilder setDefaults(int defaults) {
        notification.defaults = defaults;
        // The light default also turns on FLAG_SHOW_LIGHTS; a later call without the light bit
        // does not clear that flag.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    /**
     * Sets or clears exactly the mask bits in notification.flags and leaves every other bit as it
     * was.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @NonNull
    public NotificationBuilder setFullScreenIntent(@Nullable PendingIntent intent,
                                                   boolean highPriority) {
        fullScreenIntent = intent;
        // FLAG_HIGH_PRIORITY follows highPriority alone, whether or not the intent is null.
        setFlag(Notification.FLAG_HIGH_PRIORITY, highPriority);
        return this;
    }

    @NonNull
    public Notification build() {
        // Each call delegates to a fresh NotificationCompatBuilder, so the result reflects the
        // fields as they are at the time of the call.
        return new NotificationCompatBuilder(this).build();
    }

    @NonNull
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    @NonNull
    public NotificationBuilder setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
        return this;
    }

    @NonNull
    public NotificationBuilder setContentIntent(@Nullable PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    @NonNull
    public NotificationBuilder setContentText(@Nullable CharSequence text) {
        // Truncated like the title and ticker, so over-long text is cut to 5120 characters.
        contentText = truncateText(text);
        return this;
    }

    @NonNull
    public NotificationBuilder setContentTitle(@Nullable CharSequence title) {
        contentTitle = truncateText(title);
        return this;
    }

    @NonNull
    public NotificationBuilder setCustomBigContentView(@Nullable RemoteViews contentView) {
        bigContentView = contentView;
        return this;
    }

    @NonNull
    public NotificationBuilder setCustomContentView(@Nullable RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    @NonNull
    public NotificationBuilder setLargeIcon(@Nullable Bitmap icon) {
        // Stores the scaled copy rather than the caller's bitmap when an older release needs it
        // shrunk.
        largeIcon = scaleLargeIcon(icon);
        return this;
    }

    @NonNull
    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @NonNull
    public NotificationBuilder setPublicVersion(@Nullable Notification n) {
        publicVersion = n;
        return this;
    }

    @NonNull
    public NotificationBuilder setSmallIcon(int icon) {
        // Writes the resource id straight into the notification rather than into a builder field.
        notification.icon = icon;
        return this;
    }

    @NonNull
    public NotificationBuilder setTicker(@Nullable CharSequence tickerText) {
        notification.tickerText = truncateText(tickerText);
        return this;
    }

    @NonNull
    public NotificationBuilder setVibrate(@Nullable long[] pattern) {
        notification.vibrate = pattern;
        return this;
    }

    @NonNull
    public NotificationBuilder setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    @NonNull
    public NotificationBuilder setWhen(long when) {
        // Replaces the creation time stamped by the constructor.
        notification.when = when;
        return this;
    }

}
