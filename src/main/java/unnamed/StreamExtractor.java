/*
 * Extractor contract: attach a SampleSink for output, sniff a ByteReader input, and reset.
 */
package unnamed;

import com.google.android.exoplayer.ParserException;

import java.io.IOException;

public interface StreamExtractor {
    void setTrackOutput(SampleSink trackOutput);

    boolean sniff(ByteReader input)
            throws ParserException, IOException, InterruptedException;

    void reset();
}
