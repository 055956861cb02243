/*
 * Declares a byte source that callers read, skip and peek into their own buffers at an offset and
 * length, with a total length, a read position and a separate peek position. The two Optional
 * variants take an allowEndOfStream flag and return a boolean.
 */
package unnamed;

import java.io.IOException;

public interface ByteReader {
    long getLength();

    long getPosition();

    long getPeekPosition();

    void resetPeek();

    boolean readBytesOptional(byte[] buffer, int offset, int length, boolean allowEndOfStream) throws IOException, InterruptedException;

    void readFully(byte[] buffer, int offset, int length) throws IOException, InterruptedException;

    int read(byte[] buffer, int offset, int length) throws IOException, InterruptedException;

    void peekFully(byte[] buffer, int offset, int length) throws IOException, InterruptedException;

    boolean peekBytesOptional(byte[] buffer, int offset, int length, boolean allowEndOfStream) throws IOException, InterruptedException;

    void advancePeek(int length) throws IOException, InterruptedException;

    void skipFully(int length) throws IOException, InterruptedException;

    int skipBytes(int length) throws IOException, InterruptedException;
}
