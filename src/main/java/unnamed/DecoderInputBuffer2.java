/*
 * Holds one decoder sample: a ByteBuffer of its bytes with size, timestamp and flag bits, plus a
 * CryptoInfo. The buffer grows on demand and keeps the bytes already written, while the allocation
 * mode fixed at construction decides whether growth uses heap buffers, direct buffers, or is
 * refused.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.CryptoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DecoderInputBuffer2 {

    public final CryptoInfo bufferInfo;

    public ByteBuffer data;

    public int size;

    public long timeUs;


    /**
     * Bits read by the query methods below: 1 key frame, 2 codec config, 0x8000000 first sample.
     */
    public int flags;

    public void clear() {
        ByteBuffer data = this.data;
        if (data != null) {
            ((Buffer) data).clear();
        }
    }

    /**
     * Readies the buffer for the next sample: clears the data as {@link #clear()} does and drops
     * the size, time and flags of the previous sample.
     */
    public void clear2() {
        clear();
        size = 0;
        timeUs = 0;
        flags = 0;
    }

    public final int allocationMode;

    public DecoderInputBuffer2(int bufferReplacementMode) {
        bufferInfo = new CryptoInfo();
        allocationMode = bufferReplacementMode;
    }

    /**
     * Mode 1 allocates on the heap and mode 2 directly; any other mode refuses to grow, reporting
     * the current capacity (0 with no buffer) against the request.
     */
    public final ByteBuffer allocateBuffer(int capacity) {
        switch (allocationMode) {
            case 1:
                return ByteBuffer.allocate(capacity);
            case 2:
                return ByteBuffer.allocateDirect(capacity);
            default:
                throw new IllegalStateException(
                        "Buffer too small ("
                                + (data == null ? 0 : data.capacity())
                                + " < "
                                + capacity
                                + ")");
        }
    }

    public void ensureCapacity(int requiredCapacity) throws IllegalStateException {
        if (data == null) {
            data = allocateBuffer(requiredCapacity);
            return;
        }

// Check whether the current buffer is sufficient.
        int currentCapacity = data.capacity();
        int currentPosition = data.position();
        // The request counts from the current write position: with position 100, request 50 and
        // capacity 120, 150 bytes are needed, so a 150-byte buffer replaces the old one.
        int requiredCapacity2 = currentPosition + requiredCapacity;
        if (currentCapacity >= requiredCapacity2) {
            return;
        }

// Allocate a new buffer and copy the data into it.
        ByteBuffer newData = allocateBuffer(requiredCapacity2);
        if (currentPosition > 0) {
            ((Buffer) data).position(0);
            ((Buffer) data).limit(currentPosition);
            // Copies bytes 0 up to the old position, leaving the new buffer's position there so
            // later writes append after them.
            newData.put(data);
        }
        data = newData;
    }

    public boolean isFirstSample() {
        return (flags & 0x8000000) != 0;
    }

    public boolean isCodecConfig() {
        return (flags & 2) != 0;
    }

    public boolean isKeyFrame() {
        return (flags & 1) != 0;
    }


}
