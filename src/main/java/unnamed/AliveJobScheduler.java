/*
 * Wraps the system JobScheduler to register one periodic job that runs AliveJobService, and skips
 * registration when that service reports itself alive. One shared instance is created lazily from
 * the first context passed in. That context is kept in a static field and is used to build the
 * job's component name.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.base.library.service.AliveJobService;

/**
 * 用于调度JobService
 */

public class AliveJobScheduler {

    public static AliveJobScheduler instance;
    public JobScheduler jobScheduler;
    public static  Context appContext;

    public AliveJobScheduler(Context context) {
        appContext = context;

        jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    final public static AliveJobScheduler getInstance(Context context) {

        if( instance == null ) {
            instance = new AliveJobScheduler(context);
        }
        return instance;
    }

    public final boolean isDisabled() {
        return false;
    }

    /**
     * Schedules the periodic keep-alive job if the service is not running.
     */
    @TargetApi(21)
    public void scheduleJob() {

        if (!AliveJobService.isJobServiceAlive() && !isDisabled()) {
            ComponentName serviceName = new ComponentName(appContext, AliveJobService.class);

            // The job id is fixed at 1, so scheduling again replaces the earlier job with that id
            // instead of adding a second one.
            JobInfo.Builder builder = new JobInfo.Builder(1, serviceName);

            builder.setPeriodic(3000);  // 间隔3秒执行
            builder.setPersisted(true); // 重启设备后，是否继续执行
            builder.setRequiresCharging(true); // 要求充电
            JobInfo job = builder.build();

            jobScheduler.schedule(job);
        }
    }
}
