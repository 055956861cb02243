/*
 * Adapts an EventUploadTask to Runnable by delegating run to it; the stored scheduler is not read
 * here.
 */
package unnamed;

public class ActionRunnable implements Runnable {
    public final ActionHelper scheduler;
    public final EventUploadTask task;

    public ActionRunnable(ActionHelper scheduler, EventUploadTask task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
