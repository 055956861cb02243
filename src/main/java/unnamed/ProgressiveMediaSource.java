package unnamed;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Serves one progressive stream as a timeline with a single period.
 */
public final class ProgressiveMediaSource implements MediaPeriods, ProgressiveMediaPeriod.Listener {

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;
    public final RendererProvider extractorsFactory;
    public final int targetBufferBytes;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final String customCacheKey;
    public final int continueLoadingBytes;

    public SourceInfoRefreshListener listener;
    public long pendingPositionUs;
    public boolean isDynamic;

    public ProgressiveMediaSource(
            Uri uri,
            DataSource.Factory dataSourceFactory,
            RendererProvider extractorsFactory,
            int minLoadableRetryCount,
            @Nullable Handler eventHandler,
            @Nullable MediaSourceEventListener eventListener,
            @Nullable String customCacheKey,
            int continueLoadingBytes) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        // The int passed here is forwarded unchanged to each period. Factory passes sizeIndex,
        // which is -1 unless changed.
        this.targetBufferBytes = minLoadableRetryCount;
        this.eventDispatcher = new MediaSourceEventListener.EventDispatcher(eventHandler, eventListener);
        this.customCacheKey = customCacheKey;
        this.continueLoadingBytes = continueLoadingBytes;
    }

    /**
     * Publishes an initial timeline with unknown duration and no seeking, before the period
     * reports real values.
     */
    @Override
    public void prepareSource(com.google.android.exoplayer2.ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        this.listener = listener;
        // -9223372036854775807L marks an unset time
        refreshSourceInfo(-9223372036854775807L, false);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Do nothing.
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // Only period index 0 exists. Any other index fails the argument check.
        Assertions.checkArgument(id.periodIndex == 0);
        return new ProgressiveMediaPeriod(
                uri,
                dataSourceFactory.createDataSource(),
                extractorsFactory.getRenderers(),
                targetBufferBytes,
                eventDispatcher,
                this,
                allocator,
                customCacheKey,
                continueLoadingBytes);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((ProgressiveMediaPeriod) mediaPeriod).release();
    }

    @Override
    public void releaseSource() {
        // After release, a refresh from a period would hit a null listener.
        listener = null;
    }

    // ProgressiveMediaPeriod.Listener implementation.

    @Override
    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable) {
        // If we already have the duration from a previous source info refresh, use it.
        durationUs = durationUs == -9223372036854775807L ? pendingPositionUs : durationUs;
        // Skips listener calls when neither duration nor seekability changed. An unset duration
        // first falls back to the stored one.
        if (pendingPositionUs == durationUs && this.isDynamic == isSeekable) {
            // Source information is unchanged.
            return;
        }
        refreshSourceInfo(durationUs, isSeekable);
    }

    // Internal methods.

    public final void refreshSourceInfo(long durationUs, boolean isSeekable) {
        // pendingPositionUs holds the last published duration, and isDynamic holds the last
        // published seekability.
        this.pendingPositionUs = durationUs;
        this.isDynamic = isSeekable;
        listener.onSourceInfoRefreshed(this, new SinglePeriodTimeline(this.pendingPositionUs, this.isDynamic, false, false, null, (Object) null), null);
    }

    /**
     * Factory for {@link ProgressiveMediaSource}.
     */
    public static final class Factory {

        public final DataSource.Factory dataSourceFactory;

        public @Nullable String customCacheKey;
        public @Nullable RendererProvider extractorsFactory;
        public int sizeIndex;
        public int bufferSize;
        public boolean built;

        /**
         * @param dataSourceFactory A {@link DataSource.Factory} to be used to create
         *                          {@link DataSource} instances for requesting media data.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            // sizeIndex -1 and bufferSize 1024 * 1024 = 1048576 bytes are the defaults passed to
            // each built source.
            sizeIndex = -1;
            bufferSize = 1024 * 1024;
        }

        /**
         * Returns a new {@link ProgressiveMediaSource} using the current parameters. Media source events
         * will not be delivered.
         *
         * @param uri The {@link Uri}.
         * @return The newly built {@link ProgressiveMediaSource}.
         */
        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return createMediaSource(uri, null, null);
        }

        /**
         * Returns a new {@link ProgressiveMediaSource} using the current parameters.
         *
         * @param uri          The {@link Uri}.
         * @param eventHandler A handler for events.
         * @param eventListener A listener of events.
         * @return The newly built {@link ProgressiveMediaSource}.
         */
        public ProgressiveMediaSource createMediaSource(
                Uri uri, @Nullable Handler eventHandler, @Nullable MediaSourceEventListener eventListener) {
            built = true;
            // The default extractors factory is created once and reused for later sources.
            if (extractorsFactory == null) {
                extractorsFactory = new DefaultExtractorsFactory();
            }
            return new ProgressiveMediaSource(
                    uri,
                    dataSourceFactory,
                    extractorsFactory,
                    sizeIndex,
                    eventHandler,
                    eventListener,
                    customCacheKey,
                    bufferSize);
        }
    }

}
