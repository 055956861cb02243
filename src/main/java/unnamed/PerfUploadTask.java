/*
 * Task that uploads pending performance data through ActionHelper, but only when ActionHelper's
 * task manager reports a pending task; it logs the start of an upload or any failure.
 */
package unnamed;

import android.content.Context;

public class PerfUploadTask extends PrefsStore.Callback {
    public Context context;

    public PerfUploadTask(Context context) {
        this.context = context;
    }

    @Override
    public String getTaskId() {
        return "100887";
    }

    @Override
    public void run() {
        // Any exception from the pending check or the upload is caught and logged, so run never
        // passes a failure to its caller.
        try {
            if (hasPendingPerf()) {
                ActionHelper.getInstance(context).uploadPerf();
                LogUtil2.info(context.getPackageName() + " perf begin upload");
            }
        } catch (Exception e) {
            LogUtil2.error("fail to send perf data. " + e);
        }
    }

    public final boolean hasPendingPerf() {
        return ActionHelper.getInstance(context).getTaskManager().hasPendingTask();
    }
}
