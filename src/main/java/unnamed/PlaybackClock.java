/*
 * Extends Clock with a microsecond time reading and a per-index time callback.
 */
package unnamed;

public interface PlaybackClock extends Clock {

    interface TimeListener {
        void onTimeUpdate(int index, long timeUs, long systemTimeNs);
    }

    long getTimeUs();
}
