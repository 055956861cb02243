package unnamed;

/**
 * Owns one task that a {@link WorkerThread} runs, and keeps the error that ended it.
 */
public class TaskOwner {

    public final TaskDispatcher.Task runner;

    /** The code of the last error, 0 while none has happened. */
    public int errorCode;

    public Exception error;

    public TaskOwner(TaskDispatcher.Task runner) {
        this.runner = runner;
    }

    public synchronized void handleError(int code, Exception exception) {
        this.errorCode = code;
        this.error = exception;
        LogUtil2.logException(exception);
    }
}
