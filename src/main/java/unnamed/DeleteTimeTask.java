/*
 * Job callback that, when run, passes the controller's stored database size to its callback and
 * then removes the "delete_time" key from the controller.
 */
package unnamed;

/**
 * 删除时间统计任务
 */
public class DeleteTimeTask extends PrefsStore.Callback {
    final DbSizeController dbSizeController;

    public DeleteTimeTask(DbSizeController dbSizeController) {
        super();
        this.dbSizeController = dbSizeController;
    }

    @Override
    public String getJobId() {
        // Returns a constant string as this job's identifier.
        return "10053";
    }

    @Override
    public void run() {
        // Runs only when a callback is set; otherwise it neither reports the size nor removes the
        // key.
        if (dbSizeController.callback != null) {
            dbSizeController.callback.onResult(dbSizeController.dbSize);
            dbSizeController.removeKey("delete_time");
        }
    }
}
