/*
 * Reads a WAV stream as a single raw-audio track. On the first read the header is parsed and a
 * track format is published; the input is then skipped to the data and the header serves as the
 * seek map. Each later read appends up to 32768 bytes to the track and emits only whole frames as
 * one key-frame sample. Any partial frame is carried over to the next read.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;

import java.io.IOException;

/**
 * Extracts raw audio samples from WAV byte streams.
 */
public final class WavExtractor implements Extractor {

    /**
     * Factory for {@link WavExtractor} instances.
     */
    public static final RendererProvider FACTORY = new RendererProvider() {
        @Override
        public Extractor[] getRenderers() {
            return new Extractor[]{new WavExtractor()};
        }
    };

    public StreamOutput output;
    public TrackOutput2 trackOutput;

    public WavHeader header;
    public int bytesPerFrame;
    /**
     * Bytes appended to the track but not yet covered by sample metadata; less than one frame
     * after each read completes.
     */
    public int pendingBytes;

    @Override
    public void init(StreamOutput output) {
        this.output = output;
        // track id 0, audio track type
        trackOutput = output.track(0, 1);
        header = null;
        output.endTracks();
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        return WavHeaderReader.peek(input) != null;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        if (header == null) {
            header = WavHeaderReader.peek(input);
            if (header == null) {
                // The header is malformed.
                throw new ParserException("Unsupported or unrecognized wav header.");
            }
            // 32768 is the maximum input size, matching the largest chunk a single read appends.
            Format format =
                    Format.createAudioSampleFormat(
                            null,
                            "audio/raw",
                            null,
                            header.getBitrate(),
                            32768,
                            header.getNumChannels(),
                            header.getSampleRateHz(),
                            header.getEncoding(),
                            null,
                            null,
                            0,
                            null);
            trackOutput.setFormat(format);
            bytesPerFrame = header.getBytesPerFrame();
        }
        if (!header.hasDataBounds()) {
            WavHeaderReader.skipToData(input, header);
            output.setSeekMap(header);
        }

        // -1 marks the end of input
        int bytesAppended =
                trackOutput.read(input, 32768 - pendingBytes, true);
        if (bytesAppended != -1) {
            pendingBytes += bytesAppended;
        }

        // Example: with 4-byte frames and 10 pending bytes, 2 frames (8 bytes) become a sample and
        // 2 bytes remain pending.
        final int seedFrameCount = pendingBytes / bytesPerFrame;

        if (seedFrameCount > 0) {
            // The time is taken at the first pending byte, found by subtracting pendingBytes from
            // the current input position.
            long timeUs = header.getTimeUs(input.getPosition() - pendingBytes);
            int size = seedFrameCount * bytesPerFrame;
            pendingBytes -= size;
            // flag 1: key frame
            trackOutput.writeSampleMetadata(timeUs, 1, size, pendingBytes, null);
        }
        return bytesAppended == -1 ? -1 : 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Partial-frame bytes from before the seek are dropped, so sample times restart from the
        // new position.
        pendingBytes = 0;
    }

    @Override
    public void release() {
        // Do nothing.
    }
}
