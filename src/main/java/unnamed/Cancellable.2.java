package unnamed;

/**
 * Something whose work can be cancelled.
 */
public interface Cancellable {
    /**
     * Attempts to cancel the work.
     */
    void cancel() throws Exception;
}
