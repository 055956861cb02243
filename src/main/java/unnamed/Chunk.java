package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * A timed item of media samples that are written to the {@link SampleOutput} given to
 * {@link #init(SampleOutput)} before loading.
 */
public abstract class Chunk extends AbstractTimedItem {

    /** Takes the bytes of samples read from a source and then their timing. */
    public interface SampleOutput {

        /**
         * Reads up to {@code length} bytes from {@code dataSource} into the current sample.
         *
         * @return The number of bytes read, or -1 at the end of the input when allowed.
         */
        int sampleData(DataSource3 dataSource, int length, boolean allowEndOfInput)
                throws IOException;

        /** Ends a sample of {@code size} bytes that ended {@code offset} bytes ago. */
        void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
    }

    /** Same as startTime. */
    public final long startTimeUs;
    /** Whether the format from {@link #getMediaFormat()} is final for the whole track. */
    public final boolean isMediaFormatFinal;

    public SampleOutput output;

    public Chunk(DataSource3 dataSource, DataSpec2 dataSpec, int trigger, AppInfo format,
            long startTimeUs, long endTimeUs, int chunkIndex, boolean isMediaFormatFinal,
            int trackType) {
        super(dataSource, dataSpec, trackType, format, startTimeUs, endTimeUs, chunkIndex, trigger);
        this.startTimeUs = startTimeUs;
        this.isMediaFormatFinal = isMediaFormatFinal;
    }

    /** Sets where the samples go; must run before {@link #load()}. */
    public void init(SampleOutput output) {
        this.output = output;
    }

    public final SampleOutput getTrackOutput() {
        return output;
    }

    public abstract long getLoadedBytes();

    public abstract DrmEventListener getOutput();

    public abstract MediaFormat getMediaFormat();
}
