/*
 * Reads a WAV stream into a single raw-audio track and emits samples only in whole frames. The
 * first read peeks the header and throws a ParserException if none is found. While the header
 * reports no data bounds, read skips to the sample data, publishes the audio format and registers
 * this extractor as the seek map. Each read pulls at most 32768 bytes minus those already pending,
 * then commits every complete frame. init must run first, since it sets both outputs.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.ParserException;

import java.io.IOException;

public final class WavExtractor2 implements MediaExtractor, DrmInitData2 {
    public int blockAlign;
    public ExtractorOutput extractorOutput;
    public int bytesBuffered;
    public WavHeader wavHeader;
    public SampleSink trackOutput;

    @Override
    public int read(ByteReader input, PositionHolder seekPosition)
            throws IOException, InterruptedException {

        if (wavHeader == null) {
            wavHeader = WavHeaderReader.peek(input);
            if (wavHeader == null) {
                throw new ParserException("Error initializing WavHeader. Did you sniff first?");
            }
            // blockAlign is the bytes per frame, which sets the size unit of every committed
            // sample.
            blockAlign = wavHeader.getBytesPerFrame();
        }

        if (!wavHeader.hasDataBounds()) {
            WavHeaderReader.skipToSampleData(input, wavHeader);
            trackOutput.setFormat(MediaFormat.createAudioFormat(null, "audio/raw", wavHeader.getBitrate(),
                    32768, wavHeader.getDurationUs(), wavHeader.getNumChannels(), wavHeader.getSampleRateHz(),
                    null, null, wavHeader.getEncoding()));
            extractorOutput.seekMap(this);
        }

        // -1 marks the end of the input.
        int bytesRead =
                trackOutput.readSample(input, 32768 - bytesBuffered, true);
        if (bytesRead != -1) {
            bytesBuffered += bytesRead;
        }

        // Only whole frames are written out; the remainder stays buffered.
        int bytesToOutput = bytesBuffered - (bytesBuffered % blockAlign);
        // With blockAlign 4 and 10 bytes buffered, 8 bytes are committed and 2 stay pending.
        if (bytesToOutput > 0) {
            // The input position minus the pending bytes is the stream offset where the buffered
            // data starts, and the header turns it into a timestamp.
            long timeUs = wavHeader.getTimeUs(input.getPosition() - bytesBuffered);
            bytesBuffered -= bytesToOutput;
            trackOutput.commitSample(timeUs, 1, bytesToOutput, bytesBuffered, null);
        }

        // 0 asks for another call; -1 is returned only once the input has ended.
        return bytesRead == -1 ? -1 : 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
        trackOutput = output.track(0);
        wavHeader = null;
        output.endTracks();
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void reset() {
        // Only the pending count is cleared and the header is kept, so later reads do not parse it
        // again.
        bytesBuffered = 0;
    }

    @Override
    public boolean sniff(ByteReader input) throws IOException, InterruptedException {
        return WavHeaderReader.peek(input) != null;
    }

    @Override
    public long getPosition(long position) {
        // Relies on read having already parsed the header.
        return wavHeader.getPosition(position);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
