/*
 * Measures how long one activity stays in the foreground and uploads that span as a push event.
 * onActivityResumed records the first resumed activity's local class name and a resume time in
 * epoch seconds. onActivityPaused joins the package, that name, the resume time and the pause time
 * into one string and passes it to reportActivity, which wraps it in an event for
 * PushEventUploader. Both tracking fields are cleared after every pause, so each span is reported
 * at most once; the other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.push.hs;
import com.xiaomi.push.hy;

/**
 * Records activity active time stamps.
 */
public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {
    public Context context;
    /**
     * Epoch seconds as text; seeded by the constructor, overwritten on each resume, emptied after
     * each pause.
     */
    public String resumeTime;
    public String currentActivity;

    public ActivityTimeTracker(Context applicationContext, String time) {
        context = applicationContext;
        resumeTime = time;
    }

    /**
     * Reports an activity active time stamp event.
     *
     * @param data the event data
     */
    public final void reportActivity(String data) {
        // Builds the event from the data string, the current time in milliseconds and the
        // ActivityActiveTimeStamp type, then uploads it with the tracker's context.
        hy timeEvent = new hy();
        timeEvent.a(data);
        timeEvent.a(System.currentTimeMillis());
        timeEvent.a(hs.ActivityActiveTimeStamp);
        PushEventUploader.upload(context, timeEvent);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    // on activity paused
    @Override
    public void onActivityPaused(Activity activity) {
        String activityName = activity.getLocalClassName();
        // With no recorded resume time, as after a previous pause has cleared it, there is no span
        // to report.
        if (TextUtils.isEmpty(resumeTime) || TextUtils.isEmpty(activityName)) {
            return;
        }

        // A pause from an activity other than the tracked one drops the span without reporting.
        // For example, with "ui.Main" tracked and "ui.Detail" paused, both fields are reset.
        if (!TextUtils.isEmpty(currentActivity) &&
                !TextUtils.equals(currentActivity, activityName)) {
            resumeTime = "";
            currentActivity = "";
            return;
        }

        // With resume time 100 and pause at second 160 this gives "<package>|ui.Main:100,160".
        String data = context.getPackageName() + "|" +
                activityName + ":" + resumeTime + "," +
                String.valueOf(System.currentTimeMillis() / 1000);
        reportActivity(data);

        resumeTime = "";
        currentActivity = "";
    }

    // on activity resumed
    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first activity resumed since the last reset is named; later resumes keep that
        // name but replace the start time.
        if (TextUtils.isEmpty(currentActivity)) {
            currentActivity = activity.getLocalClassName();
        }
        resumeTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }
}
