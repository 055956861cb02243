/*
 * Base activity that runs a repeating timer while it is in the foreground and can close itself
 * after a set running time. onResume posts cronTask on the handler. Each run calls
 * onCommonCronTask, then onSelfCronTask, then the current fragment's onCronTask if it is a
 * CronTaskFragment, and then reposts itself. onPause removes it. A SwipeBackHelper is set up in
 * onCreate and onPostCreate; it drives swipe-to-finish and is a fallback for view lookups.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.base.library.greendroid.swipebacklayout.SwipeBackLayout;

public abstract class BaseCronActivity extends BaseFragmentActivity {
    /**
     * Epoch seconds, set once in onCreate and not reset on resume, so time spent paused still
     * counts toward maxRunningSecond.
     */
    public long beginTime = 0;
    public long curTime = 0;
    public long maxRunningSecond = 0;
    public long cronIntervalSecond = 1;
    public Handler handler = new Handler();
    public SwipeBackHelper swipeHelper;

    /**
     * @param maxRunningSecond : less than 0 or equals to 0 ： not set limit
     */
    public void setMaxRunningSecond(long maxRunningSecond) {
        this.maxRunningSecond = maxRunningSecond;
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);

        // Views not found in the content view are looked up in the swipe helper's views; this
        // gives null before onCreate has created the helper.
        if (view == null) {
            return swipeHelper != null
                    ? swipeHelper.findViewById(id)
                    : null;
        }

        return view;
    }

    /**
     * 定时任务的回调：
     */
    public abstract void onPageTimeout();

    public abstract void onPageTimeCountDown(long countDownSecond);

    public abstract void onSelfCronTask();

    public void onCommonCronTask() {
        // Example: beginTime 100, maxRunningSecond 30, curTime 120 reports 10 seconds left; at
        // curTime 130 the page times out and finishes.
        curTime = System.currentTimeMillis() / 1000;
        if (maxRunningSecond > 0) {
            if (curTime - beginTime >= maxRunningSecond) {
                onPageTimeout();
                finish();
            } else {
                onPageTimeCountDown(maxRunningSecond - curTime + beginTime);
            }
        }
    }

    public Runnable cronTask = new Runnable() {
        @Override
        public void run() {
            // Each step has its own try, so a throw in one step neither skips the later steps nor
            // stops the repost that keeps the loop alive.
            try {
                onCommonCronTask();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                onSelfCronTask();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (getFragment() instanceof CronTaskFragment) {
                    ((CronTaskFragment) getFragment()).onCronTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            handler.postDelayed(this, cronIntervalSecond * 1000L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.onActivityCreate();
        beginTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onPause() {
        // Stops the loop; without this the task would keep firing in the background and could
        // finish the activity there.
        handler.removeCallbacks(cronTask);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.onPostCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(cronTask, cronIntervalSecond);
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // swipeHelper is created in onCreate, so calling this earlier throws a
        // NullPointerException.
        return swipeHelper.getSwipeBackLayout();
    }

    public void scrollToFinishActivity() {
        ActivityHelper.beforeFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
