package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * The format of a WAV stream, read from its "fmt " chunk, plus the bounds of its sample data once
 * the "data" chunk is found. Maps times to byte positions and back.
 */
public final class WavHeader implements SeekableTimeline {

    /** Number of channels. */
    public final int numChannels;
    /** Sample rate in Hertz. */
    public final int sampleRateHz;
    /** Average bytes per second of the sample data. */
    public final int averageBytesPerSecond;
    /** Bytes of one frame, holding one sample of every channel. */
    public final int blockAlignment;
    /** Bits of one sample of one channel. */
    public final int bitsPerSample;
    /** PCM encoding of the samples. */
    public final int encoding;

    /** Position of the first sample byte, or 0 while unknown. */
    public long dataStartPosition;
    /** Length of the sample data in bytes. */
    public long dataSize;

    public WavHeader(int numChannels, int sampleRateHz, int averageBytesPerSecond,
                     int blockAlignment, int bitsPerSample, int encoding) {
        this.numChannels = numChannels;
        this.sampleRateHz = sampleRateHz;
        this.averageBytesPerSecond = averageBytesPerSecond;
        this.blockAlignment = blockAlignment;
        this.bitsPerSample = bitsPerSample;
        this.encoding = encoding;
    }

    /** Sets the position and length of the sample data. */
    public void setDataBounds(long dataStartPosition, long dataSize) {
        this.dataStartPosition = dataStartPosition;
        this.dataSize = dataSize;
    }

    /** Returns whether {@link #setDataBounds(long, long)} has been called. */
    public boolean hasDataBounds() {
        return dataStartPosition != 0 && dataSize != 0;
    }

    public int getBytesPerFrame() {
        return blockAlignment;
    }

    /** Bits per second of the sample data. */
    public int getBitrate() {
        return sampleRateHz * bitsPerSample * numChannels;
    }

    public int getSampleRateHz() {
        return sampleRateHz;
    }

    public int getNumChannels() {
        return numChannels;
    }

    public int getEncoding() {
        return encoding;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    /** Duration of the sample data in microseconds. */
    @Override
    public long getDurationUs() {
        long numFrames = dataSize / blockAlignment;
        return (numFrames * 1000000L) / sampleRateHz;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long position = getPosition(timeUs);
        return new SeekPoints(new SeekPoint(getTimeUs(position), position));
    }

    /**
     * Returns the byte position of the frame at or before {@code timeUs}, within the sample data.
     */
    public long getPosition(long timeUs) {
        long positionOffset = (timeUs * averageBytesPerSecond) / 1000000L;
        // Starts on a whole frame.
        positionOffset = (positionOffset / blockAlignment) * blockAlignment;
        positionOffset = Math.min(positionOffset, dataSize - blockAlignment);
        positionOffset = Math.max(positionOffset, 0);
        return dataStartPosition + positionOffset;
    }

    /** Returns the time in microseconds of the sample data byte at {@code position}. */
    public long getTimeUs(long position) {
        long positionOffset = Math.max(0, position - dataStartPosition);
        return (positionOffset * 1000000L) / averageBytesPerSecond;
    }
}
