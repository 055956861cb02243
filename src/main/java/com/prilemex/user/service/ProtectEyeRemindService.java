/*
 * Shows a repeating eye-rest reminder dialog while the service is alive. onCreate loads the stored
 * run time through DeviceSystemInfoRealm and schedules reminderTask on the handler. Each run of
 * the task adds the time since this start to that stored run time, shows the total minutes in an
 * overlay alert, and schedules itself again after intervalMillis. onDestroy cancels the task, adds
 * this session's length to the stored run time and records the stop time as the last boot time.
 * The static isStarted flag is true between onCreate and onDestroy.
 */
package com.prilemex.user.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.base.library.db.DeviceSystemInfoRealm;
import com.base.library.db.domain.DeviceSystemInfoBean;

import java.util.Calendar;
import java.util.Date;

/**
 * 护眼提醒服务，连续使用超过20分钟时弹出框提醒
 */
public class ProtectEyeRemindService extends Service {

    /**
     * Twenty minutes: 1200 s × 1000 = 1,200,000 ms.
     */
    public long intervalMillis = 1200 *1000L;
    public DeviceSystemInfoRealm realm;
    public long lastBootTime = 0,runTime = 0,savedRunTime = 0, startTime = 0;
    public long elapsedMinutes = 0L;
    public Handler handler = new Handler();
    public static boolean isStarted = false;

    /**
     * Matches only when both year and day-of-year agree, so the same calendar date in different
     * years does not match; a null argument gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2){
        if(cal1 == null || cal2 == null){
            return false;
        }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Both millisecond timestamps become calendars in the default time zone before their dates are
     * compared; any exception is printed and gives false.
     */
    public static boolean isSameDate(long cal1, long cal2){
        try {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();

            Date date1 = new Date(cal1);
            Date date2 = new Date(cal2);

            calendar1.setTime(date1);
            calendar2.setTime(date2);

            return isSameDay(calendar1,calendar2);
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        startTime = System.currentTimeMillis();
        realm = new DeviceSystemInfoRealm();
        realm.open();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.getDeviceSystemInfo();
        // Only in this branch is the stored last boot time scaled by 1000; otherwise it is used as
        // stored.
        if(deviceSystemInfoBean.getRun_time() == 60) { // 运行时间恰为60时将其清零
            realm.updateRunningTime(-60);
            lastBootTime = deviceSystemInfoBean.getLast_boot_time() * 1000L; // 秒换算成毫秒
        } else {
            lastBootTime = deviceSystemInfoBean.getLast_boot_time();
        }
        // Run time is read from a fresh fetch after the possible update, not from the bean read
        // above.
        runTime = realm.getDeviceSystemInfo().getRun_time();
        realm.close();

        // elapsedMinutes is still 0 here, so the first reminder fires 1200 × 1000 ms, or twenty
        // minutes, after creation; it is reset only after scheduling.
        handler.postDelayed(reminderTask,(1200-elapsedMinutes)*1000L); // 第一次启动任务
        elapsedMinutes = 0L;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        // The callback is removed first so that no reminder runs, or opens the realm, after the
        // service is gone.
        handler.removeCallbacks(reminderTask);
        realm.open();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.getDeviceSystemInfo();
        long currentBootTime = System.currentTimeMillis();
        // This is the session length in milliseconds. For example, a start at 1,000,000 and a stop
        // at 1,600,000 adds 600,000 to the stored run time.
        savedRunTime = currentBootTime - startTime;
        realm.updateRunningTime(savedRunTime);
        lastBootTime = currentBootTime;
        realm.setLastBootTime(currentBootTime);
        realm.close();
        super.onDestroy();
    }

    public Runnable reminderTask = new Runnable() {
        @Override
        public void run() {
            realm.open();
            DeviceSystemInfoBean deviceSystemInfoBean = realm.getDeviceSystemInfo();
            savedRunTime = deviceSystemInfoBean.getRun_time();
            // Example: 1,800,000 ms since start plus a stored runTime of 600,000 gives 2,400,000 /
            // 1000 / 60 = 40 minutes.
            long usedMinutes = (System.currentTimeMillis() - startTime + runTime)/1000/60;

            realm.close();
            showOveruseDialog(usedMinutes);
            // Later reminders come one intervalMillis after the previous one, not at fixed clock
            // times.
            handler.postDelayed(this,intervalMillis); // 20分钟后再次执行任务
        }

        public final void showOveruseDialog(long time){
            AlertDialog.Builder builder = new AlertDialog.Builder(ProtectEyeRemindService.this);
            builder.setMessage("已经连续使用" + time +"分钟，请暂停以保护眼睛视力")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            Dialog alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            // A service has no activity window, so the dialog needs a system overlay window type.
            // That is TYPE_APPLICATION_OVERLAY from Android O and TYPE_SYSTEM_ALERT before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // Touches outside do not close the dialog; only the button dismisses it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    };
}
