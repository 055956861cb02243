package unnamed;

/**
 * Told the result of a {@link Task} that succeeded.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
