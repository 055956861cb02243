package unnamed;

import java.io.IOException;

/**
 * A single period of media: prepares its tracks, hands out a {@link SampleStream} for each selected
 * track and loads their data.
 */
public interface MediaPeriod {

    /**
     * Told when a {@link MediaPeriod} is prepared and when it wants to load more data.
     */
    interface Callback {

        /** Called once the period's tracks are known. */
        void onPrepared(MediaPeriod mediaPeriod);

        /** Called when the period wants {@link MediaPeriod#continueLoading(long)} to be called. */
        void onContinueLoadingRequested(MediaPeriod source);
    }

    /** Starts preparing the period; {@code callback} is told when it is done. */
    void prepare(Callback callback, long positionUs);

    /** Throws the error that stops preparation, if there is one. */
    void maybeThrowPrepareError() throws IOException;

    TrackGroup getTrackGroups();

    /**
     * Sets up a stream for each selection. Streams that may be kept and still fit are kept; the
     * others are replaced, and {@code streamResetFlags} marks the new ones. Returns the position
     * playback starts from.
     */
    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                      SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    /** Drops buffered data before {@code positionUs}. */
    void discardBuffer(long positionUs, boolean toKeyframe);

    /** Returns the position to report after a discontinuity, or -9223372036854775807L for none. */
    long readDiscontinuity();

    /** Seeks to {@code positionUs} and returns the position actually reached. */
    long seekToUs(long positionUs);

    /** Returns the position a seek to {@code positionUs} would reach, within the given tolerances. */
    long getAdjustedSeekPositionUs(long positionUs, ByteRange seekParameters);

    /** Returns the end of the buffered data, or Long.MIN_VALUE once all of it is buffered. */
    long getBufferedPositionUs();

    /** Returns where the next load starts, or Long.MIN_VALUE when loading has finished. */
    long getNextLoadPositionUs();

    /** Loads more data. Returns whether anything was started. */
    boolean continueLoading(long positionUs);

    /** Lets the period discard data it no longer needs to hold. */
    void reevaluateBuffer(long positionUs);
}
