package unnamed;

/**
 * The stream description of a FLAC track, read from its STREAMINFO block. type and expectedType
 * hold the largest and smallest block size: when they are equal the stream uses fixed-size blocks
 * and frame numbers count blocks. timescale is the sample rate, the ticks per second of sample
 * numbers.
 */
public final class TrackFormat {

    public final int type;
    public final int expectedType;
    public final int sampleRate;
    public final int timescale;
    public final int channelCount;
    public final int bitsPerSample;
    public final long totalSamples;

    /**
     * Reads the STREAMINFO block that starts at {@code offset} in {@code data}.
     */
    public TrackFormat(byte[] data, int offset) {
        FlacStreamInfo streamInfo = new FlacStreamInfo(data, offset);
        type = streamInfo.maxBlockSize;
        expectedType = streamInfo.minBlockSize;
        sampleRate = streamInfo.sampleRate;
        timescale = streamInfo.sampleRate;
        channelCount = streamInfo.channelCount;
        bitsPerSample = streamInfo.bitsPerSample;
        totalSamples = streamInfo.totalSamples;
    }

    /** Returns the bit rate of the decoded audio in bits per second. */
    public int bitRate() {
        return bitsPerSample * sampleRate * channelCount;
    }

    /** Returns the duration of the stream in microseconds, or 0 when not known. */
    public long durationUs() {
        return totalSamples * 1000000L / sampleRate;
    }
}
