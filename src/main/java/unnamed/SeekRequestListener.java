package unnamed;

/**
 * A course detail screen whose player can jump to a time, asked by a child page (a question
 * marked at that second).
 */
public interface SeekRequestListener {
    void onSeekRequested(int seconds);
}
