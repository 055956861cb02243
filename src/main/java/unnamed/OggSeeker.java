package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/** Seeks in Ogg streams. */
public final class OggSeeker {

  public long durationUs;
  public final OggPageReader.OggPageHeader pageHeader = new OggPageReader.OggPageHeader();
  public final ParsableByteArray scratch = new ParsableByteArray(282);
  public long streamLength = -1L;

  /**
   * Returns the position in the stream that will bring the decoding position closer to {@code
   * targetGranule}.
   *
   * @param targetGranule The target granule to seek to.
   * @param input The {@link ExtractorInput} to read from.
   * @return The estimated position in the stream to seek to, or -1 if {@code targetGranule} has
   *     been reached.
   * @throws IOException If reading from the input fails.
   * @throws InterruptedException If interrupted while reading from the input.
   */
  public long getSeekPosition(long targetGranule, ExtractorInput input)
      throws IOException, InterruptedException {
    // setup must have run first. A nonzero durationUs also keeps the division below defined.
    Assertions.checkState(streamLength != -1L && durationUs != 0);

    OggPageReader.readPageHeader(input, this.pageHeader, scratch, false /* quiet */);
    OggPageReader.OggPageHeader pageHeader = this.pageHeader;

    long granuleDistance = targetGranule - pageHeader.granulePosition;
    // Up to 72000 granules ahead counts as close enough. The peek is reset so reading continues
    // from the current page.
    if (granuleDistance > 0 && granuleDistance <= 72000) {
      input.resetPeek();
      return -1;
    }

    // Backs up one page length, or two when the target is at or behind this page, so the next read
    // lands before the target.
    long approxBytesPerFrame =
        (pageHeader.headerSize + pageHeader.bodySize) * (granuleDistance <= 0 ? 2 : 1);
    // Converts granule distance to bytes using streamLength / durationUs. For length 1000000,
    // duration 10000000 and distance 200000, the seek moves 20000 bytes forward. The
    // multiplication happens before the division.
    return input.getPosition() - approxBytesPerFrame + granuleDistance * streamLength / durationUs;
  }

  /**
   * Sets up the seeker.
   *
   * @param streamLength Stream length in bytes.
   * @param durationUs Stream duration in microseconds.
   */
  public void setup(long streamLength, long durationUs) {
    // Both values must be positive.
    Assertions.checkArgument(streamLength > 0 && durationUs > 0);
    this.streamLength = streamLength;
    this.durationUs = durationUs;
  }
}
