package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Wraps a DataSource and keeps bytes that were peeked but not yet read in buffer[0,
 * bufferLength). Those bytes start at position, and bufferPosition is the peek cursor inside them.
 * Reads and skips always drain this buffer before they touch the source.
 */
public final class DefaultExtractorInput implements ExtractorInput {

    public final DataSource dataSource;
    public final long length;

    public long position;
    public byte[] buffer;
    public int bufferPosition;
    public int bufferLength;

    public final byte[] peekBuffer;

    /**
     * @param dataSource The wrapped {@link DataSource}.
     * @param position The initial position in the stream.
     * @param length The length of the stream.
     */
    public DefaultExtractorInput(DataSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        buffer = new byte[64 * 1024];
        // Scratch space for skipping from the source. Its size caps each skip chunk at 4096 bytes.
        peekBuffer = new byte[4096];
    }

    @Override
    public int read(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        int bytesRead = readFromBuffer(target, offset, length);
        // The source is read only when nothing is buffered, so one call never mixes buffered bytes
        // and fresh source bytes. It may therefore return fewer than length bytes.
        if (bytesRead == 0) {
            bytesRead = readFromSource(target, offset, length, 0, true);
        }
        updatePosition(bytesRead);
        return bytesRead;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // After advancePeekPosition, the requested bytes sit directly before the new
        // bufferPosition.
        System.arraycopy(buffer, bufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public int skipBytes(int length) throws IOException, InterruptedException {
        int skipped = skipFromBuffer(length);
        if (skipped == 0) {
            // Bytes read here land in peekBuffer and are thrown away, so at most 4096 bytes are
            // skipped per call.
            skipped = readFromSource(peekBuffer, 0, Math.min(length, peekBuffer.length), 0, true);
        }
        updatePosition(skipped);
        return skipped;
    }

    @Override
    public void skipFully(int length) throws IOException, InterruptedException {
        skipFully(length, false);
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        int peekedLength = readFromBuffer(target, offset, length);
        // readFromSource returns a running total, so the loop ends at length, or at -1 when end of
        // input is allowed and nothing was read.
        while (peekedLength < length && peekedLength != -1) {
            peekedLength =
                    readFromSource(target, offset, length, peekedLength, allowEndOfInput);
        }
        updatePosition(peekedLength);
        return peekedLength != -1;
    }

    @Override
    public void readFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        readFully(target, offset, length, false);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length)
            throws IOException, InterruptedException {
        peekFully(target, offset, length, false);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        advancePeekPosition(length, false);
    }

    @Override
    public void resetPeekPosition() {
        // Only the cursor moves. Bytes already peeked stay buffered and are returned by the next
        // read or skip.
        bufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        // Example: with position 100 and bufferPosition 10, the peek position is 110.
        return position + bufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    /**
     * Ensures that at least {@code length} bytes are buffered, optionally reading more bytes from the
     * input if necessary to achieve this. {@code bufferPosition} is advanced by {@code length} in
     * order to transfer ownership of these bytes from the buffer to the caller.
     *
     * @param length The length of the data to be buffered.
     * @param allowEndOfInput True if returning false is acceptable if the end of input occurs before
     *     the data can be buffered. False if {@link EOFException} should be thrown if the end of
     *     input occurs before the data can be buffered.
     * @return True if enough bytes could be read to fill the requested {@code length}. False if the
     *     end of input occurred and {@code allowEndOfInput} is true.
     * @throws EOFException If the end of input is encountered and {@code allowEndOfInput} is false.
     * @throws IOException If an error occurs reading from the input.
     * @throws InterruptedException If the thread is interrupted.
     */
    public boolean advancePeekPosition(int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        ensureCapacity(length);
        // Bytes already buffered past the cursor count as read. Example: bufferLength 10,
        // bufferPosition 4, length 8 gives 6 buffered bytes and 2 fetched into buffer[10, 12).
        int remainingBufferedBytes = bufferLength - bufferPosition;
        int totalBytesRead = Math.min(remainingBufferedBytes, length);
        while (totalBytesRead < length) {
            totalBytesRead =
                    readFromSource(buffer, bufferPosition, length, totalBytesRead, allowEndOfInput);
            // readFromSource returns -1 only when nothing was read. End of input after some bytes
            // are already buffered throws EOFException even when allowEndOfInput is true.
            if (totalBytesRead == -1) {
                return false;
            }
        }
        bufferPosition += length;
        // Bytes peeked earlier beyond the new cursor are kept.
        bufferLength = Math.max(bufferLength, bufferPosition);
        return true;
    }

    /**
     * Ensures {@code buffer} is sufficiently large to read at least {@code length} bytes beyond
     * {@code bufferPosition}.
     *
     * @param length The length of the data to be buffered in bytes.
     */
    public final void ensureCapacity(int length) {
        int requiredCapacity = bufferPosition + length;
        if (requiredCapacity > buffer.length) {
            int newBufferSize = Util.constrainValue(buffer.length * 2, requiredCapacity + 64 * 1024,
                    requiredCapacity + 512 * 1024);
            // Arrays.copyOf keeps the existing bytes, so buffered data and bufferPosition stay
            // valid after the buffer grows.
            buffer = Arrays.copyOf(buffer, newBufferSize);
        }
    }

    /**
     * Reads up to {@code length} bytes from the data source.
     *
     * @param target A target array into which data should be written.
     * @param offset The offset into the target array at which to write.
     * @param lengthUnsatisfied The number of bytes remaining to be read for the request to be
     *     satisfied.
     * @param totalBytesRead The total number of bytes already read for the request.
     * @param allowEndOfInput True if returning -1 is acceptable if the end
     *     of input occurs before satisfying the request. False if an {@link EOFException} should
     *     be thrown if the end of input occurs before satisfying the request.
     * @return The number of total bytes read for the request, or -1 if an
     *     end of input occurred, {@code allowEndOfInput} is true, and {@code totalBytesRead} is 0.
     * @throws EOFException If the end of input is encountered, {@code allowEndOfInput} is false, and
     *     {@code totalBytesRead} is less than {@code length}.
     * @throws IOException If an error occurs reading from the input.
     * @throws InterruptedException If the thread is interrupted.
     */
    public final int readFromSource(
            byte[] target, int offset, int lengthUnsatisfied, int totalBytesRead, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        // Thread.interrupted() also clears the flag, so the interrupt surfaces only as this
        // exception.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        // The read resumes after the bytes already read. Example: lengthUnsatisfied 10 and
        // totalBytesRead 4 request 6 bytes at offset + 4.
        int bytesRead =
                dataSource.read(
                        target, offset + totalBytesRead, lengthUnsatisfied - totalBytesRead);
        if (bytesRead == -1) {
            if (totalBytesRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return totalBytesRead + bytesRead;
    }

    public boolean skipFully(int skipLength, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        int totalSkipped = skipFromBuffer(skipLength);
        while (totalSkipped < skipLength && totalSkipped != -1) {
            // Example: skipLength 10000 and totalSkipped 4096 give 8192, so each pass fetches at
            // most one peekBuffer's worth.
            int maxSkipLength = Math.min(skipLength, totalSkipped + peekBuffer.length);
            totalSkipped =
                    readFromSource(peekBuffer, -totalSkipped, maxSkipLength, totalSkipped, allowEndOfInput);
        }
        updatePosition(totalSkipped);
        return totalSkipped != -1;
    }

    /**
     * Reads up to {@code length} bytes from the peek/read buffer. The bytes read are discarded
     * from the buffer.
     *
     * @param target A target array into which data should be written.
     * @param offset The offset into the target array at which to write.
     * @param length The maximum number of bytes to read from the buffer.
     * @return The number of bytes read.
     */
    public final int readFromBuffer(byte[] target, int offset, int length) {
        if (bufferLength == 0) {
            return 0;
        }
        length = Math.min(bufferLength, length);
        // Copies from buffer[0], the oldest unread byte, whatever the peek cursor is.
        System.arraycopy(buffer, 0, target, offset, length);
        discardBuffer(length);
        return length;
    }

    /**
     * Skips up to {@code length} bytes from the peek/read buffer. The bytes skipped are discarded
     * from the buffer.
     *
     * @param length The maximum number of bytes to skip from the buffer.
     * @return The number of bytes skipped.
     */
    public final int skipFromBuffer(int length) {
        length = Math.min(bufferLength, length);
        discardBuffer(length);
        return length;
    }

    /**
     * Discards the first {@code bufferOffset} bytes from the buffer.
     *
     * @param bufferOffset The number of bytes to discard.
     */
    public final void discardBuffer(int bufferOffset) {
        bufferLength -= bufferOffset;
        // Any read or skip therefore also resets the peek position.
        bufferPosition = 0;
        byte[] newBuffer = buffer;
        // If more than 512 KiB would sit unused, the data is moved to a smaller array with 64 KiB
        // of headroom. Example: 1 MiB buffer, 100000 bytes left gives 165536. Otherwise the bytes
        // shift down in place, and System.arraycopy handles the overlap.
        if (bufferLength < buffer.length - 524288) {
            newBuffer = new byte[bufferLength + 65536];
        }
        System.arraycopy(buffer, bufferOffset, newBuffer, 0, bufferLength);
        buffer = newBuffer;
    }

    public final void updatePosition(int bytesRead) {
        // -1 marks end of input and leaves position unchanged.
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }

}
