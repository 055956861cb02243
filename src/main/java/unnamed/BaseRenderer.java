package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.io.IOException;

/**
 * A default implementation of {@link Renderer}. Override
 * {@link #onEnabled(boolean)}, {@link #onStreamChanged(Format[], long)},
 * {@link #onPositionReset(long, boolean)} and {@link #onDisabled()}
 * to receive events relating to state changes.
 */
public abstract class BaseRenderer implements Renderer, RendererCapabilities {

    /**
     * Fixed at construction and returned unchanged by f().
     */
    public final int trackType;

    public IntValueBox configuration;
    public int index;
    /** 0 = disabled, 1 = enabled, 2 = started. */
    public int state;
    public SampleStream stream;
    public boolean streamFinal;
    public boolean readingEnded;
    /**
     * Added to sample times read in readSource and subtracted from positions in skipSource, so the
     * stream works in its own time base.
     */
    public long streamOffset;
    /**
     * @param trackType The track type that the renderer handles.
     */
    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        // Starts true so isSourceReady answers from streamFinal and does not touch the stream
        // before one is set.
        readingEnded = true;
    }
    @Override
    public int p() throws ExoPlaybackException {
        return 0;
    }

    @Override
    public final RendererCapabilities o() {
        return this;
    }

    @Override
    public final int f() {
        return trackType;
    }

    @Override
    public final int getState() {
        return state;
    }

    /**
     * Called when the renderer is enabled.
     * <p>
     * The default implementation is a no-op.
     *
     * @param joining   Whether this renderer is being enabled to join an ongoing playback.
     * @throws ExoPlaybackException If an error occurs.
     */
    public void onEnabled(boolean joining) throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the renderer's stream has changed. This occurs when the renderer is enabled
     * after {@link #onEnabled(boolean)} has been called, and also when the stream has been
     * replaced whilst the renderer is enabled or started.
     * <p>
     * The default implementation is a no-op.
     *
     * @param formats       The enabled formats.
     * @param startPositionUs   The offset, in microseconds, added to sample times read from the new stream.
     * @throws ExoPlaybackException If an error occurs.
     */
    public void onStreamChanged(Format[] formats, long startPositionUs)
            throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the position is reset. This occurs when the renderer is enabled after
     * {@link #onStreamChanged(Format[], long)} has been called, and also from
     * {@link #resetPosition(long)}.
     *
     * @param positionUs   The new playback position in microseconds.
     * @param joining   Whether this renderer is being enabled to join an ongoing playback.
     * @throws ExoPlaybackException If an error occurs.
     */
    public abstract void onPositionReset(long positionUs, boolean joining)
            throws ExoPlaybackException;

    /**
     * Called when the renderer is started.
     * <p>
     * The default implementation is a no-op.
     *
     * @throws ExoPlaybackException If an error occurs.
     */
    public void onStarted() throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the renderer is stopped.
     * <p>
     * The default implementation is a no-op.
     *
     * @throws ExoPlaybackException If an error occurs.
     */
    public void onStopped() throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the renderer is disabled.
     */
    public abstract void onDisabled();

    @Override
    public final void enable(IntValueBox configuration, Format[] formats, SampleStream stream,
            long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException {
        // Only a disabled renderer (state 0) may be enabled. The state is set before the
        // callbacks, and the stream is replaced before onPositionReset so the reset sees the new
        // stream and offset.
        Assertions.f(state == 0);
        this.configuration = configuration;
        state = 1;
        onEnabled(joining);
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() throws ExoPlaybackException {
        // Only an enabled, not started renderer may start.
        Assertions.f(state == 1);
        state = 2;
        onStarted();
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs)
            throws ExoPlaybackException {
        // Refused once j() has marked the current stream final; resetPosition and disable clear
        // that flag.
        Assertions.f(!streamFinal);
        this.stream = stream;
        // Cleared so readSource and isSourceReady consult the new stream again.
        readingEnded = false;
        streamOffset = offsetUs;
        onStreamChanged(formats, offsetUs);
    }

    @Override
    public final SampleStream r() {
        return stream;
    }

    @Override
    public final boolean i() {
        return readingEnded;
    }

    @Override
    public final void j() {
        // After this, an end-of-stream buffer from readSource is returned as -4 instead of -3.
        streamFinal = true;
    }

    @Override
    public final boolean n() {
        return streamFinal;
    }

    @Override
    public final void m() throws IOException {
        stream.maybeThrowError();
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        // Both flags are cleared before the callback, so reading resumes and the stream may be
        // replaced again.
        streamFinal = false;
        readingEnded = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void stop() throws ExoPlaybackException {
        // Only a started renderer may stop; it goes back to enabled.
        Assertions.f(state == 2);
        state = 1;
        onStopped();
    }

    @Override
    public final void disable() {
        // A started renderer must be stopped before it can be disabled. The stream is dropped; the
        // next enable sets a new one through replaceStream.
        Assertions.f(state == 1);
        state = 0;
        stream = null;
        streamFinal = false;
        onDisabled();
    }

    // Internal methods.

    /**
     * Returns the configuration set when the renderer was most recently enabled.
     */
    public final IntValueBox getConfiguration() {
        return configuration;
    }

    /**
     * Returns the index of the renderer.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Reads from the stream. Sample times of read buffers, and the subsample offset of a read
     * format, are shifted by the stream offset.
     *
     * @param formatHolder A {@link FormatHolder} to populate in the case of reading a format.
     * @param buffer A {@link DecoderInputBuffer} to populate in the case of reading a sample or the
     *     end of the stream.
     * @param formatRequired Whether a format is required; passed on to the stream.
     * @return -4 if a buffer was read, -5 if a format was read, or -3 if nothing was read.
     */
    public final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer,
            boolean formatRequired) {
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == -4) {
            // The end-of-stream buffer is not shifted. Unless the stream is final it is reported
            // as nothing read (-3), so callers only see the end of the last stream.
            if (buffer.isEndOfStream()) {
                readingEnded = true;
                return streamFinal ? -4 : -3;
            }
            // Example: a sample at 1,000 us with an offset of 5,000,000 us comes out at 5,001,000
            // us.
            buffer.timeUs += streamOffset;
        } else if (result == -5) {
            Format format = formatHolder.format;
            // Long.MAX_VALUE is left as is; adding the offset to it would overflow.
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                formatHolder.format = format.copyWithSubsampleOffsetUs(format.subsampleOffsetUs + streamOffset);
            }
        }
        return result;
    }

    /**
     * Asks the stream to skip to {@code positionUs} minus the stream offset.
     *
     * @param positionUs The position in microseconds.
     * @return The stream's result.
     */
    public int skipSource(long positionUs) {
        // Inverse of the shift in readSource: playback time back to stream time.
        return stream.skipData(positionUs - streamOffset);
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }
    public final boolean isSourceReady() {
        // Once reading has ended, the source is ready only if that stream was final; otherwise the
        // stream decides.
        return readingEnded ? streamFinal : stream.isReady();
    }
    @Override
    public PlayerState t() {
        return null;
    }

    @Override
    public void e(int messageType, Object message) throws ExoPlaybackException {
        // Do nothing.
    }
    public static boolean supportsFormatDrm(@Nullable DrmSessionManager<?> drmSessionManager,
            @Nullable DrmInitData drmInitData) {
        // Content without DRM data is supported even when there is no session manager.
        if (drmInitData == null) {
            // No Drm required.
            return true;
        } else if (drmSessionManager == null) {
            // We don't have a Drm session manager.
            return false;
        } else {
            return drmSessionManager.canAcquireSession(drmInitData);
        }
    }
}
