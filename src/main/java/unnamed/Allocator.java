package unnamed;

/**
 * A source of fixed-size {@link ByteSlice}s that callers take and give back.
 */
public interface Allocator {

    /**
     * Returns the length of each slice this allocator hands out.
     */
    int getPieceSize();

    /**
     * Takes a slice. It must be given back through {@link #release(ByteSlice)}.
     */
    ByteSlice allocate();

    /**
     * Returns the number of bytes in slices handed out and not yet released.
     */
    int getAllocatedSize();

    /**
     * Blocks until {@link #getAllocatedSize()} is at most {@code limit}.
     */
    void awaitAllocatedAtMost(int limit) throws InterruptedException;

    /**
     * Gives back a slice taken from {@link #allocate()}.
     */
    void release(ByteSlice allocation);

    /**
     * Frees kept slices until at most {@code sizeLimit} bytes are held.
     */
    void trim(int sizeLimit);
}
