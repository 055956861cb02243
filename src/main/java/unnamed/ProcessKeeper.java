package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.library.activity.SinglePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Keeps the process in the foreground while the screen is off: keepAlive shows the one-pixel
 * screen, release closes it again.
 */
public class ProcessKeeper {

    private final Context context;
    private WeakReference<Activity> pixelActivity;

    public ProcessKeeper(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SinglePixelActivity) {
                    pixelActivity = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (pixelActivity != null && pixelActivity.get() == activity) {
                    pixelActivity = null;
                }
            }
        });
    }

    public void keepAlive() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void release() {
        Activity activity = pixelActivity == null ? null : pixelActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        pixelActivity = null;
    }
}
