// Stand-in for ExoPlayer v1's sample-source renderer base under its short name (not served): it reads the samples of the track picked for it from its source and decodes nothing.
package com.google.android.exoplayer;

import unnamed.DecoderInputBuffer2;
import unnamed.SampleFormatHolder;
import unnamed.TrackRenderer;

/**
 * A renderer over one {@link d}. It offers the source's tracks that {@link #B} accepts. By
 * default it reads the samples of its track as the position moves and drops them; subclasses
 * that use the samples override {@link #A}.
 */
public abstract class e extends TrackRenderer {

    private final d source;
    private final SampleFormatHolder formatHolder = new SampleFormatHolder();
    private final DecoderInputBuffer2 sampleBuffer = new DecoderInputBuffer2(1);

    private boolean inputEnded;
    private long lastSampleTimeUs;

    protected e(d source) {
        if (source == null) {
            throw new NullPointerException();
        }
        this.source = source;
    }

    /** Returns whether the renderer can play a track of the given format. */
    public abstract boolean B(MediaFormat mediaFormat);

    @Override
    public final int getTrackCount() {
        int count = 0;
        for (int i = 0; i < source.getTrackCount(); i++) {
            if (B(source.getFormat(i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final MediaFormat getFormat(int track) {
        return source.getFormat(sourceTrack(track));
    }

    /**
     * Reads the next format or sample of the renderer's track from the source, returning one of
     * the read results of {@link d}; {@link d#NOTHING_READ} when no track is enabled.
     */
    protected final int E(long positionUs, SampleFormatHolder formatHolder,
                          DecoderInputBuffer2 sampleHolder) {
        int track = getTrack();
        if (track < 0) {
            return d.NOTHING_READ;
        }
        return source.readData(sourceTrack(track), positionUs, formatHolder, sampleHolder);
    }

    @Override
    public void A(long positionUs, long elapsedRealtimeUs, boolean sourceIsReady)
            throws ExoPlaybackException {
        // Samples up to the position are read and dropped; one later sample may be read ahead.
        while (!inputEnded && lastSampleTimeUs <= positionUs) {
            sampleBuffer.clear2();
            int result = E(positionUs, formatHolder, sampleBuffer);
            if (result == d.SAMPLE_READ) {
                lastSampleTimeUs = sampleBuffer.timeUs;
            } else if (result == d.END_OF_STREAM) {
                inputEnded = true;
            } else if (result == d.NOTHING_READ) {
                return;
            }
        }
    }

    @Override
    public void D(long positionUs) {
        inputEnded = false;
        lastSampleTimeUs = positionUs;
    }

    @Override
    public boolean m() {
        return inputEnded;
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public long f() {
        return inputEnded ? END_OF_TRACK_US : lastSampleTimeUs;
    }

    // Maps the renderer's track index to the index of the same track in the source.
    private int sourceTrack(int track) {
        int handled = -1;
        for (int i = 0; i < source.getTrackCount(); i++) {
            if (B(source.getFormat(i)) && ++handled == track) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("track " + track);
    }
}
