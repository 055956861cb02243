// Stand-in for ExoPlayer v1's sample source under its short name (not served): the tracks that a renderer reads its samples from.
package com.google.android.exoplayer;

import unnamed.DecoderInputBuffer2;
import unnamed.SampleFormatHolder;

public interface d {

    /** Nothing was read: the source has no sample ready. */
    int NOTHING_READ = -2;
    /** A sample was read into the buffer. */
    int SAMPLE_READ = -3;
    /** A format was read into the format holder. */
    int FORMAT_READ = -4;
    /** The track has no more samples. */
    int END_OF_STREAM = -1;

    int getTrackCount();

    MediaFormat getFormat(int track);

    /**
     * Reads the next format or sample of {@code track} and returns what was read (one of the
     * constants above).
     */
    int readData(int track, long positionUs, SampleFormatHolder formatHolder,
                 DecoderInputBuffer2 sampleHolder);
}
