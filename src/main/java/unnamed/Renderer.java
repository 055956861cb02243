package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Plays the samples of one {@link SampleStream} at a time. A renderer is disabled (state 0),
 * enabled (1) or started (2). The short names are the ones the renderers use.
 */
public interface Renderer {

    /** Returns the capabilities of the renderer. */
    RendererCapabilities o();

    /** Returns the track type the renderer plays. */
    int f();

    /** Sets the index of the renderer among the player's renderers. */
    void setIndex(int index);

    /** Returns 0 when disabled, 1 when enabled and 2 when started. */
    int getState();

    /**
     * Enables the renderer to read {@code stream}, whose sample times are shifted by
     * {@code offsetUs}, starting at {@code positionUs}.
     */
    void enable(IntValueBox configuration, Format[] formats, SampleStream stream, long positionUs,
                boolean joining, long offsetUs) throws ExoPlaybackException;

    /** Starts an enabled renderer. */
    void start() throws ExoPlaybackException;

    /** Goes on reading from {@code stream} once the current one has been read to its end. */
    void replaceStream(Format[] formats, SampleStream stream, long offsetUs)
            throws ExoPlaybackException;

    /** Returns the stream being read, or null. */
    SampleStream r();

    /** Returns whether the current stream has been read to its end. */
    boolean i();

    /** Marks the current stream as the last one. */
    void j();

    /** Returns whether the current stream is the last one. */
    boolean n();

    /** Throws the error of the current stream, if there is one. */
    void m() throws IOException;

    /** Jumps to {@code positionUs} in the current stream. */
    void resetPosition(long positionUs) throws ExoPlaybackException;

    /** Stops a started renderer; it stays enabled. */
    void stop() throws ExoPlaybackException;

    /** Disables an enabled renderer. */
    void disable();

    /** Returns the clock the renderer keeps, or null when it keeps none. */
    PlayerState t();

    /** Handles a message of type {@code messageType} sent to the renderer. */
    void e(int messageType, Object message) throws ExoPlaybackException;
}
