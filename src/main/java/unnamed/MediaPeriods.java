package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

/**
 * A source of media that publishes a {@link Timeline} and creates a {@link MediaPeriod} for each
 * of its periods.
 */
public interface MediaPeriods extends MediaSource2 {

    /**
     * Told when the timeline of a source is known or has changed.
     */
    interface SourceInfoRefreshListener {

        void onSourceInfoRefreshed(MediaPeriods source, Timeline timeline, Object manifest);
    }

    /** Starts preparing the source; {@code listener} is told of each timeline. */
    void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

    /** Throws the error that stops the timeline from being known, if there is one. */
    void maybeThrowSourceInfoRefreshError() throws IOException;

    /** Creates the period named by {@code id}, which buffers into {@code allocator}. */
    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator);

    /** Releases a period created by {@link #createPeriod}. */
    void releasePeriod(MediaPeriod mediaPeriod);

    /** Releases the source. */
    void releaseSource();
}
