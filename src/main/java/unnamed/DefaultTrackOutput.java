/*
 * Implements SampleSink by throwing away what it is given: readSample skips length bytes from the
 * reader and returns that skip result, appendData skips length bytes of the array, and setFormat
 * and commitSample do nothing.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

public class DefaultTrackOutput implements SampleSink {
    @Override
    public void setFormat(MediaFormat format) {

    }

    @Override
    public int readSample(ByteReader input, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        return input.skipBytes(length);
    }

    @Override
    public void appendData(ParsableByteArray2 data, int length) {
        data.skip(length);
    }

    @Override
    public void commitSample(long timeUs, int flags, int offset, int size, byte[] encryptionKey) {

    }
}
