/*
 * Base for readers that gather sample bytes in a fixed buffer while tracking timestamps. init must
 * store the input and output before read is called. reset clears both the tracker and the buffer.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;

public abstract class BufferedSampleReader {
    public final ParsableByteArray2 buffer = new ParsableByteArray2(new byte[65025], 0);
    public final TimestampTracker timestampAdjuster = new TimestampTracker();

    public ExtractorOutput input;
    public SampleSink output;

    public void init(ExtractorOutput input, SampleSink output) {
        this.input = input;
        this.output = output;
    }

    void reset() {
        timestampAdjuster.reset();
        buffer.reset();
    }

    abstract int read(ByteReader byteReader, PositionHolder positionHolder)
            throws IOException, InterruptedException;
}
