/*
 * Wraps another media period so that only the span from startUs to endUs is exposed, with
 * positions shifted so the clip starts at zero. Positions going in get startUs added, and
 * positions coming out get startUs subtracted. Buffered or load positions at or past endUs are
 * reported as end of source. The class registers itself as the wrapped period's callback and
 * forwards events with itself as the source. Streams from selectTracks are wrapped in
 * ClippingSampleStream, which shifts sample times, cuts reading off at endUs and holds reads back
 * while an initial discontinuity is pending.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

    /**
     * Sentinels shared with the wrapped period: TIME_UNSET marks an absent position, and
     * TIME_END_OF_SOURCE both marks an open clip end and is returned as a buffered position
     * meaning nothing more will load.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    /**
     * Read results and the end-of-stream flag value, passed to and compared against the wrapped
     * streams.
     */
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_FORMAT_READ = -5;
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;
    private static final int NO_VALUE = -1;

    /**
     * Wraps one of the wrapped period's streams; it reads the enclosing period's startUs, endUs
     * and pending initial position, so it keeps no clip bounds of its own.
     */
    public final class ClippingSampleStream implements SampleStream {

        public final SampleStream stream;
        /**
         * Set once the clip end has been signalled; later reads keep returning end of stream until
         * seekToUs clears it.
         */
        public boolean sentEos;

        public ClippingSampleStream(SampleStream stream) {
            this.stream = stream;
        }

        public void clearSentEos() {
            sentEos = false;
        }

        @Override
        public boolean isReady() {
            // Not ready while an initial discontinuity is pending, so the player reads that
            // discontinuity before any sample.
            return !hasPendingInitialPosition() && stream.isReady();
        }

        @Override
        public void maybeThrowError() throws IOException {
            stream.maybeThrowError();
        }

        @Override
        public int skipData(long positionUs) {
            if (hasPendingInitialPosition()) {
                return RESULT_NOTHING_READ;
            }
            // The clip-relative position is shifted to the wrapped period's time base; for
            // example, 2_000_000 with startUs 5_000_000 skips to 7_000_000.
            return stream.skipData(startUs + positionUs);
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean requireFormat) {
            if (hasPendingInitialPosition()) {
                return RESULT_NOTHING_READ;
            }
            // Once the clip end has been passed, end of stream is repeated without touching the
            // wrapped stream.
            if (sentEos) {
                buffer.setFlags(BUFFER_FLAG_END_OF_STREAM);
                return RESULT_BUFFER_READ;
            }
            int result = stream.readData(formatHolder, buffer, requireFormat);
            if (result == RESULT_FORMAT_READ) {
                Format format = formatHolder.format;
                // Gapless values are only rewritten when the format carries one; a format with
                // both fields NO_VALUE passes through unchanged.
                if (format.encoderDelay != NO_VALUE || format.encoderPadding != NO_VALUE) {
                    // Zero the start value when clipped at the start and the end value when clipped at the end.
                    format = format.copyWithGaplessInfo(startUs != 0 ? 0 : format.encoderDelay, endUs != TIME_END_OF_SOURCE
                            ? 0 : format.encoderPadding);
                    formatHolder.format = format;
                }
                return RESULT_FORMAT_READ;
            }
            // Signal end of stream once the clip end is reached.
            if (endUs != TIME_END_OF_SOURCE
                    && ((result == RESULT_BUFFER_READ && buffer.timeUs >= endUs)
                    || (result == RESULT_NOTHING_READ && getBufferedPositionUs() == TIME_END_OF_SOURCE))) {
                // Any sample data just read is dropped so the buffer carries only the
                // end-of-stream flag. For example, with endUs 10_000_000 a sample at 10_040_000 is
                // replaced by end of stream. The second condition covers the wrapped stream having
                // nothing to read while getBufferedPositionUs already reports the clip end as
                // reached.
                buffer.clear();
                buffer.setFlags(BUFFER_FLAG_END_OF_STREAM);
                sentEos = true;
                return RESULT_BUFFER_READ;
            }
            // Sample times are shifted into clip time, so a sample at 7_000_000 with startUs
            // 5_000_000 is delivered at 2_000_000; end-of-stream buffers keep their time.
            if (result == RESULT_BUFFER_READ && !buffer.isEndOfStream()) {
                buffer.timeUs -= startUs;
            }
            return result;
        }
    }

    public final MediaPeriod mediaPeriod;

    /**
     * Outer callback, set in prepare; events from the wrapped period are forwarded to it.
     */
    public MediaPeriod.Callback callback;
    /**
     * Wrappers in the same slots as the streams last handed out by selectTracks; entries may be
     * null.
     */
    public ClippingSampleStream[] sampleStreams;
    /**
     * Clip-relative position to report from the next readDiscontinuity, or TIME_UNSET when none is
     * pending.
     */
    public long pendingInitialPositionUs;
    /**
     * Clip bounds in the wrapped period's time; both are TIME_UNSET until setClipping runs, and
     * onPrepared requires both to be set.
     */
    public long startUs;
    public long endUs;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity) {
        this.mediaPeriod = mediaPeriod;
        sampleStreams = new ClippingSampleStream[0];
        // With the discontinuity enabled, position 0 is pending from the start, so streams
        // withhold samples until readDiscontinuity has been called.
        pendingInitialPositionUs = enableInitialDiscontinuity ? 0 : TIME_UNSET;
        startUs = TIME_UNSET;
        endUs = TIME_UNSET;
    }

    public void setClipping(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;
        // Passes itself as the callback so onPrepared and load requests come back here; startUs is
        // added to the start position, so it should already be set.
        mediaPeriod.prepare(this, startUs + positionUs);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public TrackGroup getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public long seekToUs(long positionUs) {
        // A seek supersedes any pending initial discontinuity and lets streams that have ended
        // read again.
        pendingInitialPositionUs = TIME_UNSET;
        for (ClippingSampleStream sampleStream : sampleStreams) {
            if (sampleStream != null) {
                sampleStream.clearSentEos();
            }
        }
        positionUs += startUs;
        long enforcedPositionUs = mediaPeriod.seekToUs(positionUs);
        // The wrapped period may move the seek, but only to a point within the clip bounds.
        Assertions.checkState(enforcedPositionUs == positionUs
                || (enforcedPositionUs >= startUs
                && (endUs == TIME_END_OF_SOURCE || enforcedPositionUs <= endUs)));
        return enforcedPositionUs - startUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, ByteRange seekParameters) {
        // Position 0 is the clip start and is returned as is, without consulting the wrapped
        // period.
        if (positionUs == 0) {
            return 0;
        }
        positionUs += startUs;
        // Tolerances are narrowed so the adjusted position cannot leave the clip.
        seekParameters = clipSeekParameters(positionUs, seekParameters);
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters) - startUs;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        // Example with a clip from 5_000_000 to 10_000_000: a wrapped 12_000_000 gives end of
        // source, 7_000_000 gives 2_000_000, and 4_000_000 is clamped to 0.
        return bufferedPositionUs == TIME_END_OF_SOURCE
                || (endUs != TIME_END_OF_SOURCE && bufferedPositionUs >= endUs)
                ? TIME_END_OF_SOURCE : Math.max(0, bufferedPositionUs - startUs);
    }

    @Override
    public long getNextLoadPositionUs() {
        long bufferedPositionUs = mediaPeriod.getNextLoadPositionUs();
        // Same end test as getBufferedPositionUs but without clamping at 0, so a load position
        // before the clip start comes out negative.
        return bufferedPositionUs == TIME_END_OF_SOURCE
                || (endUs != TIME_END_OF_SOURCE && bufferedPositionUs >= endUs)
                ? TIME_END_OF_SOURCE : bufferedPositionUs - startUs;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return mediaPeriod.continueLoading(positionUs + startUs);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        mediaPeriod.discardBuffer(positionUs + startUs, toKeyframe);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs + startUs);
    }

    @Override
    public long readDiscontinuity() {
        // The pending initial position is returned once. The recursive call then takes the
        // non-pending branch, and a discontinuity reported by the wrapped period takes precedence
        // over the pending one.
        if (hasPendingInitialPosition()) {
            long initialPositionUs = pendingInitialPositionUs;
            // Clear the pending initial position.
            pendingInitialPositionUs = TIME_UNSET;
            // Call again to read the wrapped period's discontinuity.
            long bufferedPositionUs = readDiscontinuity();
            return bufferedPositionUs != TIME_UNSET ? bufferedPositionUs : initialPositionUs;
        }
        long bufferedPositionUs = mediaPeriod.readDiscontinuity();
        if (bufferedPositionUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        // Wrapped discontinuities must fall inside the clip before being shifted to clip time.
        Assertions.checkState(bufferedPositionUs >= startUs);
        Assertions.checkState(endUs == TIME_END_OF_SOURCE || bufferedPositionUs <= endUs);
        return bufferedPositionUs - startUs;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                             SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Incoming streams are this period's wrappers or null; they are unwrapped so the wrapped
        // period sees its own streams.
        sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] internalStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            sampleStreams[i] = (ClippingSampleStream) streams[i];
            internalStreams[i] = sampleStreams[i] != null ? sampleStreams[i].stream : null;
        }
        long enforcedPositionUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, internalStreams,
                streamResetFlags, positionUs + startUs) - startUs;
        // hasPendingInitialPosition is read before this assignment. The discontinuity therefore
        // stays pending only if one was already pending, selection starts at 0, the clip starts
        // after 0 and a selected track is not audio; it then carries the enforced position.
        pendingInitialPositionUs = hasPendingInitialPosition() && positionUs == 0 && hasNonAudioTrack(startUs, selections)
                ? enforcedPositionUs : TIME_UNSET;
        Assertions.checkState(enforcedPositionUs == positionUs
                || (enforcedPositionUs >= 0
                && (endUs == TIME_END_OF_SOURCE || startUs + enforcedPositionUs <= endUs)));
        // Null inner streams clear the slot. An existing wrapper is kept when its inner stream was
        // retained, and a new wrapper is made for a new inner stream. The caller's array then
        // receives the wrappers.
        for (int i = 0; i < streams.length; i++) {
            if (internalStreams[i] == null) {
                sampleStreams[i] = null;
            } else if (streams[i] == null || sampleStreams[i].stream != internalStreams[i]) {
                sampleStreams[i] = new ClippingSampleStream(internalStreams[i]);
            }
            streams[i] = sampleStreams[i];
        }
        return enforcedPositionUs;
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void onPrepared(MediaPeriod source) {
        // Both bounds must be set by the time preparation finishes.
        Assertions.checkState(startUs != TIME_UNSET && endUs != TIME_UNSET);
        callback.onPrepared(this);
    }

    // Internal methods.

    public final ByteRange clipSeekParameters(long positionUs, ByteRange seekParameters) {
        // The tolerance before the position may not reach before the clip start, and the tolerance
        // after it may not reach past endUs. For example, a clip from 5_000_000 to 10_000_000 and
        // an absolute position of 7_000_000 cap them at 2_000_000 and 3_000_000. The local names
        // shadow the fields.
        long startUs = Math.min(positionUs - this.startUs, seekParameters.first);
        long endUs = this.endUs == TIME_END_OF_SOURCE
                ? seekParameters.second
                : Math.min(this.endUs - positionUs, seekParameters.second);
        // The given parameters object is returned unchanged when no cap applies.
        if (startUs != seekParameters.first || endUs != seekParameters.second) {
            seekParameters = new ByteRange(startUs, endUs);
        }
        return seekParameters;
    }

    public boolean hasPendingInitialPosition() {
        return pendingInitialPositionUs != TIME_UNSET;
    }

    public static boolean hasNonAudioTrack(long startUs, TrackSelection[] selections) {
        // A clip starting at 0 never needs the initial discontinuity; otherwise one selected
        // non-audio track is enough.
        if (startUs != 0) {
            for (TrackSelection selection : selections) {
                if (selection != null && !MimeTypes.isAudio(selection.getSelectedFormat().sampleMimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
