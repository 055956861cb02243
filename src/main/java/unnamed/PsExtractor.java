/*
 * Demultiplexes an MPEG program stream one start code per read call: pack headers, system headers
 * and bytes that are not a start code are skipped, and PES packets go to the reader registered for
 * their stream id. Readers are created only for the first audio stream (private stream 1 or an
 * MPEG audio id) and the first video stream, and track discovery ends once both exist or input
 * passes 1 MiB. Each PesReader reads the packet's PTS, and the first DTS, through the one
 * timestamp adjuster shared by all streams, then passes the payload to its elementary stream
 * reader. init must come before read, which creates tracks on the stored output; reset resets the
 * adjuster and every PesReader.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;
import android.util.SparseArray;

import java.io.IOException;

public final class PsExtractor implements MediaExtractor {


  /**
   * Parses one PES header for a single stream, converts its PTS with the shared adjuster and
   * forwards the payload; the 64-byte bitArray holds at most 64 optional header bytes.
   */
  public static final class PesReader {

    public final PesPayloadReader payloadReader;

    public final PtsTimestampAdjuster timestampAdjuster;

    public final BitReader2 bitArray;

    // State that should be reset on seek.
    public boolean timestampsFound;

    // Parsed from the PES header.
    public boolean ptsFlag;
    public boolean dtsFlag;
    /**
     * Read from the third fixed header byte; it says how many optional header bytes follow.
     */
    public int pesHeaderDataLength;
    /**
     * Adjusted presentation time of the current packet, or 0 when the packet carries no PTS.
     */
    public long pts;

    public PesReader(PesPayloadReader payloadReader, PtsTimestampAdjuster timestampAdjuster) {
      this.payloadReader = payloadReader;
      this.timestampAdjuster = timestampAdjuster;
      bitArray = new BitReader2(new byte[64]);
    }

    /**
     * Clearing timestampsFound makes the next DTS feed the adjuster again.
     */
    public void seek() {
      timestampsFound = false;
      payloadReader.release();
    }

    public void consume(ParsableByteArray2 data, ExtractorOutput output) {

      // The three fixed header bytes hold the flags and the header data length.
      data.readBytes(bitArray.data, 0, 3);
      bitArray.setBitPosition(0);
      parseHeader();
      // Caps the read at the bitArray size: a length of 10 reads 10 bytes and skips none, a length
      // of 100 reads 64 and skips 36.
      int headerBytes = Math.min(pesHeaderDataLength, bitArray.data.length);
      data.readBytes(bitArray.data, 0, headerBytes);
      data.skipBytes(pesHeaderDataLength - headerBytes);
      bitArray.setBitPosition(0);
      parseTimestamps();
      // Every packet is flagged as data-aligned, and one without a PTS starts at time 0.
      payloadReader.packetStarted(pts, true);
      payloadReader.consume(data);
      // A payload reader's seek ends the packet (a program stream packet is always whole); its
      // parsing state is reset only by release, on a real seek.
      payloadReader.seek();

    }

    /**
     * Parses the PES header flags from the {@code bitArray}, and updates internal state.
     */
    @SuppressWarnings("ConstantConditions")
    public final void parseHeader() {
      // The first fixed byte is not used.
      bitArray.skipBits(8);
      ptsFlag = bitArray.readBoolean();
      dtsFlag = bitArray.readBoolean();
      bitArray.skipBits(6); // ESCR_flag (1) + ES_rate_flag (1) + DSM_trick_mode_flag (1) +
      // additional_copy_info_flag (1) + PES_CRC_flag (1) + PES_extension_flag (1)
      pesHeaderDataLength = bitArray.readBits(8);
    }

    @SuppressWarnings("ConstantConditions")
    public final void parseTimestamps() {
      pts = 0;
      if (ptsFlag) {
        bitArray.skipBits(4); // '0010' or '0011'
        // The 33-bit value is split 3 + 15 + 15 bits around marker bits; top bits 001 give 1 << 30
        // = 1073741824, and the int shift below peaks at 1073709056, inside int range.
        long pts = (long) bitArray.readBits(3) << 30;
        bitArray.skipBits(1); // marker_bit
        pts |= bitArray.readBits(15) << 15;
        bitArray.skipBits(1); // marker_bit
        pts |= bitArray.readBits(15);
        bitArray.skipBits(1); // marker_bit
        // The first DTS is only fed to the timestamp adjuster.
        if (!timestampsFound && dtsFlag) {
          bitArray.skipBits(4); // '0001'
          long dts = (long) bitArray.readBits(3) << 30;
          bitArray.skipBits(1); // marker_bit
          dts |= bitArray.readBits(15) << 15;
          bitArray.skipBits(1); // marker_bit
          dts |= bitArray.readBits(15);
          bitArray.skipBits(1); // marker_bit
          // The adjusted DTS is not stored; the call is made before the PTS is adjusted below.
          timestampAdjuster.adjustTimestamp(dts);
          timestampsFound = true;
        }
        this.pts = timestampAdjuster.adjustTimestamp(pts);
      }
    }

  }

  private static final int PACKET_START_CODE_PREFIX = 0x000001;
  private static final int MPEG_PROGRAM_END_CODE = 0x000001B9;
  private static final int PACK_START_CODE = 0x000001BA;
  private static final int SYSTEM_HEADER_START_CODE = 0x000001BB;
  private static final int PRIVATE_STREAM_1 = 0xBD;

  public final PtsTimestampAdjuster timestampAdjuster;
  public final ParsableByteArray2 packetBuffer;
  /**
   * Keyed by stream id; streams that never got a reader are absent and their packets are skipped
   * in read.
   */
  public final SparseArray<PesReader> payloadReaders;

  /**
   * Once set, no more readers are created and endTracks has already been called, so it is called
   * at most once.
   */
  public boolean foundAllTracks;
  public boolean foundAudioTrack;
  public boolean foundVideoTrack;

  public ExtractorOutput output;

  /**
   * Creates a new PS reader.
   */
  public PsExtractor() {
    this(new PtsTimestampAdjuster(0L));
  }

  /**
   * Creates a new PS reader.
   *
   * @param timestampAdjuster Adjusts timestamps by a given delta before propagating them further.
   */
  public PsExtractor(PtsTimestampAdjuster timestampAdjuster) {
    this.timestampAdjuster = timestampAdjuster;
    // Starts at 4096 bytes; read swaps in a larger array when a packet does not fit.
    packetBuffer = new ParsableByteArray2(4096);
    payloadReaders = new SparseArray<>();
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public boolean sniff(ByteReader input) throws IOException, InterruptedException {
    // Accepts only a pack start code, fixed marker bit patterns in bytes 4, 6, 8, 9 and 12, and a
    // 00 00 01 prefix after the stuffing count in the low 3 bits of byte 13.
    byte[] buffer = new byte[14];
    input.peekFully(buffer, 0, 14);
    int startCode = ((buffer[0] & 0xFF) << 24)
        | ((buffer[1] & 0xFF) << 16)
        | ((buffer[2] & 0xFF) << 8)
        | (buffer[3] & 0xFF);
    if (PACK_START_CODE != startCode) {
      return false;
    }
    if ((buffer[4] & 0xC4) != 0x44) {
      return false;
    } else if ((buffer[6] & 0x04) != 0x04) {
      return false;
    } else if ((buffer[8] & 0x04) != 0x04) {
      return false;
    } else if ((buffer[9] & 0x01) != 0x01) {
      return false;
    } else if ((buffer[12] & 0x03) != 0x03) {
      return false;
    }
    // Skips 0 to 7 stuffing bytes before peeking the next prefix.
    input.advancePeek(buffer[13] & 0x07);
    input.peekFully(buffer, 0, 3);
    int packetStartCode = ((buffer[0] & 0xFF) << 16) | ((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF);
    return 0x000001 == packetStartCode;
  }

  @Override
  public void init(ExtractorOutput output) {
    // The stream is always reported as unseekable.
    this.output = output;
    output.seekMap(DrmInitData2.UNSEEKABLE);
  }

  @Override
  public void reset() {
    // Resets the shared timing first, then each stream's PES reader.
    timestampAdjuster.reset();
    for (int i = 0; i < payloadReaders.size(); i++) {
      payloadReaders.valueAt(i).seek();
    }
  }

  @Override
  public int read(ByteReader input, PositionHolder seekPosition) throws IOException, InterruptedException {
    // Read the next start code.
    if (!input.readBytesOptional(packetBuffer.data, 0, 4, true)) {
      // End of input ends extraction with -1; every path that consumes data returns 0.
      return -1;
    }
    packetBuffer.setPosition(0);
    int nextStartCode = packetBuffer.readInt();
    if (nextStartCode == MPEG_PROGRAM_END_CODE) {
      return -1;
    } else if (nextStartCode == PACK_START_CODE) {
      input.peekFully(packetBuffer.data, 0, 10);
      packetBuffer.setPosition(0);
      // With a stuffing count of 2 in the tenth byte, the skip below covers 16 bytes.
      packetBuffer.skipBytes(9);
      // The low 3 bits of the tenth byte give the pack stuffing length.
      input.skipFully((packetBuffer.readUnsignedByte() & 0x07) + 14);
      return 0;
    } else if (nextStartCode == SYSTEM_HEADER_START_CODE) {
      input.peekFully(packetBuffer.data, 0, 2);
      packetBuffer.setPosition(0);
      // Skips the length field's value plus 6; a length of 12 skips 18 bytes.
      input.skipFully(packetBuffer.readUnsignedShort() + 6);
      return 0;
    } else if (nextStartCode >> 8 != PACKET_START_CODE_PREFIX) {
      // Four bytes not beginning with 00 00 01 are not a start code; dropping one byte moves the
      // search forward.
      input.skipFully(1);
      return 0;
    }
    // The low byte of a packet start code is the stream id.
    int streamId = nextStartCode & 0xFF;
    PesReader payloadReader = payloadReaders.get(streamId);
    if (!foundAllTracks) {
      if (payloadReader == null) {
        PesPayloadReader elementaryStreamReader = null;
        // At most one audio track is created, from whichever of 0xBD or an MPEG audio id comes
        // first, plus one video track.
        if (!foundAudioTrack && streamId == PRIVATE_STREAM_1) {
          elementaryStreamReader = new PrivateStreamReader(output.track(streamId), false);
          foundAudioTrack = true;
        } else if (!foundAudioTrack && (streamId & 0xE0) == 0xC0) { // Audio stream ID, 110x xxxx
          elementaryStreamReader = new AdtsReader(output.track(streamId));
          foundAudioTrack= true;
        } else if (!foundVideoTrack && (streamId & 0xF0) == 0xE0) { // Video stream ID, 1110 xxxx
          elementaryStreamReader = new VideoReader(output.track(streamId));
          foundVideoTrack = true;
        }
        if (elementaryStreamReader != null) {
          payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
          payloadReaders.put(streamId, payloadReader);
        }
      }
      // Discovery also ends past 1048576 bytes of input even when audio or video is absent;
      // streams seen later get no reader.
      if ((foundAudioTrack && foundVideoTrack) || input.getPosition() > 1024 * 1024) {
        foundAllTracks = true;
        output.endTracks();
      }
    }
    input.peekFully(packetBuffer.data, 0, 2);
    packetBuffer.setPosition(0);
    // The 16-bit packet length plus 6; a length of 2000 gives 2006.
    int payloadSize = packetBuffer.readUnsignedShort() + 6;
    if (payloadReader == null) {
      // Streams without a reader are skipped whole.
      input.skipFully(payloadSize);
    } else {
      // Read the remaining payload and pass it to the payload reader.
      if (packetBuffer.bytesLeft() < payloadSize) {
        // The larger array is kept for later packets.
        packetBuffer.setData(new byte[payloadSize], payloadSize);
      }
      input.readFully(packetBuffer.data, 0, payloadSize);
      // Position 6 and limit payloadSize bound the bytes the PES reader consumes.
      packetBuffer.setPosition(6);
      packetBuffer.setLimit(payloadSize);
      payloadReader.consume(packetBuffer, output);
      // Restores the limit to the full array so the next packet can use all of it.
      packetBuffer.setLimit(packetBuffer.data.length);
    }
    return 0;
  }
}
