/*
 * Wraps a MediaExtractor and acts as its ExtractorOutput, buffering each extracted track in its
 * own SampleQueueTrack. setCallback stores the allocator and then calls extractor.init(this),
 * after which the extractor creates queues through createTrack and marks the end of track setup
 * through endTracks. extract pulls data from a ByteReader into those queues. isPrepared becomes
 * true only after endTracks has run and every queue has a format, and it then snapshots the
 * formats. Most accessors assert that state, and they take a track index that is a position in the
 * SparseArray, not the id given to createTrack.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

public final class ExtractorSampleSource2 implements ExtractorOutput{
    public final MediaExtractor extractor;

    /**
     * Read only on the source side of syncFrom: a source that is not mergeable never lends its
     * track end times.
     */
    public final boolean mergeable;

    public final int trackId;
    public final AppInfo dataSource;

    public final int maxWidth;
    public final int maxHeight;

    public final long durationUs;

    /**
     * Set once by isPrepared and never cleared; trackFormats is filled in the same step, so it is
     * null before that.
     */
    public boolean prepared;
    public boolean synced;

    /**
     * Written by endTracks and read by isPrepared; volatile so that a write made on one thread is
     * seen by another thread polling isPrepared.
     */
    public volatile boolean tracksEnded;
    public MediaFormat[] trackFormats;

    public Allocator callback;
    /**
     * Keyed by the id passed to createTrack; a second createTrack with the same id replaces the
     * earlier queue in this map.
     */
    public final SparseArray<SampleQueueTrack> tracks;

    public ExtractorSampleSource2(int trackId, AppInfo dataSource, long durationUs,
                                  MediaExtractor extractor, boolean mergeable, int width, int height) {
        this.trackId = trackId;
        this.dataSource = dataSource;
        this.durationUs = durationUs;
        this.extractor = extractor;
        this.mergeable = mergeable;
        this.maxWidth = width;
        this.maxHeight = height;
        tracks = new SparseArray<>();
    }

    /**
     * Empties every queue but keeps them in the map, so the track count and the cached formats
     * stay as they were.
     */
    public void release() {
        for (int i = 0; i < tracks.size(); i++) {
            tracks.valueAt(i).clear();
        }
    }

    /**
     * Aligns each track's end time with the track at the same position in src. It returns early
     * when already synced, or when src is not mergeable or not yet prepared, so it can be called
     * repeatedly until it succeeds.
     */
    public final void syncFrom(ExtractorSampleSource2 src) {
        Assertions.checkState(isPrepared());
        if (synced || !src.mergeable || !src.isPrepared()) {
            return;
        }
        boolean synced = true;
        for (int i = 0, n = getTrackCount(); i < n; i++) {
            // The non-short-circuit &= still aligns every remaining track after one alignment
            // returns false; synced stays false and the whole pass runs again on the next call.
            synced &= tracks.valueAt(i).alignEndTime(src.tracks.valueAt(i));
        }
        this.synced = synced;
    }

    public void seekTrack(int track, long time) {
        Assertions.checkState(isPrepared());
        tracks.valueAt(track).skipToTime(time);
    }

    /**
     * Returns the largest queued timestamp across all tracks, or Long.MIN_VALUE when there are no
     * tracks; unlike most accessors it does not assert prepared.
     */
    public long getBufferedPositionUs() {
        long state = Long.MIN_VALUE;
        for (int i = 0; i < tracks.size(); i++) {
            long time = tracks.valueAt(i).getLargestQueuedTimestampUs();
            state = Math.max(state, time);
        }
        return  state;
    }

    public MediaFormat getTrackFormat(int track) {
        Assertions.checkState(isPrepared());
        return trackFormats[track];
    }

    public boolean readSample(int track, DecoderInputBuffer2 holder) {
        Assertions.checkState(isPrepared());
        SampleQueueTrack queue = tracks.valueAt(track);
        return queue.readSample(holder);
    }

    public int getTrackCount() {
        Assertions.checkState(isPrepared());
        return tracks.size();
    }

    public boolean isTrackReady(int track) {
        Assertions.checkState(isPrepared());
        SampleQueueTrack queue = tracks.valueAt(track);
        return !queue.isEmpty();
    }

    /**
     * Must run before tracks are created, because each queue takes the allocator held in callback
     * at the moment createTrack runs.
     */
    public void setCallback(Allocator callback) {
        this.callback = callback;
        this.extractor.init(this);
    }

    public boolean isPrepared() {
        // Returns false while any queue still lacks a format, leaving prepared unset so the check
        // runs again on the next call.
        if (!prepared && tracksEnded) {
            for (int i = 0; i < tracks.size(); i++) {
                if (!tracks.valueAt(i).hasFormat()) {
                    return false;
                }
            }
            prepared = true;
            trackFormats = new MediaFormat[tracks.size()];
            for (int i = 0; i < trackFormats.length; i++) {
                MediaFormat format = tracks.valueAt(i).getFormat();
                if (com.google.android.exoplayer2.util.MimeTypes.isVideo(format.b)) {
                    // Applied when either limit is set: with maxWidth -1 and maxHeight 720, g
                    // still receives (-1, 720).
                    if (maxWidth != -1 || maxHeight != -1) {
                        format = format.g(maxWidth, maxHeight);
                    }
                }
                trackFormats[i] = format;
            }
        }
        return prepared;
    }

    @Override
    public SampleSink createTrack(int id) {
        SampleQueueTrack queue = new SampleQueueTrack(callback);
        tracks.put(id, queue);
        return queue;
    }

    @Override
    public void endTracks() {
        tracksEnded = true;
    }

    /**
     * Passes null as the second argument to read and asserts that the result is not 1 before
     * returning it to the caller.
     */
    public int extract(ByteReader input) throws IOException, InterruptedException {
        int result = extractor.read(input, null);
        Assertions.checkState(result != 1);
        return result;
    }

    @Override
    public void seekMap(DrmEventListener DRMInfo) {

    }

    @Override
    public void setDrmInitData(DrmInitData2 drmInitData) {

    }
}
