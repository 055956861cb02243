/*
 * Runs as a PrefsStore.Callback task that checks the ActionHelper config and, if event upload is
 * enabled, logs the package name and calls uploadEvents. Any exception from the check or the
 * upload is logged and goes no further.
 */
package unnamed;

import android.content.Context;

public class EventUploadTask extends PrefsStore.Callback {
    public Context context;

    public EventUploadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (isUploadEnabled()) {
                Log2.debug(this.context.getPackageName() + " begin upload event");
                ActionHelper.getInstance(this.context).uploadEvents();
            }
        } catch (Exception e) {
            // Catching here keeps a failing config lookup or upload from escaping run.
            Log2.error(e);
        }
    }

    public final boolean isUploadEnabled() {
        return ActionHelper.getInstance(this.context).getConfig().isEventUploadEnabled();
    }

    @Override
    public String getTaskId() {
        // Every instance returns this same fixed id.
        return "100886";
    }
}
