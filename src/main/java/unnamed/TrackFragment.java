/*
 * Holds one fragment's sample tables for a fragmented MP4 track, plus a scratch buffer for its
 * fragment data. allocate sizes the tables, ensureDataCapacity prepares the buffer and marks a
 * load as pending, and readData or copyData then fills exactly dataSize bytes and clears that
 * flag. reset clears counts, flags and the encryption box but keeps the arrays for the next
 * fragment.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Holds the sample tables of a track fragment.
 */
public final class TrackFragment {

  public  FragmentHeader header;

  public  long nextFragmentDecodeTime;

  public  long dataPosition;

  public  long auxiliaryDataPosition;

  public  TrackEncryptionBox encryptionBox;

  public int fragmentRunLength;

  public int sampleCount;

  public long[] dataPositionTable;

  public int[] sampleSizeTable;
  public  int[] sampleStructureTable;

  /**
   * Sample decoding timestamps.
   */
  public  long[] sampleDecodingTimeTable;

  /**
   * Sample composition time offsets.
   */
  public  int[] sampleCompositionTimeOffsetTable;

  public  boolean[] sampleIsSyncFrameTable;

  public  boolean[] definesEncryptionData;

  public  boolean hasFragmentData;

  public int dataSize;

  public ParsableByteArray scratch;

  public boolean pendingLoad;

  public long seekOffset;

  public void readData(ExtractorInput input) throws IOException, InterruptedException {
    // scratch must already exist here, which ensureDataCapacity guarantees.
    input.readFully(scratch.getData(), 0, dataSize);
    scratch.setPosition(0);
    pendingLoad = false;
  }

  public void copyData(ParsableByteArray otherBuffer) {
    otherBuffer.readBytes(scratch.getData(), 0, dataSize);
    scratch.setPosition(0);
    pendingLoad = false;
  }

  public void ensureDataCapacity(int dataSize) {
    // A buffer that is big enough is reused, so dataSize is stored separately because the capacity
    // may be larger.
    if (scratch == null || scratch.capacity() < dataSize) {
      scratch = new ParsableByteArray(dataSize);
    }
    this.dataSize = dataSize;
    hasFragmentData = true;
    pendingLoad = true;
  }

  public void allocate(int sampleCount, int maxSampleCount) {
    this.sampleCount = sampleCount;
    this.fragmentRunLength = maxSampleCount;
    // Only sampleSizeTable's length is checked, but dataPositionTable is reallocated with it, so
    // both always have the same length. These two are sized exactly to sampleCount.
    if (sampleSizeTable == null || sampleSizeTable.length < sampleCount) {
      dataPositionTable = new long[sampleCount];
      sampleSizeTable = new int[sampleCount];
    }
    if (sampleStructureTable == null || sampleStructureTable.length < maxSampleCount) {
      // Over-allocate by 25% to avoid reallocating when the count varies.
      int tableSize = (maxSampleCount * 125) / 100;
      sampleStructureTable = new int[tableSize];
      sampleCompositionTimeOffsetTable = new int[tableSize];
      sampleDecodingTimeTable = new long[tableSize];
      sampleIsSyncFrameTable = new boolean[tableSize];
      definesEncryptionData = new boolean[tableSize];
    }
  }

  /**
   * Resets the fragment.
   */
  public void reset() {
    sampleCount = 0;
    seekOffset = 0;
    hasFragmentData = false;
    pendingLoad = false;
    // The arrays are kept, so a later allocate with smaller counts reuses them.
    encryptionBox = null;
  }

  /**
   * Returns the presentation time of the sample at the given index: its decoding time plus its
   * composition time offset.
   *
   * @param index The sample index.
   */
  public long getSamplePresentationTime(int index) {
    // For example, a decoding time of 1000 plus an offset of 200 gives a presentation time of
    // 1200.
    return sampleDecodingTimeTable[index] + sampleCompositionTimeOffsetTable[index];
  }

}
