// Stand-in for ExoPlayer v1's ExtractorSampleSource (not served): a source for one uri that holds no extractor, so it offers no tracks and every read ends the stream.
package com.google.android.exoplayer.extractor;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.d;

import unnamed.Allocator;
import unnamed.DataSourceFactory;
import unnamed.DecoderInputBuffer2;
import unnamed.SampleFormatHolder;

public final class ExtractorSampleSource implements d {

    /** Receives the source's load events. The stand-in loads nothing and so raises none. */
    public interface EventListener {
    }

    public final Uri uri;
    public final DataSourceFactory dataSource;
    public final Allocator allocator;
    public final int requestedBufferSize;
    public final Handler eventHandler;
    public final EventListener eventListener;
    public final int eventSourceId;

    public ExtractorSampleSource(Uri uri, DataSourceFactory dataSource, Allocator allocator,
                                 int requestedBufferSize, Handler eventHandler,
                                 EventListener eventListener, int eventSourceId) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.requestedBufferSize = requestedBufferSize;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.eventSourceId = eventSourceId;
    }

    @Override
    public int getTrackCount() {
        return 0;
    }

    @Override
    public MediaFormat getFormat(int track) {
        throw new IndexOutOfBoundsException("track " + track);
    }

    @Override
    public int readData(int track, long positionUs, SampleFormatHolder formatHolder,
                        DecoderInputBuffer2 sampleHolder) {
        return END_OF_STREAM;
    }
}
