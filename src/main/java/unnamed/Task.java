package unnamed;

/**
 * Result of an asynchronous job: once complete it holds either a result or an exception.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /**
     * A task here ends with a result or an exception only; none is ever cancelled.
     */
    public boolean isCanceled() {
        return false;
    }
}
