package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * Reads the RIFF/WAVE header of a stream into a {@link WavHeader}.
 */
public final class WavHeaderReader {

    private static final int TYPE_PCM = 0x0001;
    private static final int TYPE_FLOAT = 0x0003;
    private static final int TYPE_EXTENSIBLE = 0xFFFE;

    private WavHeaderReader() {}

    /**
     * Peeks the RIFF header and the "fmt " chunk. Returns null when the stream is not a WAV stream
     * or its encoding is not supported.
     */
    public static WavHeader peek(ExtractorInput input) throws IOException, InterruptedException {
        return peek(new LibraryInput(input));
    }

    public static WavHeader peek(ByteReader input) throws IOException, InterruptedException {
        return peek(new ReaderInput(input));
    }

    /**
     * Skips the input to the first sample byte and sets the data bounds of {@code header}.
     */
    public static void skipToData(ExtractorInput input, WavHeader header)
            throws IOException, InterruptedException {
        skipToData(new LibraryInput(input), header);
    }

    public static void skipToSampleData(ByteReader input, WavHeader header)
            throws IOException, InterruptedException {
        skipToData(new ReaderInput(input), header);
    }

    private static WavHeader peek(Input input) throws IOException, InterruptedException {
        ParsableByteArray scratch = new ParsableByteArray(16);
        ChunkHeader chunkHeader = ChunkHeader.peek(input, scratch);
        if (chunkHeader.id != Util.getIntegerCodeForString("RIFF")) {
            return null;
        }
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        if (scratch.readInt() != Util.getIntegerCodeForString("WAVE")) {
            return null;
        }

        // Skips chunks ahead of the format chunk.
        chunkHeader = ChunkHeader.peek(input, scratch);
        while (chunkHeader.id != Util.getIntegerCodeForString("fmt ")) {
            input.advancePeek((int) (chunkHeader.size + chunkHeader.size % 2));
            chunkHeader = ChunkHeader.peek(input, scratch);
        }
        if (chunkHeader.size < 16) {
            return null;
        }

        input.peekFully(scratch.getData(), 0, 16);
        scratch.setPosition(0);
        int type = scratch.readLittleEndianUnsignedShort();
        int numChannels = scratch.readLittleEndianUnsignedShort();
        int sampleRateHz = scratch.readLittleEndianUnsignedIntToInt();
        int averageBytesPerSecond = scratch.readLittleEndianUnsignedIntToInt();
        int blockAlignment = scratch.readLittleEndianUnsignedShort();
        int bitsPerSample = scratch.readLittleEndianUnsignedShort();

        int expectedBlockAlignment = numChannels * bitsPerSample / 8;
        if (numChannels == 0 || sampleRateHz == 0 || blockAlignment != expectedBlockAlignment) {
            throw new ParserException("Expected block alignment: " + expectedBlockAlignment
                    + "; got: " + blockAlignment);
        }

        int encoding;
        if (type == TYPE_PCM || type == TYPE_EXTENSIBLE) {
            encoding = Util.getPcmEncoding(bitsPerSample);
        } else if (type == TYPE_FLOAT && bitsPerSample == 32) {
            encoding = C.ENCODING_PCM_FLOAT;
        } else {
            encoding = C.ENCODING_INVALID;
        }
        if (encoding == C.ENCODING_INVALID) {
            return null;
        }

        // The rest of the format chunk holds extension fields that are not needed.
        input.advancePeek((int) chunkHeader.size - 16);
        return new WavHeader(numChannels, sampleRateHz, averageBytesPerSecond, blockAlignment,
                bitsPerSample, encoding);
    }

    private static void skipToData(Input input, WavHeader header)
            throws IOException, InterruptedException {
        input.resetPeek();
        ParsableByteArray scratch = new ParsableByteArray(8);
        // The RIFF chunk header and the WAVE form type come first.
        input.skipFully(12);
        ChunkHeader chunkHeader = ChunkHeader.peek(input, scratch);
        while (chunkHeader.id != Util.getIntegerCodeForString("data")) {
            long bytesToSkip = 8 + chunkHeader.size;
            // Chunks other than RIFF are padded to an even length.
            if (chunkHeader.size % 2 != 0) {
                bytesToSkip++;
            }
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw new ParserException("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id);
            }
            input.skipFully((int) bytesToSkip);
            chunkHeader = ChunkHeader.peek(input, scratch);
        }
        input.skipFully(8);
        header.setDataBounds(input.getPosition(), chunkHeader.size);
    }

    /** The id and size of a RIFF chunk. */
    private static final class ChunkHeader {

        public final int id;
        public final long size;

        private ChunkHeader(int id, long size) {
            this.id = id;
            this.size = size;
        }

        /** Peeks the 8 bytes of a chunk header. */
        public static ChunkHeader peek(Input input, ParsableByteArray scratch)
                throws IOException, InterruptedException {
            input.peekFully(scratch.getData(), 0, 8);
            scratch.setPosition(0);
            int id = scratch.readInt();
            long size = scratch.readLittleEndianUnsignedInt();
            return new ChunkHeader(id, size);
        }
    }

    /** The reads this class needs, common to both input types. */
    private interface Input {
        void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

        void advancePeek(int length) throws IOException, InterruptedException;

        void skipFully(int length) throws IOException, InterruptedException;

        void resetPeek();

        long getPosition();
    }

    private static final class LibraryInput implements Input {
        private final ExtractorInput input;

        LibraryInput(ExtractorInput input) {
            this.input = input;
        }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws IOException {
            input.peekFully(target, offset, length);
        }

        @Override
        public void advancePeek(int length) throws IOException {
            input.advancePeekPosition(length);
        }

        @Override
        public void skipFully(int length) throws IOException {
            input.skipFully(length);
        }

        @Override
        public void resetPeek() {
            input.resetPeekPosition();
        }

        @Override
        public long getPosition() {
            return input.getPosition();
        }
    }

    private static final class ReaderInput implements Input {
        private final ByteReader input;

        ReaderInput(ByteReader input) {
            this.input = input;
        }

        @Override
        public void peekFully(byte[] target, int offset, int length)
                throws IOException, InterruptedException {
            input.peekFully(target, offset, length);
        }

        @Override
        public void advancePeek(int length) throws IOException, InterruptedException {
            input.advancePeek(length);
        }

        @Override
        public void skipFully(int length) throws IOException, InterruptedException {
            input.skipFully(length);
        }

        @Override
        public void resetPeek() {
            input.resetPeek();
        }

        @Override
        public long getPosition() {
            return input.getPosition();
        }
    }
}
