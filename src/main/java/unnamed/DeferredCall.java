/*
 * Runnable that, when run, hands the wrapped task's owner to ActionHelper.execute.
 */
package unnamed;

public class DeferredCall implements Runnable {
    public final SchedulerTask target;

    public DeferredCall(SchedulerTask countdownTimer) {
        this.target = countdownTimer;
    }

    @Override
    public void run() {
        ActionHelper.execute(target.owner);
    }
}
