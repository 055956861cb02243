/*
 * Adapts a plain Runnable to TaskDispatcher.Task by running it from execute.
 */
package unnamed;

public class RunnableWrapper extends TaskDispatcher.Task {

    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }

}
