package unnamed;

/**
 * Told the size that a target wants its resource in.
 */
public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
