/*
 * Holds the per-sample tables and an auxiliary byte buffer for one media fragment, and reuses the
 * arrays across fragments. resetBuffer sizes the buffer for an upcoming block and sets
 * hasEncryption and isLoaded. fillFromStream or fillFromBuffer then copies exactly bufferLength
 * bytes, rewinds to 0 and clears isLoaded, so resetBuffer has to come first.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.TrackEncryptionBox;

import java.io.IOException;

public final class TrackFragment2 {
    public int sampleCount;
    public long auxiliaryOffset;
    public long dataOffset;
    public long duration;
    public ParsableByteArray2 buffer;
    public int bufferLength;
    public boolean hasEncryption;
    public boolean isLoaded;
    public FragmentHeader dataSource;
    public boolean[] sampleEncrypted;
    public TrackEncryptionBox encryptionBox;
    public int [] sampleOffsets;
    public long [] sampleTimestamps;
    public boolean[] sampleSyncFlags;
    public int [] sampleSizes;

    public void fillFromStream(ByteReader input) throws IOException, InterruptedException {
        input.readFully(this.buffer.data, 0, this.bufferLength);
        this.buffer.setPosition(0);
        this.isLoaded = false;
    }

    public void fillFromBuffer(ParsableByteArray2 buffer) {
        buffer.readBytes(this.buffer.data, 0, this.bufferLength);
        this.buffer.setPosition(0);
        this.isLoaded = false;
    }

    public void resetBuffer(int length) {
        // The buffer is replaced only when it is too small; a larger one is kept, and bufferLength
        // records how much of it is in use.
        if (this.buffer == null || this.buffer.limit() < length) {
            this.buffer = new ParsableByteArray2(length);
        }

        this.bufferLength = length;
        this.hasEncryption = true;
        this.isLoaded = true;
    }

    public void allocate(int length) {
        this.sampleCount = length;
        if (this.sampleSizes == null || this.sampleSizes.length < length) {
            // New arrays get 25 percent headroom: 100 samples allocate 125 slots, so later
            // fragments of up to 125 samples reuse them. Arrays that are already large enough keep
            // their old values.
            int actualLength = length * 125 / 100;
            this.sampleSizes = new int[actualLength];
            this.sampleOffsets = new int[actualLength];
            this.sampleTimestamps = new long[actualLength];
            this.sampleSyncFlags = new boolean[actualLength];
            this.sampleEncrypted = new boolean[actualLength];
        }

    }

    /**
     * Clears the counters and flags but keeps the arrays and buffer for reuse.
     */
    public void reset() {
        this.sampleCount = 0;
        this.duration = 0L;
        this.hasEncryption = false;
        this.isLoaded = false;
        this.encryptionBox = null;
    }

    public long getSampleEnd(int index) {
        // The int offset is widened to long before the add; for example, a timestamp of 1000 and
        // an offset of 20 give 1020.
        return this.sampleTimestamps[index] + (long)this.sampleOffsets[index];
    }
}
