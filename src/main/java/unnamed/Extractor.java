package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;

public interface Extractor {

  void init(StreamOutput output);

  /**
   * Releases any held resources.
   */
  void release();

  /**
   * seekTimeUs is a time in microseconds, separate from the position seekPosition.
   */
  void seek(long seekPosition, long seekTimeUs);

    int read(ExtractorInput input, PositionHolder seekPosition)
        throws IOException, InterruptedException;
    
  /**
   * Whether this extractor can read the given input.
   */
  boolean sniff(ExtractorInput input) throws IOException, InterruptedException;
   
}
