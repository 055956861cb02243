/*
 * Turns a stream of packets into FLAC audio samples for an output track. The first packet sets up
 * stream info and the output format. Each later packet is either an audio frame, written out as a
 * sample, or a seek-table packet kept until the first frame. The seek map is published once, at
 * the first audio frame.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads samples in FLAC format.
 */
public final class FlacExtractor2 extends BufferedSampleReader {

  public FlacSeekTable seekTable;

  public boolean seekTableSet;

  public TrackFormat streamInfo;

  /**
   * Consumes five bytes on a match; if the first byte differs, the int is never read.
   */
  public static boolean isFlacHeader(ParsableByteArray2 data) {
    return data.readUnsignedByte() == 0x7F && data.readUnsignedInt() == 0x464C4143; // "\x7FFLAC"
  }

  @Override
  public int read(ByteReader r, PositionHolder input) throws IOException,
          InterruptedException {
    long position = r.getPosition();
    // Returns -1 when no further packet can be read and 0 after each packet is handled.
    if (!timestampAdjuster.readPacket(r, buffer)) {
      return -1;
    }
    final byte[] data = buffer.data;
    if (streamInfo == null) { // first packet
      streamInfo = new TrackFormat(data, 17);
      byte[] vendorString = Arrays.copyOfRange(data, 9, buffer.limit());
      vendorString[4] = (byte) 0x80; // set the high bit of the block header byte
      List<byte[]> metadata = Collections.singletonList(vendorString);
      MediaFormat mediaFormat = MediaFormat.createAudioFormat(null, "audio/x-flac", streamInfo.bitRate(), MediaFormat.NO_VALUE, streamInfo.durationUs(),
              streamInfo.channelCount, streamInfo.sampleRate, metadata, null);
      output.setFormat(mediaFormat);
    } else {
      if (data[0] == (byte) 0xFF) {
        if (!seekTableSet) {
          if (seekTable != null) {
            // The seek table is built relative to the position before this packet, then dropped
            // once used.
            this.input.seekMap(seekTable.createSeekMap(position, streamInfo.sampleRate));
            seekTable = null;
          } else {
            this.input.seekMap(DrmInitData2.UNSEEKABLE);
          }
          seekTableSet = true;
        }
        output.appendData(buffer, buffer.limit());
        // Rewound so that the timestamp is read from the start of the frame.
        buffer.setPosition(0);
        final long sampleTimeUs = SampleTimeCalculator.readTimestampUs(streamInfo, buffer);
        output.commitSample(sampleTimeUs, 1, buffer.limit(), 0, null);
      } else {
        // The high bit is masked off, so both 0x03 and 0x83 match; only the first such packet is
        // parsed.
        if ((data[0] & 0x7F) == 0x03 && seekTable == null) {
          seekTable = FlacSeekTable.parse(buffer);
        }
      }
    }
    // Emptied after every packet so that the next read starts with a clean buffer.
    buffer.reset();
    return 0;
  }

}
