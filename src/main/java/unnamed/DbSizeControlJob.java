/*
 * Runs a database size check. On each run it builds a size check task from the controller's config
 * and context, submits it through the database manager, and then records the check time.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * database size manage job
 *
 */
public class DbSizeControlJob extends PrefsStore.Callback {
    public final DbSizeController controller;

    /**
     * create a db size control job instance.
     */
    public DbSizeControlJob(DbSizeController controller) {
        this.controller = controller;
    }

    @Override
    public String getJobId() {
        return "10054";
    }

    @Override
    public void run() {
        LogUtil2.log("exec== DbSizeControlJob");
        // The task gets the controller's size config and only a weak reference to the context, so
        // it does not keep that context from being collected.
        DbSizeCheckTask checkTask = new DbSizeCheckTask(DbSizeController.getSizeConfig(controller), new WeakReference<>(DbSizeController.getContext(controller)));
        DatabaseManager.getInstance(DbSizeController.getContext(controller)).execute(checkTask);

        // The time is stored under "check_time" only after the task has been handed to execute.
        DbSizeController.saveTime(controller, "check_time");
    }
}
