package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data in chunked transfer coding. The chunk stream is ended by a
 * chunk whose size is zero, written by {@link #finish()} or {@link #close()}.
 *
 * @see OutputStream
 */
@NotThreadSafe
public class ChunkedOutputStream extends OutputStream {

    /**
     * The cache, used to hold the chunk data.
     */
    public final byte[] buffer;

    /**
     * The number of bytes currently cached.
     */
    public int bufferCount = 0;

    public final SessionOutputBuffer out;

    /**
     * True once the cache has been flushed and the closing chunk written.
     */
    public boolean finished = false;

    /**
     * True if the stream has been closed
     */
    public boolean closed = false;

    @Deprecated
    public ChunkedOutputStream(final SessionOutputBuffer out) throws IOException {
        // Uses a 2048-byte cache.
        this(2048, out);
    }

    public ChunkedOutputStream(final int bufferSize, final SessionOutputBuffer out) {
        super();
        this.buffer = new byte[bufferSize];
        this.out = out;
    }

    /**
     * Sends the cache as one chunk: the hex size line, the data, then an empty line. For example,
     * 300 cached bytes give the line "12c". An empty cache writes nothing, because a zero-size
     * chunk would end the stream.
     */
    public void flushCache() throws IOException {
        if (this.bufferCount > 0) {
            this.out.writeString
                    (Integer.toHexString(this.bufferCount));
            this.out.write(this.buffer, 0, this.bufferCount);
            this.out.writeString("");
            this.bufferCount = 0;
        }
    }

    /**
     * Sends the cache and the caller's bytes as a single chunk without copying them. For example,
     * 100 cached bytes plus 5000 new bytes give the size line "1388". The cache is always emptied.
     */
    public void flushCacheWithAppend(byte[] buffer, int offset, int length) throws IOException {
        this.out.writeString
                (Integer.toHexString(this.bufferCount + length));
        this.out.write(this.buffer, 0, this.bufferCount);
        this.out.write(buffer, offset, length);
        this.out.writeString("");
        this.bufferCount = 0;
    }

    /**
     * A size "0" line followed by an empty line, which means no trailers.
     */
    public void writeClosingChunk() throws IOException {
        // Write the final chunk.
        this.out.writeString("0");
        this.out.writeString("");
    }

    /**
     * Must be called to ensure the internal cache is flushed and the closing chunk is written.
     *
     * @throws IOException in case of an I/O error
     */
    public void finish() throws IOException {
        // Keeps the closing chunk from being written twice.
        if (!this.finished) {
            flushCache();
            writeClosingChunk();
            this.finished = true;
        }
    }

    /**
     * Writes the cache out onto the underlying stream
     *
     * @throws IOException in case of an I/O error
     */
    @Override
    public void flush() throws IOException {
        flushCache();
        this.out.flush();
    }

    /**
     * Finishes writing to the underlying stream, but does NOT close the underlying stream.
     *
     * @throws IOException in case of an I/O error.
     */
    @Override
    public void close() throws IOException {
        if (!this.closed) {
            // Marked closed before finishing, so a failed finish is not repeated and later writes
            // are refused.
            this.closed = true;
            finish();
            this.out.flush();
        }
    }

    @Override
    public void write(int b) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        this.buffer[this.bufferCount] = (byte) b;
        this.bufferCount = this.bufferCount + 1;
        // The full cache is sent at once, so the next write always has room.
        if (this.bufferCount == this.buffer.length) {
            flushCache();
        }
    }

    @Override
    public void write(final byte[] src) throws IOException {
        write(src, 0, src.length);
    }

    @Override
    public void write(byte[] src, int off, int len) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        // Data that fills or exceeds the remaining space goes out directly with the cache. This
        // means a chunk can be larger than the cache.
        if (len >= this.buffer.length - this.bufferCount) {
            flushCacheWithAppend(src, off, len);
        } else {
            System.arraycopy(src, off, this.buffer, this.bufferCount, len);
            this.bufferCount = this.bufferCount + len;
        }
    }
}
