package com.prilemex.openim.huanxin.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.prilemex.openim.huanxin.controller.HXSDKHelper;
import com.prilemex.openim.huanxin.utils.EasyUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells the user of new chat messages: a notification in the status bar, a vibration and the
 * notification tone, as the chat settings allow. What the notification shows and opens comes from the
 * {@link HXNotificationInfoProvider}.
 */
public class HXNotifier {

    /**
     * Supplies the notification's texts, icon and the screen it opens; a null or 0 answer keeps the
     * default.
     */
    public interface HXNotificationInfoProvider {
        /** Text shown when the message arrives. */
        String getDisplayedText(EMMessage message);

        /** Text that sums up the unread messages. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public static final String CHANNEL_ID = "imNotifier";
    protected static final int NOTIFY_ID = 341;
    protected static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};

    protected Context appContext;
    protected NotificationManager notificationManager;
    protected final Set<String> fromUsers = new HashSet<>();
    protected int notificationNum;
    protected long lastNotifyTime;
    protected Ringtone ringtone;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    protected HXNotificationInfoProvider notificationInfoProvider;

    public HXNotifier init(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        return this;
    }

    /**
     * Forgets the counted messages and removes the notification.
     */
    public void reset() {
        notificationNum = 0;
        fromUsers.clear();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * A new message: notify, vibrate and play the tone.
     */
    public synchronized void onNewMsg(EMMessage message) {
        sendNotification(message, appContext != null && EasyUtils.isAppRunningForeground(appContext));
        viberateAndPlayTone(message);
    }

    /**
     * Posts the notification. Messages that arrive while the app is in the background are counted
     * into the summary text.
     */
    protected void sendNotification(EMMessage message, boolean isForeground) {
        if (appContext == null || notificationManager == null || !settingOn(SETTING_NOTIFICATION)) {
            return;
        }
        if (!isForeground) {
            notificationNum++;
            fromUsers.add(message.getFrom());
        }
        HXNotificationInfoProvider provider = notificationInfoProvider;
        String ticker = provider == null ? null : provider.getDisplayedText(message);
        if (ticker == null) {
            ticker = message.getFrom();
        }
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) {
            title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), notificationNum);
        if (text == null) {
            text = ticker;
        }
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0) {
            icon = appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon
                    : android.R.drawable.stat_notify_chat;
        }
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Vibrates and plays the notification tone, each if its setting is on, at most once a second, and
     * not while the ringer is silent.
     */
    public void viberateAndPlayTone(EMMessage message) {
        if (appContext == null || !settingOn(SETTING_NOTIFICATION)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (settingOn(SETTING_VIBRATE) && vibrator != null) {
            vibrator.vibrate(VIBRATION_PATTERN, -1);
        }
        if (settingOn(SETTING_SOUND)) {
            if (ringtone == null) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = uri == null ? null : RingtoneManager.getRingtone(appContext, uri);
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    public void setNotificationInfoProvider(HXNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    private static final int SETTING_NOTIFICATION = 0;
    private static final int SETTING_VIBRATE = 1;
    private static final int SETTING_SOUND = 2;

    private static boolean settingOn(int setting) {
        HXSDKHelper helper = HXSDKHelper.getInstance();
        HXSDKModel model = helper == null ? null : helper.getModel();
        if (model == null) {
            return true;
        }
        switch (setting) {
            case SETTING_VIBRATE:
                return model.getSettingMsgVibrate();
            case SETTING_SOUND:
                return model.getSettingMsgSound();
            default:
                return model.getSettingMsgNotification();
        }
    }
}
