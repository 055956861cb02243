package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * An {@link ByteReader} that supports buffering and reading data from an {@link DataSource3}.
 * A result of -1 marks the end of the input.
 */
public final class BufferedExtractorInput implements ByteReader {

  /**
   * This is a shared sink for skipped bytes. Its contents are never read back.
   */
  public static final byte[] SCRATCH_SPACE = new byte[4096];

  public final DataSource3 dataSource;
  public final long length;

  public long position;
  public byte[] peekBuffer;
  public int peekBufferPosition;
  public int peekBufferLength;

  public BufferedExtractorInput(DataSource3 dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.length = length;
    // Starts at 8192 bytes and grows in ensureBufferCapacity.
    peekBuffer = new byte[8192];
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws InterruptedException,
      IOException {
    // Delegates to peekBytesOptional, which consumes bytes and advances position.
    peekBytesOptional(target, offset, length, false);
  }

  @Override
  public boolean readBytesOptional(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws InterruptedException, IOException {
    // Copies bytes without consuming them. They stay in peekBuffer, and only the peek position
    // moves.
    if (!peekToBuffer(length, allowEndOfInput)) {
      return false;
    }
    // After peekToBuffer, the requested bytes end at peekBufferPosition, so they start length
    // bytes earlier.
    System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
    return true;
  }

  @Override
  public boolean peekBytesOptional(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws InterruptedException, IOException {
    // Buffered bytes are consumed first. The source is then read until length bytes have arrived.
    // -1 is possible only when the buffer supplied nothing.
    int peekBufferRead = readFromPeekBuffer(target, offset, length);
    int totalRead = peekBufferRead;
    while (totalRead < length && totalRead != -1) {
      totalRead = readFromDataSource(target, offset, length, totalRead, allowEndOfInput);
    }
    updatePosition(totalRead);
    return totalRead != -1;
  }

  @Override
  public void peekFully(byte[] target, int offset, int length) throws InterruptedException,
      IOException {
    readBytesOptional(target, offset, length, false);
  }

  public boolean peekToBuffer(int length, boolean allowEndOfInput)
      throws IOException, InterruptedException {
    ensureBufferCapacity(length);
    // Counts buffered bytes past the peek position that already cover this request. Example: with
    // length 10 and 4 bytes buffered, 4 count and peekBufferLength grows by 6.
    int bytesPeeked = Math.min(peekBufferLength - peekBufferPosition, length);
    peekBufferLength += length - bytesPeeked;
    while (bytesPeeked < length) {
      // New bytes land directly after those already buffered past the peek position.
      bytesPeeked = readFromDataSource(peekBuffer, peekBufferPosition, length, bytesPeeked,
          allowEndOfInput);
      if (bytesPeeked == -1) {
        return false;
      }
    }
    // The peek position moves only once the whole request is buffered.
    peekBufferPosition += length;
    return true;
  }

  @Override
  public void advancePeek(int length) throws IOException, InterruptedException {
    peekToBuffer(length, false);
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException, InterruptedException {
    // Serves only from the buffer when it holds data, and otherwise does one source read. The
    // result may be shorter than length, or -1 at the end of input.
    int bytesRead = readFromPeekBuffer(target, offset, length);
    if (bytesRead == 0) {
      bytesRead = readFromDataSource(target, offset, length, 0, true);
    }
    updatePosition(bytesRead);
    return bytesRead;
  }

  @Override
  public int skipBytes(int length) throws IOException, InterruptedException {
    int bytesSkipped = readAndDiscardPeek(length);
    if (bytesSkipped == 0) {
      // At most SCRATCH_SPACE.length bytes are skipped per call when reading from the source.
      bytesSkipped = readFromDataSource(SCRATCH_SPACE, 0, Math.min(length, SCRATCH_SPACE.length), 0,
          true);
    }
    updatePosition(bytesSkipped);
    return bytesSkipped;
  }

  public boolean skipFullyAllowingEnd(int length, boolean allowEndOfInput) throws IOException,
      InterruptedException {
    int bytesSkipped = readAndDiscardPeek(length);
    while (bytesSkipped < length && bytesSkipped != -1) {
      // offset -bytesSkipped plus bytesAlreadyRead makes every read start at scratch index 0.
      // Example: to skip 10000, the first read asks up to 4096, the next up to 8192 total, so 4096
      // more.
      int minSkipLength = Math.min(length, bytesSkipped + SCRATCH_SPACE.length);
      bytesSkipped = readFromDataSource(SCRATCH_SPACE, -bytesSkipped, minSkipLength, bytesSkipped,
          allowEndOfInput);
    }
    updatePosition(bytesSkipped);
    return bytesSkipped != -1;
  }

  @Override
  public void skipFully(int length) throws IOException, InterruptedException {
    skipFullyAllowingEnd(length, false);
  }

  @Override
  public void resetPeek() {
    // Rewinds peeking to the read position. Buffered bytes are kept.
    peekBufferPosition = 0;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public long getPeekPosition() {
    return position + peekBufferPosition;
  }

  /**
   * Ensures {@code peekBuffer} is large enough to store at least {@code length} bytes from the
   * current peek position.
   */
  public final void ensureBufferCapacity(int length) {
    int requiredCapacity = peekBufferPosition + length;
    if (requiredCapacity > peekBuffer.length) {
      // Grows to at least double the size. Example: capacity 8192, position 8000, length 500 need
      // 8500, giving 16384.
      int newCapacity = Math.max(peekBuffer.length * 2, requiredCapacity);
      peekBuffer = Arrays.copyOf(peekBuffer, newCapacity);
    }
  }

  /**
   * Reads from {@code dataSource} into {@code target} until {@code length} bytes are there, starting
   * after the {@code bytesAlreadyRead} bytes already read.
   *
   * @return The total number of bytes read, or -1 if the input ended before any byte was read and
   *     {@code allowEndOfInput} is set.
   */
  public final int readFromDataSource(byte[] target, int offset, int length, int bytesAlreadyRead,
      boolean allowEndOfInput) throws InterruptedException, IOException {
    // Checked before every source read. Thread.interrupted() also clears the flag.
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
    if (bytesRead == -1) {
      // If the input ends after part of this request has arrived, it always throws. -1 therefore
      // means no byte was read.
      if (bytesAlreadyRead == 0 && allowEndOfInput) {
        return -1;
      } else {
        throw new EOFException();
      }
    }
    return bytesAlreadyRead + bytesRead;
  }

  /**
   * Reads up to {@code length} bytes from the start of {@link #peekBuffer} and removes them from it.
   *
   * @param target A target array into which data should be written.
   * @param offset The offset into the target array at which to write.
   * @param length The maximum number of bytes to read from the input.
   * @return The number of bytes read.
   */
  public final int readFromPeekBuffer(byte[] target, int offset, int length) {
    if (peekBufferLength == 0) {
      return 0;
    }
    int peekBytes = Math.min(peekBufferLength, length);
    System.arraycopy(peekBuffer, 0, target, offset, peekBytes);
    // Shifts the remaining bytes to the front and resets the peek position to 0.
    trimBuffer(peekBytes);
    return peekBytes;
  }

  /**
   * Discards up to {@code length} bytes from the start of {@link #peekBuffer}.
   *
   * @param length The maximum number of bytes to discard.
   * @return The number of bytes discarded.
   */
  public final int readAndDiscardPeek(int length) {
    int peekBytes = Math.min(peekBufferLength, length);
    trimBuffer(peekBytes);
    return peekBytes;
  }

  /** Removes the first {@code trimLength} bytes of the peek buffer and resets the peek position. */
  public final void trimBuffer(int trimLength) {
    peekBufferLength -= trimLength;
    peekBufferPosition = 0;
    System.arraycopy(peekBuffer, trimLength, peekBuffer, 0, peekBufferLength);
  }

  public final void updatePosition(int bytesSkipped) {
    // -1 marks end of input and leaves position unchanged.
    if (bytesSkipped != -1) {
      position += bytesSkipped;
    }
  }

}
