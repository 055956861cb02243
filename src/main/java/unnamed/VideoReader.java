package unnamed;

import com.google.android.exoplayer2.extractor.ts.H262Reader;

/**
 * Reads the MPEG-1/MPEG-2 video of an MPEG program stream.
 */
public final class VideoReader extends StreamReaderBridge {

    public VideoReader(SampleSink trackOutput) {
        super(trackOutput, new H262Reader());
    }
}
