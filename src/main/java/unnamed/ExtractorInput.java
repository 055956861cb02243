package unnamed;

import java.io.IOException;

/**
 * Reads, skips and peeks bytes of a stream at a known position. Peeked bytes stay unread: the next
 * read or skip starts where the last one ended.
 */
public interface ExtractorInput {

    /**
     * Reads up to {@code length} bytes into {@code target}. Returns the number read, or -1 at the
     * end of input.
     */
    int read(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /**
     * Reads exactly {@code length} bytes. Returns false when the input ended before the first byte
     * and {@code allowEndOfInput} is true.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /** Skips up to {@code length} bytes. Returns the number skipped, or -1 at the end of input. */
    int skipBytes(int length) throws IOException, InterruptedException;

    void skipFully(int length) throws IOException, InterruptedException;

    /**
     * Peeks exactly {@code length} bytes from the peek position and moves it on. Returns false when
     * the input ended before the first byte and {@code allowEndOfInput} is true.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /** Moves the peek position on by {@code length} bytes. */
    void advancePeekPosition(int length) throws IOException, InterruptedException;

    /** Moves the peek position back to the read position. */
    void resetPeekPosition();

    /** Same as {@link #resetPeekPosition()}. */
    default void resetPeek() {
        resetPeekPosition();
    }

    long getPeekPosition();

    long getPosition();

    /** Returns the length of the stream, or -1 when unknown. */
    long getLength();
}
