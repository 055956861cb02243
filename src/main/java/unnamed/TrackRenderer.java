// Stand-in for the media engine's renderer base (ExoPlayer v1's TrackRenderer, not served): it keeps its state and the track picked for it; subclasses read their samples in A and decode nothing.
package unnamed;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaFormat;

/**
 * A renderer that the player prepares, enables on one of its tracks, starts, stops, disables and
 * releases in that order.
 */
public abstract class TrackRenderer {

    public static final int STATE_RELEASED = -1;
    public static final int STATE_UNPREPARED = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_ENABLED = 2;
    public static final int STATE_STARTED = 3;

    /** Buffered position of a renderer that has read its track to the end. */
    public static final long END_OF_TRACK_US = -3L;

    private int state = STATE_UNPREPARED;
    private int track = -1;

    public final int getState() {
        return state;
    }

    /** Returns the enabled track, or -1 when the renderer isn't enabled. */
    protected final int getTrack() {
        return track;
    }

    final void prepare() {
        Assertions.checkState(state == STATE_UNPREPARED);
        state = STATE_PREPARED;
    }

    final void enable(int track, long positionUs) {
        Assertions.checkState(state == STATE_PREPARED);
        Assertions.checkArgument(track >= 0 && track < getTrackCount());
        this.track = track;
        state = STATE_ENABLED;
        D(positionUs);
    }

    final void start() {
        if (state == STATE_ENABLED) {
            state = STATE_STARTED;
        }
    }

    final void stop() {
        if (state == STATE_STARTED) {
            state = STATE_ENABLED;
        }
    }

    final void disable() throws ExoPlaybackException {
        stop();
        Assertions.checkState(state == STATE_ENABLED);
        state = STATE_PREPARED;
        try {
            p();
        } finally {
            track = -1;
        }
    }

    final void release() {
        Assertions.checkState(state != STATE_ENABLED && state != STATE_STARTED);
        state = STATE_RELEASED;
    }

    final boolean isEnabled() {
        return state == STATE_ENABLED || state == STATE_STARTED;
    }

    /** Returns the number of tracks the renderer can play. */
    public abstract int getTrackCount();

    /** Returns the format of one of the renderer's tracks. */
    public abstract MediaFormat getFormat(int track);

    /** Does the renderer's work up to {@code positionUs}. */
    public abstract void A(long positionUs, long elapsedRealtimeUs, boolean sourceIsReady)
            throws ExoPlaybackException;

    /** Called when the position jumps to {@code positionUs}, on enabling and on seeking. */
    public abstract void D(long positionUs);

    /** Returns whether the renderer has rendered its track to the end. */
    public abstract boolean m();

    /** Returns whether the renderer can render at the current position. */
    public abstract boolean n();

    /** Returns how far the renderer has read, or {@link #END_OF_TRACK_US}. */
    public abstract long f();

    /** Called when the renderer is disabled. */
    public void p() throws ExoPlaybackException {
    }
}
