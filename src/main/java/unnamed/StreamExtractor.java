package unnamed;

import com.google.android.exoplayer.ParserException;

import java.io.IOException;

public interface StreamExtractor {
    void setTrackOutput(nj0 trackOutput);

    /**
     * sniff declares InterruptedException, so callers must handle interruption too.
     */
    boolean sniff(vo0 input)
            throws ParserException, IOException, InterruptedException;

    void reset();
}
