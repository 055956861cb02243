/*
 * Runs as a started service that ticks once per interval on a Handler. Each tick measures how many
 * seconds have passed since a screen start time held by EyeProtectUtil. Once that reaches
 * EyeProtectUtil's interval, it shows the eye-protection dialog and restarts the count from now.
 * onCreate resets the start time and posts the first tick, and each tick posts the next one. On
 * API 26 and above the service also runs in the foreground.
 */
package com.prilemex.applibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixmeno.attach.activity.ProtectEyeDialogActivity;

import unnamed.DialogUtil;
import unnamed.EyeProtectUtil;
import unnamed.LogUtil;
import unnamed.Logger2;

/**
 * 后台heartbeat服务，服务启动时开启定时任务，
 * 进行保护视力判断，如果需要保护视力，弹出保护视力的window
 */
public class AppCronService extends Service {
    public static final String TAG = LogUtil.buildTag(AppCronService.class);
    /**
     * Static, so it reports whether any instance is between onCreate and onDestroy, not the state
     * of one object.
     */
    public static boolean isStarted = false;
    /**
     * The delay between ticks, in seconds. It is multiplied by 1000 where it is posted, because
     * Handler delays are in milliseconds.
     */
    public long intervalSeconds = 1L; //单位秒
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that creates the
     * service, so ticks run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            checkScreenShowTime();
            Logger2.logEvent("cron_service_heartbeat");
            // Posting again at the end keeps the loop going. The removeCallbacks call in onDestroy
            // is what ends it.
            handler.postDelayed(this, intervalSeconds * 1000);
        }
    };

    /*
     * 判断亮屏幕时间是否够了, 如果达到阈值则弹出保护视力的Dialog
     * */
    public final void checkScreenShowTime() {
        long screenShowTime = EyeProtectUtil.getStartTime();
        // A start time of zero or less is treated as unset, and the check is skipped.
        if (screenShowTime <= 0) {
            LogUtil.debug(TAG, "screenShowTime <= 0, ignore checkScreenShowTime");
            return;
        }

        long currentSec = System.currentTimeMillis() / 1000;
        // Both values are whole seconds. For example, a start of 1000 and a current time of 1060
        // give 60, which opens the dialog if the interval is 60 or less.
        long timeSpec = currentSec - screenShowTime;
        LogUtil.debug(TAG, "timeSpec = " + timeSpec);
        if (timeSpec >= EyeProtectUtil.getInterval()) {
            showProtectEyeDialogIfNeeded();
            // The start time is reset even when the dialog was already open and nothing new was
            // shown, so the next dialog needs another full interval.
            EyeProtectUtil.updateScreenTime(currentSec);
        }
    }

    public final void updateScreenShowTime() {
        try {
            long currentSec = System.currentTimeMillis() / 1000;
            EyeProtectUtil.updateScreenTime(currentSec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showProtectEyeDialogIfNeeded() {
        if (ProtectEyeDialogActivity.isStarted) {
            // 如果已经启动则到此返回
            return;
        }
        showProtectEye();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel uses IMPORTANCE_NONE and the notification uses id 1. startForeground is
        // called only on API 26+, where NotificationChannel exists.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE);
            String channelId = "app_service";
            NotificationChannel c = new NotificationChannel(channelId, "后台服务",
                    NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(c);
            Notification notification = new Notification.Builder(this, channelId).build();
            startForeground(1, notification);
        }

        AppCronService.isStarted = true;
        // 开启定时任务
        updateScreenShowTime();
        // The start time is reset just before the first tick is posted, so the count begins when
        // the service is created.
        handler.postDelayed(heartbeatTask, intervalSeconds * 1000);
    }

    @Override
    public void onDestroy() {
        AppCronService.isStarted = false;
        handler.removeCallbacks(heartbeatTask);
        super.onDestroy();

        stopForeground(true);
    }

    public final void showProtectEye() {
        DialogUtil.showProtectEyeDialog(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }
}
