package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Finds where to read next in a stream of Ogg pages after a seek.
 */
public interface SampleReader {

    /** Returns the seek map of the stream. */
    SeekableTimeline getSeekMap();

    /**
     * Starts a seek to {@code timeUs}. Returns the granule the reader should reach before it hands
     * out samples again.
     */
    long startSeek(long timeUs);

    /**
     * Returns a byte position to seek the input to, -1 when the input is already in place, or
     * -(granule + 2) when the input is in place and the seek ended at that granule.
     */
    long readSeekOffset(ExtractorInput input) throws IOException, InterruptedException;
}
