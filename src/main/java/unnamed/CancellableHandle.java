package unnamed;

/**
 * Work that a {@link CancellableCallback} can cancel.
 */
public interface CancellableHandle {
    void cancel();
}
