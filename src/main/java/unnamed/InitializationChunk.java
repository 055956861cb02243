package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * Loads only header-level output: format, seek data and DRM data. The sample callbacks throw, so
 * sample data in this stream fails the load.
 */
public final class InitializationChunk extends LoadEvent implements TrackOutputWrapper.TrackOutput {

    public final TrackOutputWrapper extractor;

    public DrmEventListener seekMap;
    public DrmInitData2 drmInitData;
    public MediaFormat mediaFormat2;

    public InitializationChunk(DataSource3 dataSource, DataSpec2 dataSpec, int trackType,
                               AppInfo trackFormat, TrackOutputWrapper extractor, int trackSelectionReason) {
        super(dataSource, dataSpec, 2, trackType, trackFormat,
                trackSelectionReason);
        this.extractor = extractor;
    }

    public volatile int bytesLoaded;
    public volatile boolean loadCanceled;

    @Override
    public void load() throws IOException, InterruptedException {
        // Starts after the bytes already loaded, so a retried load resumes instead of re-reading
        // from the start.
        DataSpec2 loadDataSpec = BinarySearchUtil.createRemainderSpec(dataSpec, bytesLoaded);
        try {
            // Create and open the input.
            ByteReader input = new BufferedExtractorInput(dataSource, loadDataSpec.absoluteStreamPosition,
                    dataSource.open(loadDataSpec));
            // Load and decode the initialization data.
            if (bytesLoaded == 0) {//第一次是0
                // The extractor is initialised only on the first attempt. A resumed load continues
                // with the extractor's existing state.
                extractor.setOutput(this);
            }
            try {
                // 0: keep reading
                int result = 0;
                // Stops on any non-zero result, or when cancelLoad sets the volatile flag from
                // another thread.
                while (result == 0 && !loadCanceled) {
                    result = extractor.read(input);
                }
            } finally {
                // Runs even on an exception or cancel, so progress is kept for the retry. It is
                // measured from the original dataSpec start, so the value is cumulative. For
                // example, start 1000 and position 1500 give 500.
                bytesLoaded = (int) (input.getPosition() - dataSpec.absoluteStreamPosition);
            }
        } finally {
            // The source is closed on every path, including when open or read throws.
            dataSource.close();
        }
    }

    @Override
    public boolean isLoadCanceled() {
        return loadCanceled;
    }

    // Public methods.

    /**
     * Returns the {@link DrmEventListener} that was output from this chunk, or null if data
     * from this chunk has not been loaded.
     *
     * @return The output seek map, or null.
     */
    public DrmEventListener getSeekMap() {
        return seekMap;
    }

    /**
     * Returns the {@link MediaFormat}
     *
     * @return The format of the samples contained within the chunk.
     */
    public MediaFormat getMediaFormat() {
        return mediaFormat2;
    }

    /**
     * Returns the {@link DrmInitData2}
     *
     * @return The DrmInitData defined by the samples contained within the chunk.
     */
    public DrmInitData2 getDrmInitData() {
        return drmInitData;
    }

    /**
     * Returns true if a {@link DrmEventListener} was output from this chunk.
     */
    public boolean hasSeekMap() {
        return seekMap != null;
    }

    /**
     * Returns true if a {@link MediaFormat} was output from this chunk.
     */
    public boolean hasMediaFormat() {
        return mediaFormat2 != null;
    }

    /**
     * Returns true if a DrmInitData was output from this chunk.
     */
    public boolean hasDrmInitData() {
        return drmInitData != null;
    }

    @Override
    public void cancelLoad() {
        loadCanceled = true;
    }

    // ExtractorOutput implementation.
    @Override
    public void onDrmInit(DrmEventListener seekMap) {
        // Stores into the seekMap field, which getSeekMap and hasSeekMap read.
        this.seekMap = seekMap;
    }

    @Override
    public long getDurationUs() {
        // Returns the bytes loaded so far, not a time.
        return bytesLoaded;
    }

    @Override
    public void setFormat(MediaFormat mediaFormat) {
        this.mediaFormat2 = mediaFormat;
    }

    @Override
    public void onSeekMap(DrmInitData2 drmInitData) {
        // Stores into the drmInitData field, which getDrmInitData and hasDrmInitData read.
        this.drmInitData = drmInitData;
    }

    @Override
    public int readSample(ByteReader input, int sampleSize, boolean formatOnly)
            throws IOException, InterruptedException {
        throw new IllegalStateException("Unexpected sample data in initialization chunk");
    }

    @Override
    public void appendData(ParsableByteArray2 sampleData, int sampleSize) {
        throw new IllegalStateException("Unexpected sample data in initialization chunk");
    }

    @Override
    public void commitSample(long timeUs, int inputFlags, int size, int offset, byte[] encryptionKey) {
        throw new IllegalStateException("Unexpected sample data in initialization chunk");
    }

}
