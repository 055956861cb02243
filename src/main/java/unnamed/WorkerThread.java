/*
 * Named thread that runs the owner's runner and reports any Exception to the owner's handleError
 * with code 9.
 */
package unnamed;

public class WorkerThread extends Thread {
    public final TaskOwner owner;

    public WorkerThread(TaskOwner taskOwner, String name) {
        super(name);
        owner = taskOwner;
    }

    @Override
    public void run() {
        try {
            owner.runner.execute();
        } catch (Exception exception) {
            owner.handleError(9, exception);
        }
    }
}
