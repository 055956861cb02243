package unnamed;

import com.google.android.exoplayer2.util.ParsableBitArray;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Utility methods for handling DTS audio streams. */
public final class DtsUtil {

  /** Maps the channel mode code to the number of channels. */
  public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

  /** Maps the sampling frequency code to the sampling frequency in Hz, -1 if invalid. */
  public static final int[] SAMPLE_RATES = {
    -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
  };

  /** Maps the bitrate code to the bitrate in kbit/s. */
  public static final int[] BITRATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768,
    896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096,
    6144, 7680};

  /** Returns whether {@code word} is a 4 byte sync word. */
  public static boolean isSyncWord(int word) {
    // Accepts four layouts: 16-bit or 14-bit words, each in big- or little-endian byte order.
    return word == SYNC_WORD_BE
        || word == SYNC_WORD_LE
        || word == SYNC_WORD_14B_BE
        || word == SYNC_WORD_14B_LE;
  }

  /** Returns the frame size in bytes read from the frame header. */
  public static int getFrameSize(byte[] dtsBuffer) {
    boolean uses14BitWords = false;
    int size;
    // Only the first byte is checked. Anything that matches none of the three cases is read as
    // big-endian 16-bit.
    switch (dtsBuffer[0]) {
      case (byte) (SYNC_WORD_LE >> 24):
        // The 14-bit field (2 + 8 + 4 bits) stores the size minus one, so a field of 0 means 1
        // byte.
        size = (dtsBuffer[4] & 0x03) << 12;
        size |= (dtsBuffer[7] & 0xFF) << 4;
        size |= (dtsBuffer[6] & 0xF0) >> 4;
        size += 1;
        break;
      case (byte) (SYNC_WORD_14B_LE >> 24):
        size = (dtsBuffer[7] & 0x03) << 12;
        size |= (dtsBuffer[6] & 0xFF) << 4;
        size |= (dtsBuffer[9] & 0x3C) >> 2;
        size += 1;
        // Sizes from 14-bit streams are scaled by 16/14 on return. Example: 1400 becomes 1600.
        uses14BitWords = true;
        break;
      case (byte) (SYNC_WORD_14B_BE >> 24):
        size = (dtsBuffer[6] & 0x03) << 12;
        size |= (dtsBuffer[7] & 0xFF) << 4;
        size |= (dtsBuffer[8] & 0x3C) >> 2;
        size += 1;
        uses14BitWords = true;
        break;
      default:
        // big-endian 16-bit words
        size = (dtsBuffer[5] & 0x03) << 12;
        size |= (dtsBuffer[6] & 0xFF) << 4;
        size |= (dtsBuffer[7] & 0xF0) >> 4;
        size += 1;
        break;
    }
    // 14-bit words are stored in 16 bits each
    return uses14BitWords ? size * 16 / 14 : size;
  }

  /* Returns a bit reader over the frame, converted to big-endian 16-bit words. */
  public static ParsableBitArray createBitReader(byte[] frame) {
    // Big-endian 16-bit frames are read in place, and the caller's array is not copied.
    if (frame[0] == (byte) (SYNC_WORD_BE >> 24)) {
      return new ParsableBitArray(frame);
    }

    // Other layouts are copied first, so the byte swap never alters the caller's array.
    byte[] frameCopy = Arrays.copyOf(frame, frame.length);
    if (DtsUtil.isLittleEndian(frameCopy)) {
      // Swaps each byte pair. With an odd length, the last byte stays as it is.
      for (int i = 0; i < frameCopy.length - 1; i += 2) {
        byte temp = frameCopy[i];
        frameCopy[i] = frameCopy[i + 1];
        frameCopy[i + 1] = temp;
      }
    }

    ParsableBitArray bitReader = new ParsableBitArray(frameCopy);
    if (frameCopy[0] == (byte) (SYNC_WORD_14B_BE >> 24)) {
      // pack the 14 payload bits of every 16-bit word
      ParsableBitArray tempReader = new ParsableBitArray(frameCopy);
      while (tempReader.bitsLeft() >= 16) {
        tempReader.skipBits(2);
        bitReader.putInt(tempReader.readBits(14), 14);
      }
    }
    bitReader.reset(frameCopy);

    return bitReader;
  }

  /** Returns the number of audio samples in the frame starting at the buffer's position. */
  public static int getSampleCount(ByteBuffer buffer) {
    int position = buffer.position();

    int highBits;
    int lowBits;
    // Uses absolute gets, so the buffer's position is left unchanged.
    switch (buffer.get(position)) {
      case (byte) (SYNC_WORD_LE >> 24):
        // The block count is 7 bits: 1 high bit plus 6 low bits here, or 3 plus 4 in the 14-bit
        // cases. It stores the count minus one. Example: 15 gives 16 blocks, which is 512 samples.
        highBits = (buffer.get(position + 5) & 0x01) << 6;
        lowBits = buffer.get(position + 4) & 0xFC;
        break;
      case (byte) (SYNC_WORD_14B_LE >> 24):
        highBits = (buffer.get(position + 4) & 0x07) << 4;
        lowBits = buffer.get(position + 7) & 0x3C;
        break;
      case (byte) (SYNC_WORD_14B_BE >> 24):
        highBits = (buffer.get(position + 5) & 0x07) << 4;
        lowBits = buffer.get(position + 6) & 0x3C;
        break;
      default:
        highBits = (buffer.get(position + 4) & 0x01) << 6;
        lowBits = buffer.get(position + 5) & 0xFC;
        break;
    }
    // blocks of 32 samples each
    return (((lowBits >> 2) | highBits) + 1) * 32;
  }

  /** Returns the number of audio samples in the frame. */
  public static int getSampleCount(byte[] dtsBuffer) {
    int highBits;
    int lowBits;
    // Same fields as the ByteBuffer version, read from the start of the array.
    switch (dtsBuffer[0]) {
      case (byte) (SYNC_WORD_LE >> 24):
        highBits = (dtsBuffer[5] & 0x01) << 6;
        lowBits = dtsBuffer[4] & 0xFC;
        break;
      case (byte) (SYNC_WORD_14B_LE >> 24):
        highBits = (dtsBuffer[4] & 0x07) << 4;
        lowBits = dtsBuffer[7] & 0x3C;
        break;
      case (byte) (SYNC_WORD_14B_BE >> 24):
        highBits = (dtsBuffer[5] & 0x07) << 4;
        lowBits = dtsBuffer[6] & 0x3C;
        break;
      default:
        highBits = (dtsBuffer[4] & 0x01) << 6;
        lowBits = dtsBuffer[5] & 0xFC;
        break;
    }
    // blocks of 32 samples each
    return (((lowBits >> 2) | highBits) + 1) * 32;
  }

  /**
   * Returns the DTS format given {@code frame} containing a DTS frame.
   */
  public static Format createDtsFormat(
      byte[] frame, String trackId, String language, DrmInitData drmInitData) {
    ParsableBitArray frameBits = createBitReader(frame);
    frameBits.skipBits(60); // skip to the channel mode field
    int amode = frameBits.readBits(6);
    int channelCount = CHANNEL_COUNTS[amode];
    int sampleRateCode = frameBits.readBits(4);
    // Invalid codes give -1, which is passed into the format unchanged.
    int sampleRate = SAMPLE_RATES[sampleRateCode];
    int rate = frameBits.readBits(5);
    // Codes past the table give -1. Example: code 8 is 512 kbit/s, reported as 512000 / 2 =
    // 256000.
    int bitrate = rate >= BITRATES.length ? -1 : (BITRATES[rate] * 1000) / 2;
    frameBits.skipBits(10);
    // the next 2 bits tell whether a low-frequency channel is present
    if (frameBits.readBits(2) > 0) {
      // Example: amode 9 gives 5 channels, or 6 with the low-frequency channel.
      channelCount += 1;
    }

    return Format.createAudioSampleFormat(
        trackId,
        "audio/vnd.dts",
        null,
        bitrate,
        -1,
        channelCount,
        sampleRate,
        null,
        drmInitData,
        0,
        language);
  }

  private static final int SYNC_WORD_BE = 0x7FFE8001;
  private static final int SYNC_WORD_LE = 0xFE7F0180;
  private static final int SYNC_WORD_14B_BE = 0x1FFFE800;
  private static final int SYNC_WORD_14B_LE = 0xFF1F00E8;

  public static boolean isLittleEndian(byte[] frame) {
    // Byte order is decided from the first byte alone.
    return frame[0] == (byte) (SYNC_WORD_LE >> 24) || frame[0] == (byte) (SYNC_WORD_14B_LE >> 24);
  }
}
