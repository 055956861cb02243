package unnamed;

/**
 * Result of an asynchronous job: once complete it holds either a result or an exception.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
