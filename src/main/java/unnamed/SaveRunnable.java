/*
 * Wraps one ActionHelper and one DownloadTask so any Runnable executor can run
 * ActionHelper.handleTask on them.
 */
package unnamed;

public class SaveRunnable implements Runnable {
    public final ActionHelper actionHelper;
    public final DownloadTask downloadTask;

    public SaveRunnable(ActionHelper actionHelper, DownloadTask downloadTask) {
        this.actionHelper = actionHelper;
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        ActionHelper.handleTask(actionHelper, downloadTask);
    }
}
