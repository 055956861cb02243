package unnamed;

public interface ProgressCallback {
    /**
     * Reports current and total length for one item.
     */
    void onProgress(ProgressItem model, long currentLength, long totalLength);
}
