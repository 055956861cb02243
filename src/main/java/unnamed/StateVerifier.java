package unnamed;

/**
 * Marks whether a pooled object is recycled, so that use after release can be caught.
 */
public class StateVerifier {
    public volatile boolean isReleased;

    public void throwIfRecycled() {
        if (isReleased) {
            throw new IllegalStateException("Already released");
        }
    }

    public void setRecycled(boolean isRecycled) {
        this.isReleased = isRecycled;
    }
}
