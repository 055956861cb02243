/*
 * A JobService that, on each job, checks whether the package from SchemeUtil is alive and launches
 * SinglePixelActivity in a new task if it is not. onStartJob stores itself in the static
 * runningService, which isJobServiceAlive reports. It then posts the JobParameters to the handler
 * as message 1 and returns true, so the job stays open until the handler calls jobFinished.
 * onStopJob removes any pending message 1 and returns false, so a stopped job is not rescheduled.
 */
package com.base.library.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.base.library.activity.SinglePixelActivity;
import com.base.library.utils.SchemeUtil;

import unnamed.EyeProtectUtil;
import unnamed.LogUtil;

@TargetApi(21)
public class AliveJobService extends JobService {
    public static final String TAG = LogUtil.buildTag(AliveJobService.class);

    public static String getTag() {
        return TAG;
    }

    public static volatile Service runningService = null;

    public static boolean isJobServiceAlive() {
        return runningService != null;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        runningService = this;
        Message msg = Message.obtain(handler, 1, params);
        handler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeMessages(1);
        return false;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the service, so the
     * check runs on that thread's message queue.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean isAppAlive = EyeProtectUtil.isAppAlive(getApplicationContext(), SchemeUtil.getPkgName());
            if (isAppAlive) {
                LogUtil.debugLog(TAG, "handleMessage: APP活着", false);
            } else {
                Intent anchorIntent = new Intent(getApplicationContext(), SinglePixelActivity.class);
                anchorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(anchorIntent);
                LogUtil.debugLog(TAG, "handleMessage: APP被杀死，重启.", false);
            }
            JobParameters params = (JobParameters) msg.obj;
            // Reached on both branches, so every started job is finished; false asks for no
            // reschedule.
            jobFinished(params, false);
            return true;
        }
    });


}
