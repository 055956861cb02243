/*
 * Parses FLAC stream headers and frame sizes for BaseExtractor. readHeaders is fed one header
 * chunk per call. The first chunk becomes streamInfo and the output Format. A chunk with block
 * type 3 becomes the seek table. The first later chunk starting with a sync byte ends the headers,
 * giving the seeker its first-frame offset and publishing it as the seek map. The inner FlacSeeker
 * reads streamInfo for its duration, and onReset(true) clears both.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FlacExtractor extends BaseExtractor {

  public FlacStreamInfo streamInfo;
  public FlacSeeker seeker;

  public static boolean isFlacHeader(ParsableByteArray data) {
    // Short-circuit order matters: with fewer than 5 bytes nothing is read, a wrong first byte
    // consumes one byte, and a match consumes all five.
    return data.bytesLeft() >= 5
            && data.readUnsignedByte() == 0x7F
            && data.readUnsignedInt() == 0x464C4143;
  }

  @Override
  public long getFrameSize(ParsableByteArray data) {
    // isFrameSync looks at index 0 of the backing array, not at the current read position.
    return isFrameSync(data.getData()) ? readBlockSize(data) : -1;
  }

  @Override
  public boolean readHeaders(ParsableByteArray data, long position, BaseExtractor.ExtractorOutput workItem)
          throws IOException, InterruptedException {
    byte[] dataArray = data.getData();
    if (streamInfo == null) {
      // The first chunk is taken as the stream info header: FlacStreamInfo reads from offset 17,
      // and the Format's initialization data is the copied chunk from offset 9 to its limit.
      streamInfo = new FlacStreamInfo(dataArray, 17);
      byte[] metadata = Arrays.copyOfRange(dataArray, 9, data.limit());
      metadata[4] = (byte) 0x80; // Set the last metadata block flag, ignore the other blocks
      List<byte[]> initializationData = Collections.singletonList(metadata);
      workItem.format = Format.createAudioSampleFormat(null, "audio/flac", null, Format.NO_VALUE,
              streamInfo.getMaxFrameSize(), streamInfo.channelCount, streamInfo.sampleRate,
              initializationData, null, 0, null);
    } else if ((dataArray[0] & 0x7F) == 0x03) {
      // Reached when the low seven bits of the chunk's first byte equal 3; that chunk is parsed as
      // the seek table.
      seeker = new FlacSeeker();
      seeker.parseSeekTable(data);
    } else if (isFrameSync(dataArray)) {
      if (seeker != null) {
        // The first frame's stream position becomes the base that every seek table offset is added
        // to.
        seeker.setFirstFrameOffset(position);
        workItem.seekMap = seeker;
      }
      // After parsing all expected headers, return {@code false} to signal the end of the headers
      return false;
    }
    // Returning true asks for another header chunk, so a chunk matching no branch is skipped this
    // way.
    return true;
  }

  @Override
  public void onReset(boolean headerData) {
    super.onReset(headerData);
    // Only a header reset drops the parsed stream info and seek table; other resets keep them.
    if (headerData) {
      streamInfo = null;
      seeker = null;
    }
  }

  public static boolean isFrameSync(byte[] data) {
    return data[0] == (byte) 0xFF;
  }

  public final int readBlockSize(ParsableByteArray data) {
    byte[] frameHeader = data.getData();
    // The high nibble of byte 2 selects the block size code, so blockSizeBits is 0 to 15 and only
    // 0 reaches the default branch.
    int blockSizeBits = (frameHeader[2] & 0xFF) >> 4;
    switch (blockSizeBits) {
      case 0b0001:
        return 192;
      case 0b0010:
      case 0b0011:
      case 0b0100:
      case 0b0101:
        // Codes 2 to 5 double from 576: code 3 gives 576 << 1 = 1152.
        return 576 << (blockSizeBits - 2);
      case 0b0110:
      case 0b0111:
        // This path reads relative to the current position, so it expects that position at the
        // frame start; it is reset to 0 afterwards.
        data.skipBytes(4); // Skip the fixed part of the frame header
        data.readUtf8EncodedLong(); // Skip variable number of frame/sample bytes

        int blockSizeLength;
        if (blockSizeBits == 0b0110) {
          blockSizeLength = data.readUnsignedByte();
        } else {
          blockSizeLength = data.readUnsignedShort();
        }

        data.setPosition(0);
        // The stored value is the block size minus one: a stored 4095 gives 4096.
        return blockSizeLength + 1;
      case 0b1000:
      case 0b1001:
      case 0b1010:
      case 0b1011:
      case 0b1100:
      case 0b1101:
      case 0b1110:
      case 0b1111:
        // Codes 8 to 15 double from 256: code 10 gives 256 << 2 = 1024.
        return 256 << (blockSizeBits - 8);
      default:
        return -1;
    }
  }

  /**
   * Reads the FLAC seek table and maps times to byte offsets.
   */
  public class FlacSeeker implements SampleReader, SeekableTimeline {
    public long[] timesUs;
    public long[] offsets;
    public long firstFrameOffset = -1;
    public long pendingOffset = -1;

    /**
     * Sets the first frame offset in bytes.
     *
     * @param firstFrameOffset The first frame offset in bytes.
     */
    public void setFirstFrameOffset(long firstFrameOffset) {
      this.firstFrameOffset = firstFrameOffset;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return FlacExtractor.this.streamInfo.getDurationUs();
    }

    @Override
    public SeekableTimeline.SeekPoints getSeekPoints(long timeUs) {
      long targetSampleNumber = convertTimeToPosition(timeUs);
      int index = DataSpecUtil.binarySearchFloor(timesUs, targetSampleNumber, true, true);
      long seekTimeUs = convertPositionToTime(timesUs[index]);
      long seekPosition = firstFrameOffset + offsets[index];

      SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
      // When the chosen point lies before the request and is not the last one, the next point is
      // offered too, so the caller can pick either side of timeUs.
      if (seekTimeUs < timeUs && index != timesUs.length - 1) {
        // Also offer the following seek point.
        int nextIndex = index + 1;
        seekTimeUs = convertPositionToTime(timesUs[nextIndex]);
        seekPosition = firstFrameOffset + offsets[nextIndex];
        SeekPoint nextSeekPoint = new SeekPoint(seekTimeUs, seekPosition);
        return new SeekableTimeline.SeekPoints(seekPoint, nextSeekPoint);
      }

      return new SeekableTimeline.SeekPoints(seekPoint);
    }

    @Override
    public SeekableTimeline getSeekMap() {
      return this;
    }

    @Override
    public long startSeek(long timeUs) {
      long targetPosition = convertTimeToPosition(timeUs);
      int index = DataSpecUtil.binarySearchFloor(timesUs, targetPosition, true, true);
      pendingOffset = timesUs[index];
      return targetPosition;
    }

    @Override
    public long readSeekOffset(ExtractorInput input) throws IOException, InterruptedException {
      long seekOffset = pendingOffset;
      // A pending value p is reported once as -(p + 2), so 0 gives -2 and never collides with the
      // -1 that means nothing is pending.
      if (seekOffset >= 0) {
        pendingOffset = -1;
        // Report the pending seek position as a negative value.
        return -(seekOffset + 2);
      }
      return -1;
    }

    public void parseSeekTable(ParsableByteArray data) {
      data.skipBytes(1); // Skip the metadata block type
      // The 24-bit block length sets the point count at 18 bytes each: a length of 54 gives 3
      // points, and any remainder is dropped.
      int size = data.readUnsignedInt24();
      int pointCount = size / 18;
      timesUs = new long[pointCount];
      offsets = new long[pointCount];
      for (int i = 0; i < pointCount; i++) {
        // Each point is an 8-byte number, an 8-byte offset and 2 skipped bytes.
        timesUs[i] = data.readLong();
        offsets[i] = data.readLong();
        data.skipBytes(2);
      }
    }

    public void setPendingFirstFrame(long firstFrameOffset) {
      this.firstFrameOffset = firstFrameOffset;
    }

  }

}
