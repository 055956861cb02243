package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * A stream of media samples and the formats they come in.
 */
public interface SampleStream {

    /** Returns whether data is available to be read. */
    boolean isReady();

    /** Throws the error that stops the stream from loading, if there is one. */
    void maybeThrowError() throws IOException;

    /**
     * Reads a format into {@code formatHolder} or a sample into {@code buffer}. Returns -5 when a
     * format was read, -4 when a sample or the end of the stream was read, and -3 when nothing was
     * read.
     *
     * @param formatRequired whether the format must be read even if it has not changed
     */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

    /**
     * Skips to the keyframe before or at {@code positionUs}, or to the end of the stream when the
     * position is beyond it. Returns the number of samples skipped.
     */
    int skipData(long positionUs);
}
