/*
 * An input stream filter that, after mark(n), lets at most n bytes be read or skipped until reset.
 * A remaining value of Integer.MIN_VALUE means no limit is set, and reset restores that value.
 * Each read or skip first clamps its request to remaining, then subtracts the bytes actually
 * moved. At zero remaining, reads return -1 and skip returns 0.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream2 extends FilterInputStream {

    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream2(@NonNull InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return remaining == Integer.MIN_VALUE ? super.available() : Math
                .min(remaining, super.available());
    }

    /**
     * A -1 result from the wrapped stream at end of input is not subtracted. For example, after
     * mark(10) a 4-byte read leaves 6, and a later request for 8 is clamped to 6.
     */
    public final void consume(long numToConsume) {
        if (remaining == Integer.MIN_VALUE || numToConsume == -1) {
            return;
        }
        remaining -= numToConsume;
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        remaining = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToRemaining(1) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int count = (int) clampToRemaining(byteCount);
        if (count == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, count);
        consume(result);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        remaining = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long count = clampToRemaining(byteCount);
        if (count == -1) {
            return 0;
        }
        long result = super.skip(count);
        consume(result);
        return result;
    }

    /**
     * Returns -1 when the limit is used up and the requested count when no limit is set; otherwise
     * the smaller of the request and remaining.
     */
    public final long clampToRemaining(long byteCount) {
        if (remaining == 0) {
            return -1;
        } else if (remaining != Integer.MIN_VALUE && byteCount > remaining) {
            return remaining;
        }
        return byteCount;
    }
}
