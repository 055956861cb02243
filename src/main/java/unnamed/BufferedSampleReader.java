package unnamed;

import java.io.IOException;

public abstract class BufferedSampleReader {
    /**
     * Fixed 65025-byte backing array, reused across reads and cleared by reset.
     */
    public final ParsableByteArray2 buffer = new ParsableByteArray2(new byte[65025], 0);
    public final TimestampTracker timestampAdjuster = new TimestampTracker();

    public zo0 input;
    public SampleSink output;

    /**
     * Must be called before read so that input and output are set.
     */
    public void init(zo0 input, SampleSink output) {
        this.input = input;
        this.output = output;
    }

    /**
     * Clears the tracker and buffer but keeps input and output.
     */
    void reset() {
        timestampAdjuster.reset();
        buffer.reset();
    }

    abstract int read(ByteReader byteReader, PositionHolder2 positionHolder)
            throws IOException, InterruptedException;
}
