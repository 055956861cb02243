/*
 * Tracks activity lifecycle transitions across the app in static counters and infers state by
 * comparing them. More resumes than pauses means foreground, and more starts than stops means
 * visible. register attaches the shared instance to an Application. After that, each started,
 * resumed, paused and stopped callback bumps its counter, and the pause and stop callbacks log the
 * derived state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks{
    public static AppForegroundTracker instance;
    public static int resumedCount = 0;
    public static int pausedCount = 0;
    public static int startedCount = 0;
    public static int stoppedCount = 0;

    /**
     * Builds the shared instance on the first call and returns that same object on later ones.
     */
    public static AppForegroundTracker getInstance() {
        if(instance == null) {
            instance = new AppForegroundTracker();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount ++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount ++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount ++;
        LogUtil.warn("test","application is in foreground: " + (resumedCount > pausedCount));

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount ++;
        LogUtil.warn("test","application is visible: " + (startedCount > stoppedCount));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Applies the same test as the pause log. It stays false until register has run and an
     * activity has resumed; for example, 3 resumes against 2 pauses gives true.
     */
    public boolean isInForeground() {
        return resumedCount > pausedCount;
    }
}
