// Stand-in for ExoPlayer v1's FLV TagPayloadReader (not served): the base of the readers for one FLV tag type.
package com.google.android.exoplayer.extractor.flv;

import com.google.android.exoplayer.ParserException;

import unnamed.ParsableByteArray2;
import unnamed.SampleSink;

public abstract class TagPayloadReader {

    /** Duration when none has been read. */
    public static final long UNKNOWN_DURATION_US = -1;

    public final SampleSink output;

    public long durationUs;

    protected TagPayloadReader(SampleSink output) {
        this.output = output;
        this.durationUs = UNKNOWN_DURATION_US;
    }

    /** Sets the duration of the stream in microseconds, as read from a tag. */
    public final void e(long durationUs) {
        this.durationUs = durationUs;
    }

    /** Parses the tag header; returns whether the payload should be parsed too. */
    public abstract boolean c(ParsableByteArray2 data) throws ParserException;

    /** Parses the tag payload, whose samples start at {@code timeUs}. */
    public abstract void d(ParsableByteArray2 data, long timeUs) throws ParserException;
}
