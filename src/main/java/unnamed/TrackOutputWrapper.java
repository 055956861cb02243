/*
 * Adapts a MediaExtractor to one track output. setOutput sets the target and then initializes the
 * extractor on the first call or resets it on later calls. The extractor calls back into this
 * object as its ExtractorOutput. The one track it gets is this object, which forwards formats, DRM
 * and seek data, and samples to the current TrackOutput.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

public class TrackOutputWrapper implements ExtractorOutput, SampleSink{

    public interface TrackOutput extends SampleSink {

        void onDrmInit(DrmEventListener drmEventListener);

        void onSeekMap(DrmInitData2 drmInitData);

    }

    public final MediaExtractor extractor;
    public TrackOutput output;
    /**
     * Lets the extractor be initialized only once; later setOutput calls reset it instead.
     */
    public boolean initialized;
    /**
     * Set by the first track call; a second track request fails the assertion, so only one track
     * is supported.
     */
    public boolean outputStarted;

    public TrackOutputWrapper(MediaExtractor extractor){
        this.extractor = extractor;
    }

    /**
     * Must be called before read, since every forwarded callback uses output.
     */
    public void setOutput(TrackOutput output){
        this.output = output;
        if (!initialized){
            extractor.init(this);
            initialized = true;
        }else {
            extractor.reset();
        }
    }

    public int read(ByteReader byteReader) throws IOException, InterruptedException {
        // Passes null as the second argument; any result other than 1 is returned to the caller.
        int result = extractor.read(byteReader, null);
        Assertions.check(result!=1);
        return result;
    }

    @Override
    public SampleSink track(int id) {
        Assertions.check(!outputStarted);
        outputStarted = true;
        return this;
    }

    @Override
    public void onDrmInit(DrmEventListener drmEventListener) {
        output.onDrmInit(drmEventListener);
    }

    @Override
    public void appendData(ParsableByteArray2 sampleData, int size) {
        output.appendData(sampleData, size);
    }

    @Override
    public void onSeekMap(DrmInitData2 seekMap) {
        output.onSeekMap(seekMap);
    }

    @Override
    public void commitSample(long timeUs, int flags, int offset, int size, byte[] encryptionKey) {
        output.commitSample(timeUs, flags, offset, size, encryptionKey);
    }

    @Override
    public void endTracks() {
        // Fails unless track was called before the extractor ended its track list.
        Assertions.check(outputStarted);
    }

    @Override
    public void setFormat(MediaFormat mediaFormat) {
        output.setFormat(mediaFormat);
    }

    @Override
    public int readSample(ByteReader ByteReader, int formatHolder, boolean loadingFinished) throws IOException, InterruptedException {
        return output.readSample(ByteReader, formatHolder, loadingFinished);
    }

}
