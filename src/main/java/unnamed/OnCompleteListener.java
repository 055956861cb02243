package unnamed;

/**
 * Told when a {@link Task} completes.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
