/*
 * Wraps another input stream and hands reads, skips, marks, resets and close straight to it. The
 * limit given at construction is not applied to any read or skip; its only use is as the value
 * that available() returns.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    public final InputStream input;
    public final int limit;

    public LimitedInputStream(InputStream input, int limit) {
        this.input = input;
        this.limit = limit;
    }

    public int read() throws IOException {
        return input.read();
    }

    public int read(byte[] b) throws IOException {
        return input.read(b);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return input.read(b, off, len);
    }

    /**
     * Returns the fixed limit on every call, whatever has already been read or skipped from the
     * wrapped stream.
     */
    public int available() {
        return this.limit;
    }

    public void close() throws IOException {
        input.close();
    }

    public void mark(int readlimit) {
        input.mark(readlimit);
    }

    public boolean markSupported() {
        return input.markSupported();
    }

    public void reset() throws IOException {
        input.reset();
    }

    public long skip(long n) throws IOException {
        return input.skip(n);
    }
}
