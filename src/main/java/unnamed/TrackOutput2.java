/*
 * Receives extracted media for one track: its format, sample bytes read from an ExtractorInput or
 * appended from a ParsableByteArray, and per-sample metadata with optional encryption data.
 * CryptoInfo holds four final fields; its equality and hash cover all four and compare keyData by
 * contents.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput2 {

  void setFormat(Format format);

  int read(ExtractorInput input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException;

  void append(ParsableByteArray input, int length);

  void writeSampleMetadata(long timeUs, int flags, int size, int offset,
      CryptoInfo cryptoData);

  final class CryptoInfo {

    public final int size;
    public final byte[] keyData;
    public final int offset;
    public final int length;

    public CryptoInfo(int size, byte[] keyData, int offset, int length) {
      this.size = size;
      this.keyData = keyData;
      this.offset = offset;
      this.length = length;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }

      if (other == null || getClass() != other.getClass()) {
        return false;
      }

      CryptoInfo cryptoInfo = (CryptoInfo) other;

      // Arrays.equals compares the key bytes one by one and treats two null keyData arrays as
      // equal.
      return size == cryptoInfo.size && offset == cryptoInfo.offset && length == cryptoInfo.length
          && Arrays.equals(keyData, cryptoInfo.keyData);
    }

    @Override
    public int hashCode() {
      // The fields are folded in order with multiplier 31. For example, size 2, key hash 5, offset
      // 0 and length 1 give ((2*31+5)*31+0)*31+1 = 64388.
      int result = size;
      result = 31 * result + Arrays.hashCode(keyData);
      result = 31 * result + offset;
      result = 31 * result + length;
      return result;
    }
  }
}
