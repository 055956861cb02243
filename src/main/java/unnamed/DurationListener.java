package unnamed;

/**
 * Receives the play position and the total length (seconds) of the playing media.
 */
public interface DurationListener {

    void onDuration(int current, int total);
}
