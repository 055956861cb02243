package unnamed;

/**
 * Reads bits and Exp-Golomb codes from a byte array.
 */
public final class BitReader2 {

  /**
   * Bits are read most significant first. bitPos stays in 0..7, and bytePos reaches limit only
   * when bitPos is 0.
   */
  public byte[] data;
  public int limit;
  public int bitPos;
  public int bytePos;

  public BitReader2(byte[] bytes) {
    this(bytes, bytes.length);
  }

  public BitReader2() {
    // Do nothing.
  }

  public BitReader2(byte[] bytes, int limit) {
    this.data = bytes;
    this.limit = limit;
  }

  /**
   * Determines whether the current data is an Exp-Golomb code prefix of all 0s.
   *
   * @return Whether a valid Exp-Golomb code or not.
   */
  public boolean hasValidGolombCode() {
    int originalBytePos = bytePos;
    int originalBitPos = bitPos;
    int zeros = 0;
    // Counts leading zeros, then restores the position. For 0001xxx, zeros is 3, and at least 7
    // bits must remain from the start.
    while (bytePos < limit && !readBoolean()) {
      zeros++;
    }
    boolean result = bytePos == limit;
    // Reset back reader state.
    bytePos = originalBytePos;
    bitPos = originalBitPos;
    return !result && getRemainingBits() >= zeros * 2 + 1;
  }

  /**
   * Returns the remaining bits on the buffer.
   *
   * @return the number of remaining bits.
   */
  public int getRemainingBits() {
    return (limit - bytePos) * 8 - bitPos;
  }

  /**
   * Reads the next bit and returns whether it is true.
   *
   * @return the bit.
   */
  public boolean readBoolean() {
    return readBits(1) == 1;
  }

  /**
   * Reads up to 32 bits, high bit first. With bitPos 3, readBits(4) takes bits 3..6 and leaves
   * bitPos at 7.
   */
  public int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }

    int returnValue = 0;

    // Read as many whole bytes as we can.
    int wholeBytes = (numBits / 8);
    for (int i = 0; i < wholeBytes; i++) {
      int byteValue;
      if (bitPos != 0) {
        byteValue = ((data[bytePos] & 0xFF) << bitPos) | ((data[bytePos + 1] & 0xFF) >>> (8 - bitPos));
      } else {
        // Sign extension from the byte is removed by the & 0xFF below.
        byteValue = data[bytePos];
      }
      numBits -= 8;
      returnValue |= (byteValue & 0xFF) << numBits;
      bytePos++;
    }

    // Read any remaining bits.
    if (numBits > 0) {
      int nextBit = bitPos + numBits;
      byte writeMask = (byte) (0xFF >> (8 - numBits));

      if (nextBit > 8) {
        // Combine bits from the current byte and next byte.
        returnValue |= writeMask & ((((data[bytePos] & 0xFF) << (nextBit - 8)) | ((data[bytePos + 1] & 0xFF) >> (16 - nextBit))));
        bytePos++;
      } else {
        // Bits to be read only within current byte.
        returnValue |= writeMask & ((data[bytePos] & 0xFF) >> (8 - nextBit));
        if (nextBit == 8) {
          // We're at the end of the current byte, and should set the read pointer to next next.
          bytePos++;
        }
      }
      bitPos = nextBit % 8;
    }

    assertValidPosition();
    return returnValue;
  }

  /**
   * Reads an unsigned Exp-Golomb value, and returns that value.
   *
   * The value starts with N 0's followed by the N bits of (value + 1) after its leading 1.
   *
   * @return the parsed value.
   */
  public final int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    // This loop has no limit check of its own, so callers check hasValidGolombCode first.
    while (!readBoolean()) {
      leadingZeros++;
    }
    // For bits 00101, leadingZeros is 2 and the suffix is 1, so the result is 3 + 1 = 4.
    return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
  }

  /** Reads an signed Exp-Golomb value, and returns that value. */
  public int readSignedExpGolomb() {
    int readValue = readUnsignedExpGolomb();
    // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
    return ((readValue % 2) == 0 ? -1 : 1) * ((readValue + 1) / 2);
  }

  /**
   * Reads the next set of unsigned bits and returns that value.
   *
   * Current implementation forwards the call to readUnsignedExpGolomb.
   *
   * @return the parsed unsigned value.
   */
  public int readUnsignedValue() {
    return readUnsignedExpGolomb();
  }

  /** Sets a new data buffer. */
  public void setData(byte[] data) {
    setDataWithLimit(data, data.length);
  }

  /** Sets a new data buffer along with the limit parameter. */
  public void setDataWithLimit(byte[] data, int limit) {
    this.data = data;
    this.bytePos = 0;
    this.bitPos = 0;
    this.limit = limit;
  }

  public void setBitPosition(int bitPos) {
    // For example, 13 gives bytePos 1 and bitPos 5.
    this.bytePos = bitPos / 8;
    this.bitPos = bitPos - (bytePos * 8);
    assertValidPosition();
  }

  /** Skips the given number of bits. */
  public void skipBits(int bitPos) {
    this.bytePos += (bitPos / 8);
    this.bitPos += (bitPos % 8);
    // Carries into the next byte. Skipping 13 bits from bitPos 6 advances 2 bytes and leaves
    // bitPos 3.
    if (this.bitPos > 7) {
      this.bytePos++;
      this.bitPos -= 8;
    }
    assertValidPosition();
  }

  public final void assertValidPosition() {
    Assertions.checkState(
        bytePos >= 0
            && (bitPos >= 0 && bitPos < 8)
            && (bytePos < limit || (bytePos == limit && bitPos == 0)));
  }

}
