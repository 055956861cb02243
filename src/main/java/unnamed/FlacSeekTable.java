package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

/**
 * The SEEKTABLE metadata block of a FLAC stream: sample numbers and the byte offsets of their
 * frames, counted from the first frame.
 */
public final class FlacSeekTable {

    /** Size of one seek point: sample number, byte offset and frame sample count. */
    private static final int SEEK_POINT_SIZE = 18;
    /** Sample number of a placeholder point, which holds no position. */
    private static final long PLACEHOLDER_SAMPLE_NUMBER = -1L;

    public final long[] sampleNumbers;
    public final long[] offsets;

    private FlacSeekTable(long[] sampleNumbers, long[] offsets) {
        this.sampleNumbers = sampleNumbers;
        this.offsets = offsets;
    }

    /**
     * Reads the metadata block that starts at the position of {@code data}: its type byte, its
     * 24-bit length and then the seek points. Placeholder points are dropped.
     */
    public static FlacSeekTable parse(ParsableByteArray2 data) {
        data.skipBytes(1); // The metadata block type.
        int length = data.readUnsignedByte() << 16 | data.readUnsignedShort();
        int pointCount = length / SEEK_POINT_SIZE;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        int count = 0;
        for (int i = 0; i < pointCount; i++) {
            long sampleNumber = data.readLong();
            long offset = data.readLong();
            data.skipBytes(2); // The sample count of the frame.
            if (sampleNumber != PLACEHOLDER_SAMPLE_NUMBER) {
                sampleNumbers[count] = sampleNumber;
                offsets[count] = offset;
                count++;
            }
        }
        if (count < pointCount) {
            sampleNumbers = Arrays.copyOf(sampleNumbers, count);
            offsets = Arrays.copyOf(offsets, count);
        }
        return new FlacSeekTable(sampleNumbers, offsets);
    }

    /**
     * Returns a seek map that gives, for a time, the position of the last seek point at or before
     * it.
     *
     * @param firstFrameOffset Position of the first frame in the stream.
     * @param sampleRate Samples per second, to turn times into sample numbers.
     */
    public DrmInitData2 createSeekMap(final long firstFrameOffset, final long sampleRate) {
        return new DrmInitData2() {

            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getPosition(long timeUs) {
                if (sampleNumbers.length == 0) {
                    return firstFrameOffset;
                }
                long sample = timeUs * sampleRate / 1000000L;
                int index = Util.binarySearchFloor(sampleNumbers, sample, true, true);
                return firstFrameOffset + offsets[index];
            }
        };
    }
}
