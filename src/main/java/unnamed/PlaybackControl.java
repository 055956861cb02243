package unnamed;

/**
 * Interface in view that allows it to pause and resume playback.
 * 
 */
public interface PlaybackControl {
    /**
     * Pauses playback; startPlayback resumes it.
     */
    void pausePlayback();
    void startPlayback();
}
