package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link MediaPeriod} that plays one progressive stream. A loader thread reads the stream with
 * the first extractor that recognizes it and queues the samples of each track into slices of the
 * {@link Allocator}; the loader waits while the queued bytes exceed the buffer size.
 */
public final class ProgressiveMediaPeriod implements MediaPeriod, StreamOutput {

    /**
     * Told when the duration and seekability of the stream are known.
     */
    public interface Listener {

        void onSourceInfoRefreshed(long durationUs, boolean isSeekable);
    }

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_FORMAT_READ = -5;
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;

    private final Uri uri;
    private final DataSource dataSource;
    private final Extractor[] extractors;
    private final int minLoadableRetryCount;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final Listener listener;
    private final Allocator allocator;
    private final String customCacheKey;
    private final int bufferSizeBytes;
    private final List<Track> tracks = new ArrayList<>();

    private Handler handler;
    private MediaPeriod.Callback callback;
    private Extractor extractor;
    private SeekableTimeline seekMap;
    private TrackGroup trackGroups;
    private boolean tracksEnded;
    private boolean prepared;
    private boolean released;

    private Thread loaderThread;
    private volatile boolean loadCanceled;
    private volatile boolean loadingFinished;
    private volatile IOException loadError;
    private long loadPosition;
    private long pendingSeekTimeUs = TIME_UNSET;

    /**
     * @param minLoadableRetryCount times a failed load is tried again; a negative count means none
     * @param listener told of the duration and seekability of the stream
     * @param customCacheKey the cache key of the stream, or null
     * @param bufferSizeBytes queued bytes above which loading waits
     */
    public ProgressiveMediaPeriod(Uri uri, DataSource dataSource, Extractor[] extractors,
                                  int minLoadableRetryCount,
                                  MediaSourceEventListener.EventDispatcher eventDispatcher,
                                  Listener listener, Allocator allocator, String customCacheKey,
                                  int bufferSizeBytes) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractors = extractors;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.allocator = allocator;
        this.customCacheKey = customCacheKey;
        this.bufferSizeBytes = bufferSizeBytes;
    }

    /** Stops loading and gives all queued data back to the allocator. */
    public void release() {
        released = true;
        stopLoading();
        synchronized (tracks) {
            for (Track track : tracks) {
                track.clear();
            }
        }
    }

    // MediaPeriod implementation.

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        startLoading();
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        if (!prepared && loadError != null) {
            throw loadError;
        }
    }

    @Override
    public TrackGroup getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                             SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                ((TrackStream) streams[i]).track.enabled = false;
                streams[i] = null;
            }
        }
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] == null && selections[i] != null) {
                int trackIndex = trackGroups.indexOf(selections[i].getTrackGroup());
                Track track = tracks.get(trackIndex);
                track.enabled = true;
                streams[i] = new TrackStream(track);
                streamResetFlags[i] = true;
            }
        }
        return positionUs;
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        // Samples leave the queues as they are read; unread tracks skip up to the position.
        synchronized (tracks) {
            for (Track track : tracks) {
                if (!track.enabled) {
                    track.skipTo(positionUs);
                }
            }
        }
    }

    @Override
    public long readDiscontinuity() {
        return TIME_UNSET;
    }

    @Override
    public long seekToUs(long positionUs) {
        if (seekMap == null || !seekMap.isSeekable()) {
            positionUs = 0;
        }
        // Within the queued samples the queues just skip ahead.
        boolean seekInsideBuffer = positionUs != 0;
        synchronized (tracks) {
            for (Track track : tracks) {
                if (track.enabled && !track.advanceTo(positionUs)) {
                    seekInsideBuffer = false;
                }
            }
        }
        if (seekInsideBuffer) {
            return positionUs;
        }
        stopLoading();
        synchronized (tracks) {
            for (Track track : tracks) {
                track.clear();
            }
        }
        loadPosition = positionUs == 0 ? 0 : seekMap.getSeekPoints(positionUs).first.position;
        pendingSeekTimeUs = positionUs;
        loadingFinished = false;
        loadError = null;
        startLoading();
        return positionUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, ByteRange seekParameters) {
        return positionUs;
    }

    @Override
    public long getBufferedPositionUs() {
        if (loadingFinished) {
            return TIME_END_OF_SOURCE;
        }
        long bufferedPositionUs = Long.MAX_VALUE;
        synchronized (tracks) {
            for (Track track : tracks) {
                if (track.enabled) {
                    bufferedPositionUs = Math.min(bufferedPositionUs, track.largestQueuedTimestampUs);
                }
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE || bufferedPositionUs == Long.MIN_VALUE
                ? 0 : bufferedPositionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return loadingFinished ? TIME_END_OF_SOURCE : getBufferedPositionUs();
    }

    @Override
    public boolean continueLoading(long positionUs) {
        if (loadingFinished || loaderThread != null || released) {
            return false;
        }
        startLoading();
        return true;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        // The loader waits on its own while the buffer is full.
    }

    // StreamOutput implementation, called on the loader thread.

    @Override
    public TrackOutput2 track(int id, int type) {
        synchronized (tracks) {
            for (Track track : tracks) {
                if (track.id == id) {
                    return track;
                }
            }
            Track track = new Track(id, new SampleQueue(allocator));
            tracks.add(track);
            return track;
        }
    }

    @Override
    public void endTracks() {
        tracksEnded = true;
        postMaybeFinishPrepare();
    }

    @Override
    public void setSeekMap(final SeekableTimeline seekable) {
        this.seekMap = seekable;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSourceInfoRefreshed(seekable.getDurationUs(), seekable.isSeekable());
            }
        });
        postMaybeFinishPrepare();
    }

    // Internal methods.

    private void postMaybeFinishPrepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                maybeFinishPrepare();
            }
        });
    }

    private void maybeFinishPrepare() {
        if (released || prepared || seekMap == null || !tracksEnded) {
            return;
        }
        FormatGroup[] groups;
        synchronized (tracks) {
            groups = new FormatGroup[tracks.size()];
            for (int i = 0; i < tracks.size(); i++) {
                Format format = tracks.get(i).format;
                if (format == null) {
                    // Prepared once every track has a format; each new format posts a check.
                    return;
                }
                groups[i] = new FormatGroup(format);
            }
        }
        trackGroups = new TrackGroup(groups);
        prepared = true;
        callback.onPrepared(this);
    }

    private void startLoading() {
        loadCanceled = false;
        loaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, "ProgressiveMediaPeriod:Loader");
        loaderThread.start();
    }

    private void stopLoading() {
        Thread thread = loaderThread;
        if (thread == null) {
            return;
        }
        loadCanceled = true;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        loaderThread = null;
    }

    private void load() {
        int retriesLeft = Math.max(0, minLoadableRetryCount);
        PositionHolder positionHolder = new PositionHolder();
        while (!loadCanceled) {
            long position = loadPosition;
            try {
                long length = dataSource.open(new DataSpec(uri, position, -1, customCacheKey));
                if (length != -1) {
                    length += position;
                }
                ExtractorInput input = new DefaultExtractorInput(dataSource, position, length);
                if (extractor == null) {
                    extractor = selectExtractor(input);
                    extractor.init(this);
                }
                if (pendingSeekTimeUs != TIME_UNSET) {
                    extractor.seek(position, pendingSeekTimeUs);
                    pendingSeekTimeUs = TIME_UNSET;
                }
                int result = 0;
                while (result == 0 && !loadCanceled) {
                    result = extractor.read(input, positionHolder);
                    loadPosition = input.getPosition();
                    // Waits until readers have taken enough samples out of the queues.
                    allocator.awaitAllocatedAtMost(bufferSizeBytes);
                }
                if (result == 1) {
                    // The extractor asked to go on from another position.
                    loadPosition = positionHolder.position;
                } else if (result == -1) {
                    loadingFinished = true;
                    return;
                }
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                if (loadCanceled) {
                    return;
                }
                if (retriesLeft-- == 0) {
                    loadError = e;
                    eventDispatcher.loadError(e);
                    return;
                }
            } finally {
                try {
                    dataSource.close();
                } catch (IOException e) {
                    // Closing does not change the outcome of the load.
                }
            }
        }
    }

    private Extractor selectExtractor(ExtractorInput input) throws IOException, InterruptedException {
        for (Extractor candidate : extractors) {
            try {
                if (candidate.sniff(input)) {
                    return candidate;
                }
            } catch (java.io.EOFException e) {
                // The stream ended while this extractor peeked; try the next one.
            } finally {
                input.resetPeekPosition();
            }
        }
        throw new UnrecognizedInputFormatException(uri);
    }

    /**
     * Thrown when no extractor recognizes the stream.
     */
    public static final class UnrecognizedInputFormatException extends IOException {

        public UnrecognizedInputFormatException(Uri uri) {
            super("None of the available extractors could read the stream: " + uri);
        }
    }

    /**
     * The samples of one track, queued between the loader and a reader.
     */
    private final class Track implements TrackOutput2 {

        final int id;
        final SampleQueue queue;
        final DecoderInputBuffer2 holder = new DecoderInputBuffer2(1);
        volatile Format format;
        volatile long largestQueuedTimestampUs = Long.MIN_VALUE;
        boolean enabled;
        boolean formatSent;
        private byte[] scratch = new byte[0];

        Track(int id, SampleQueue queue) {
            this.id = id;
            this.queue = queue;
        }

        @Override
        public void setFormat(Format format) {
            this.format = format;
            postMaybeFinishPrepare();
        }

        @Override
        public int read(ExtractorInput input, int length, boolean allowEndOfInput)
                throws IOException {
            ensureScratch(length);
            int bytesRead = input.read(scratch, 0, length);
            if (bytesRead == -1) {
                if (allowEndOfInput) {
                    return -1;
                }
                throw new java.io.EOFException();
            }
            synchronized (this) {
                queue.appendData(new ParsableByteArray2(scratch, bytesRead), bytesRead);
            }
            return bytesRead;
        }

        @Override
        public void append(ParsableByteArray input, int length) {
            ensureScratch(length);
            input.readBytes(scratch, 0, length);
            synchronized (this) {
                queue.appendData(new ParsableByteArray2(scratch, length), length);
            }
        }

        @Override
        public synchronized void writeSampleMetadata(long timeUs, int flags, int size, int offset,
                                                     TrackOutput2.CryptoInfo cryptoData) {
            long position = queue.getWritePosition() - size - offset;
            queue.commitSample(timeUs, flags, position, size,
                    cryptoData != null ? cryptoData.keyData : null);
            largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
        }

        synchronized boolean advanceTo(long timeUs) {
            return queue.advanceTo(timeUs);
        }

        synchronized void clear() {
            queue.clear();
            largestQueuedTimestampUs = Long.MIN_VALUE;
        }

        synchronized boolean hasSample() {
            return queue.peekSample(holder);
        }

        /** Reads the next sample into {@code buffer}; returns false when none is queued. */
        synchronized boolean readSample(DecoderInputBuffer buffer) {
            // The holder's buffer is reused; it grows to the largest sample.
            holder.clear();
            if (!queue.readSample(holder)) {
                return false;
            }
            holder.data.flip();
            buffer.ensureSpaceForWrite(holder.size);
            buffer.data.put(holder.data);
            buffer.timeUs = holder.timeUs;
            buffer.setFlags(holder.flags);
            return true;
        }

        synchronized int skipTo(long timeUs) {
            int readIndex = queue.getReadIndex();
            if (!queue.advanceTo(timeUs)) {
                return 0;
            }
            return queue.getReadIndex() - readIndex;
        }

        private void ensureScratch(int length) {
            if (scratch.length < length) {
                scratch = new byte[length];
            }
        }
    }

    /**
     * The {@link SampleStream} of an enabled track.
     */
    private final class TrackStream implements SampleStream {

        final Track track;

        TrackStream(Track track) {
            this.track = track;
        }

        @Override
        public boolean isReady() {
            return loadingFinished || track.hasSample();
        }

        @Override
        public void maybeThrowError() throws IOException {
            if (loadError != null) {
                throw loadError;
            }
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer,
                            boolean formatRequired) {
            if (formatRequired || !track.formatSent) {
                formatHolder.format = track.format;
                track.formatSent = true;
                return RESULT_FORMAT_READ;
            }
            if (track.readSample(buffer)) {
                return RESULT_BUFFER_READ;
            }
            if (loadingFinished) {
                buffer.setFlags(BUFFER_FLAG_END_OF_STREAM);
                return RESULT_BUFFER_READ;
            }
            return RESULT_NOTHING_READ;
        }

        @Override
        public int skipData(long positionUs) {
            return track.skipTo(positionUs);
        }
    }
}
