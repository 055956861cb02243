/*
 * A buffering output stream whose buffer is borrowed from Glide's ArrayPool. Writes collect in the
 * buffer and reach the wrapped stream when it fills, on flush, or on close. A bulk write at least
 * as long as the buffer skips the buffer whenever the buffer is empty. close flushes, closes the
 * wrapped stream even if the flush throws, and then returns the array; buffer is null afterwards.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers writes in a byte array borrowed from an ArrayPool. The array goes back to the cache on
 * close.
 */
public final class PooledBufferedOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;
    public ArrayPool bytePool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(@NonNull OutputStream out,
                                      @NonNull ArrayPool byteArrayPool) {
        // Requests a 64 KiB buffer by default.
        this(out, byteArrayPool, 65536);
    }

    @VisibleForTesting
    public PooledBufferedOutputStream(@NonNull OutputStream out, ArrayPool bytePool,
                               int bufferSize) {
        this.out = out;
        this.bytePool = bytePool;
        // All later sizing uses buffer.length rather than bufferSize.
        buffer = bytePool.get(bufferSize, byte[].class);
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }

        // Not reached if out.close throws, so the array is then not returned to the pool.
        releaseBuffer();
    }

    public final void releaseBuffer() {
        if (buffer != null) {
            bytePool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    public final void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    public final void flushIfFull() throws IOException {
        // Flushes only when the buffer is exactly full, so partial data stays buffered until flush
        // or close.
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        buffer[count++] = (byte) oneByte;
        flushIfFull();
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        // available counts the source bytes handled so far. With an 8-byte buffer, count 3 and a
        // 10-byte write, 5 bytes fill the buffer and are flushed, then the last 5 are copied and
        // count ends at 5.
        int available = 0;
        do {
            int maxCopyLength = length - available;
            int sourcePosition = offset + available;
            // The bypass applies only to an empty buffer, so bytes already buffered are always
            // written out before later ones.
            if (count == 0 && maxCopyLength >= this.buffer.length) {
                out.write(buffer, sourcePosition, maxCopyLength);
                return;
            }
            int numBytesCopied = Math.min(maxCopyLength, this.buffer.length - count);
            System.arraycopy(buffer, sourcePosition, this.buffer, count, numBytesCopied);
            count += numBytesCopied;
            flushIfFull();
            available += numBytesCopied;
        } while (available < length);
    }
}
