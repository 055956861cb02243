package unnamed;

/**
 * Told the exception of a {@link Task} that failed.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
