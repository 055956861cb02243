package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/** Reads elements in EBML fashion. */
public final class EbmlReader2 {

  public final ParsableByteArray scratch = new ParsableByteArray(8);

  public int position;

  /**
   * Reads an EBML stream header.
   *
   * @param inputStream The Stream to read from
   * @return Returns whether the header was read successfully.
   */
  public boolean readHeader(ExtractorInput inputStream) throws IOException, InterruptedException {
    long inputLength = inputStream.getLength();

    // Scans for the tag only within the first 1024 bytes. For example, an input of length 300 is
    // scanned up to 300 bytes, while an unknown length (-1) is scanned up to 1024.
    int headerLimiter = (int) ((inputLength == -1 || inputLength > 1024) ? 1024 : inputLength);
    inputStream.peekFully(scratch.getData(), 0, 4);
    long varint = scratch.readUnsignedInt();
    // Counts the bytes peeked so far. readVarInt advances it too.
    this.position = 4;
    while (varint != 0x1A45DFA3) { // EBML Tag ID
      this.position++;
      if (this.position == headerLimiter) return false;

      inputStream.peekFully(scratch.getData(), 0, 1);
      // Shifts the next byte into the low end of the window, so the window slides forward one byte
      // per loop.
      varint = (varint << 8) & 0xFFFFFF00 | (scratch.getData()[0] & 0xFF);
    }
    long readLength = readVarInt(inputStream);
    // Despite its name, this is the offset just after the size field, where the header body
    // starts.
    long elementEnd = this.position;

    if (readLength == Long.MIN_VALUE) return false;
    // When the input length is known, a header body that reaches or passes the end of input is
    // rejected.
    if (inputLength != -1 && elementEnd + readLength >= inputLength) return false;

    while (this.position < elementEnd + readLength) {
      if (readVarInt(inputStream) == Long.MIN_VALUE) { // Read id value
        return false;
      }
      long assignmentLength = readVarInt(inputStream); // Read value length
      // The negative check also catches Long.MIN_VALUE, which readVarInt returns for a zero first
      // byte.
      if (assignmentLength < 0 || assignmentLength > Integer.MAX_VALUE) {
        return false;
      }
      if (assignmentLength != 0) {
        inputStream.advancePeekPosition((int) assignmentLength);
        this.position += (int) assignmentLength;
      }
    }

    // The children must end exactly at the end of the header body; an overrun fails.
    return this.position == elementEnd + readLength;
  }

  /**
   * Reads an EBML variable size integer.
   *
   * @param inputStream The Stream to read from
   * @return Returns the value of the varint or Long.MIN_VALUE if its first byte is zero.
   */
  public final long readVarInt(ExtractorInput inputStream) throws IOException, InterruptedException {
    inputStream.peekFully(scratch.getData(), 0, 1);
    int firstByte = scratch.getData()[0] & 0xFF;
    if (firstByte == 0) {
      return Long.MIN_VALUE;
    }
    int width = 0;
    int leadingZeroes = 128;
    // The width is the number of leading zero bits. For example, 0x42 gives width 1 and the
    // marker-cleared value 0x02, and one more byte follows.
    while ((firstByte & leadingZeroes) == 0) {
      leadingZeroes >>= 1;
      width++;
    }
    firstByte = firstByte & ~leadingZeroes;

    // Only peeks here, so the read position of the input stays unchanged.
    inputStream.peekFully(scratch.getData(), 1, width);
    int result = firstByte;
    for (int b = 0; b < width; b++) {
      result = (result << 8) + (scratch.getData()[b + 1] & 0xFF);
    }
    this.position += width + 1;
    return result;
  }

}
