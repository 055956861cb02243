package unnamed;

import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * The STREAMINFO metadata block of a FLAC stream.
 */
public final class FlacStreamInfo {

    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int channelCount;
    public final int bitsPerSample;
    /** Samples per channel in the stream, or 0 when not known. */
    public final long totalSamples;

    /**
     * Reads the 34-byte STREAMINFO block that starts at {@code offset} in {@code data}.
     */
    public FlacStreamInfo(byte[] data, int offset) {
        ParsableBitArray scratch = new ParsableBitArray(data);
        scratch.setPosition(offset * 8);
        this.minBlockSize = scratch.readBits(16);
        this.maxBlockSize = scratch.readBits(16);
        this.minFrameSize = scratch.readBits(24);
        this.maxFrameSize = scratch.readBits(24);
        this.sampleRate = scratch.readBits(20);
        this.channelCount = scratch.readBits(3) + 1;
        this.bitsPerSample = scratch.readBits(5) + 1;
        this.totalSamples = ((scratch.readBits(4) & 0xFL) << 32) | (scratch.readBits(32) & 0xFFFFFFFFL);
        // The MD5 signature of the audio data follows; it is not needed.
    }

    public int getMaxFrameSize() {
        return maxFrameSize;
    }

    /** Returns the duration of the stream in microseconds, or 0 when not known. */
    public long getDurationUs() {
        return (totalSamples * 1000000L) / sampleRate;
    }
}
