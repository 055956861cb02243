package unnamed;

/**
 * What the blog detail menu calls on its fragment: pausePlayback on the edit item, startPlayback
 * on the delete item.
 */
public interface PlaybackControl {
    void pausePlayback();
    void startPlayback();
}
