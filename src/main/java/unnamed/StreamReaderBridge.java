package unnamed;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * A {@link PesPayloadReader} that hands each payload to a served elementary stream reader and
 * passes the format and samples that reader finds on to the track's {@link SampleSink}.
 */
public abstract class StreamReaderBridge extends PesPayloadReader {

    public final ElementaryStreamReader reader;

    public StreamReaderBridge(SampleSink trackOutput, ElementaryStreamReader reader) {
        super(trackOutput);
        this.reader = reader;
        reader.createTracks(new SinkExtractorOutput(trackOutput),
                new TsPayloadReader.TrackIdGenerator(0, 1));
    }

    /** Ends the current packet. */
    @Override
    public void seek() {
        reader.packetFinished();
    }

    @Override
    public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
        reader.packetStarted(pesTimeUs,
                dataAlignmentIndicator ? TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR : 0);
    }

    /** Reads the payload from the position of {@code data} to its limit. */
    @Override
    public void consume(ParsableByteArray2 data) {
        ParsableByteArray payload = new ParsableByteArray(data.data, data.limit());
        payload.setPosition(data.getPosition());
        try {
            reader.consume(payload);
        } catch (ParserException e) {
            // The rest of a malformed payload is dropped; the reader finds the next frame itself.
        }
        data.setPosition(data.limit());
    }

    /** Drops any partly read frame, as after a seek. */
    @Override
    public void release() {
        reader.seek();
    }

    /** Gives the reader the one track of this payload, backed by the sink. */
    private static final class SinkExtractorOutput implements ExtractorOutput {

        private final SampleSink sink;

        SinkExtractorOutput(SampleSink sink) {
            this.sink = sink;
        }

        @Override
        public TrackOutput track(int id, int type) {
            return new SinkTrackOutput(sink);
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap seekMap) {
        }
    }

    /** Passes a served reader's output to a {@link SampleSink}. */
    private static final class SinkTrackOutput implements TrackOutput {

        private final SampleSink sink;

        SinkTrackOutput(SampleSink sink) {
            this.sink = sink;
        }

        @Override
        public void format(Format format) {
            sink.setFormat(new MediaFormat(format.id, format.sampleMimeType, format.bitrate, false,
                    format.width, format.height, format.channelCount, format.sampleRate,
                    format.language));
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput,
                int sampleDataPart) throws IOException {
            byte[] bytes = new byte[length];
            int bytesRead = input.read(bytes, 0, length);
            if (bytesRead == C.RESULT_END_OF_INPUT) {
                if (allowEndOfInput) {
                    return C.RESULT_END_OF_INPUT;
                }
                throw new EOFException();
            }
            sink.appendData(new ParsableByteArray2(bytes, bytesRead), bytesRead);
            return bytesRead;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            byte[] bytes = new byte[length];
            data.readBytes(bytes, 0, length);
            sink.appendData(new ParsableByteArray2(bytes, length), length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset,
                CryptoData cryptoData) {
            sink.commitSample(timeUs, flags, size, offset, null);
        }
    }
}
