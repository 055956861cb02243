package unnamed;

/**
 * A request that runs once and can be cancelled, as WeakCallbackHolder drives it: dispatch cancels
 * it, the primary phase is "done" (finished or cancelled), the secondary one "cancelled".
 */
public abstract class Callback implements Runnable {

    public Callback() {
    }

    /** For requests that keep their client, context, request and handler themselves. */
    public Callback(Object client, Object context, Object request, Object responseHandler) {
    }

    public abstract boolean cancel(boolean mayInterruptIfRunning);

    public abstract boolean isCancelled();

    public abstract boolean isDone();

    public boolean dispatch(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    public boolean isPrimaryDone() {
        return isDone();
    }

    public boolean isSecondaryDone() {
        return isCancelled();
    }
}
