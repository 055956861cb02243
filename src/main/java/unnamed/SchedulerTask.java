/*
 * A PrefsStore.Callback with a fixed task id. When it runs, it hands a DeferredCall wrapping
 * itself to the owner's executor, but only while the owner's pending count is positive.
 */
package unnamed;

public class SchedulerTask extends PrefsStore.Callback {

    public final ActionHelper owner;

    public SchedulerTask(ActionHelper owner) {
        this.owner = owner;
    }

    @Override
    public String getTaskId() {
        return "100888";
    }

    @Override
    public void run() {
        if (ActionHelper.getPendingCount(owner) > 0) {
            ActionHelper.getExecutor(owner).execute(new DeferredCall(this));
        }
    }
}
