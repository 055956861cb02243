/*
 * Schedules a keep-alive job and reacts to screen events through the process keeper.
 * startKeepAlive logs any failure from scheduling instead of passing it on. The screen listener
 * calls keepAlive when the screen turns off and release when the user unlocks, using whichever
 * keeper the static field holds.
 */
package unnamed;

import android.content.Context;

import com.base.library.receiver.ScreenReceiverUtil;

public class ProcessAliveUtils {

    public static AliveJobScheduler jobSchedulerManager;
    public static ProcessKeeper processKeeper;

    public static void startKeepAlive(Context context) {
        try {
            startJobScheduler(context);
            LogUtil.debug("ProcessAliveUtils", "startKeepAlive->startJobSchedulerManager");

        } catch (Exception e) {
            // Both Exception and Error are caught, so a scheduling failure is only printed and
            // logged and never reaches the caller.
            e.printStackTrace();
            LogUtil.debug("ProcessAliveUtils", "startKeepAlive failed, e = " + e.toString());
        } catch (Error e) {
            e.printStackTrace();
            LogUtil.debug("ProcessAliveUtils", "startKeepAlive failed, e = " + e.toString());
        }
    }

    public static void startJobScheduler(Context context) {
        jobSchedulerManager = AliveJobScheduler.getInstance(context);
        jobSchedulerManager.scheduleJob();
    }

    public static ScreenReceiverUtil.ScreenListener screenListener = new ScreenReceiverUtil.ScreenListener() {

        @Override
        public void onScreenOff() {
            getProcessKeeper().keepAlive();
        }

        @Override
        public void onScreenOn() {

        }

        @Override
        public void onUserPresent() {
            getProcessKeeper().release();
        }
    };

    public static ProcessKeeper getProcessKeeper() {
        return processKeeper;
    }
}
