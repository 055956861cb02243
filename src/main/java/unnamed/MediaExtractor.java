package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;

/**
 * Extracts media samples from a container file.
 */
public interface MediaExtractor {

  /** Returns whether this extractor is able to extract the file from the given stream. */
  boolean sniff(ByteReader input) throws IOException, InterruptedException;

    /**
     * Initializes the extractor with an {@link ExtractorOutput}.
     */
    void init(ExtractorOutput output);

    /**
     * Resets the extractor to its initial state.
     */
    void reset();

    /**
     * Extracts data from the provided {@code input}.
     *
     * @param input The {@link ByteReader} from which to read the data.
     * @param seekPosition Holder for the position of the required data.
     * @return A result code.
     * @throws IOException If an error occurs reading from the input.
     * @throws InterruptedException If the thread is interrupted.
     */
    int read(ByteReader input, PositionHolder seekPosition) throws IOException, InterruptedException;

    /** Releases any acquired resources. */
    void release();
}
