/*
 * Detects which codec a page-based audio stream carries and hands the actual reading to a FLAC,
 * Vorbis or Opus reader. sniff or the first read inspects the first page header and a few body
 * bytes to pick the reader. The first read then creates one track and initializes that reader, and
 * later reads and seeks are forwarded to it.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public class StreamTypeExtractor implements Extractor {
    public static final RendererProvider FACTORY = new RendererProvider() {
        @Override
        public Extractor[] getRenderers() {
            return new Extractor[]{new StreamTypeExtractor()};
        }
    };
    public boolean initialized;
    public StreamOutput output;
    public BaseExtractor payloadReader;

    @Override
    public void init(StreamOutput output) {
        this.output = output;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        try {
            return sniffHeader(input);
        } catch (ParserException e) {
            return false;

        }
    }

    public final boolean sniffHeader(ExtractorInput input) throws IOException, InterruptedException {
        PageHeader header = new PageHeader();

        // Accepts only a page whose header type has bit 2 set; any other page rejects the stream.
        if (header.populate(input, true)
                && (header.type & 2) == 2) {
            // Peeks at most 8 body bytes, fewer when the body is shorter, without consuming input.
            int headerSize = Math.min(header.bodySize, 8);
            ParsableByteArray scratch = new ParsableByteArray(headerSize);
            input.peekFully(scratch.getData(), 0, headerSize);
            // Readers are tried in FLAC, Vorbis, Opus order; each check reads from the buffer, so
            // rewind resets it to position 0 before the next one.
            if (FlacExtractor.isFlacHeader(rewind(scratch))) {
                payloadReader = new FlacExtractor();
            } else if (VorbisStreamReader.verifyBitstreamType(rewind(scratch))) {
                payloadReader = new VorbisStreamReader();
            } else if (OpusStreamReader.verifyBitstreamType(rewind(scratch))) {
                payloadReader = new OpusStreamReader();
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    public static ParsableByteArray rewind(ParsableByteArray scratch) {
        scratch.setPosition(0);
        return scratch;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException, InterruptedException {
        if (payloadReader == null) {
            if (!sniffHeader(input)) {
                throw new ParserException("Failed to determine bitstream type");
            }
            // Sniffing only peeked, so resetting the peek position lets the reader start again
            // from the header.
            input.resetPeekPosition();
        }
        if (!initialized) {
            // Track 0 of type 1 is declared once, and endTracks signals that no more tracks
            // follow.
            TrackOutput2 trackOutput = output.track(0, 1);
            output.endTracks();
            payloadReader.init(output, trackOutput);
            initialized = true;
        }
        return payloadReader.read(input, seekPosition);
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        if (payloadReader != null) {
            payloadReader.seek(position, timeUs);
        }
    }
}
