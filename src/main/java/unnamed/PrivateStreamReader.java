package unnamed;

import com.google.android.exoplayer2.extractor.ts.Ac3Reader;

/**
 * Reads the AC-3 or E-AC-3 audio of an MPEG program stream's private stream 1. The served reader
 * tells the two apart from the sync frames, so isEac3 only says which one the stream announced.
 */
public final class PrivateStreamReader extends StreamReaderBridge {

    public final boolean isEac3;

    public PrivateStreamReader(SampleSink trackOutput, boolean isEac3) {
        super(trackOutput, new Ac3Reader());
        this.isEac3 = isEac3;
    }
}
