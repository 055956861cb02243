package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads the headers of Ogg pages.
 */
public final class OggPageReader {

    /** Bytes of a page header before its segment table. */
    public static final int EMPTY_PAGE_HEADER_SIZE = 27;
    /** Most segments a page can have. */
    public static final int MAX_SEGMENT_COUNT = 255;

    /** "OggS", the capture pattern each page starts with. */
    private static final int CAPTURE_PATTERN = 0x4f676753;

    private OggPageReader() {}

    /**
     * The fields of one Ogg page header.
     */
    public static final class OggPageHeader {

        public int revision;
        public int type;
        public long granulePosition;
        public long streamSerialNumber;
        public long pageSequenceNumber;
        public long pageChecksum;
        public int pageSegmentCount;
        /** Size of the header, segment table included. */
        public int headerSize;
        /** Size of the page body: the sum of the segment table. */
        public int bodySize;
        /** The segment table. */
        public final int[] laces = new int[MAX_SEGMENT_COUNT];

        public void reset() {
            revision = 0;
            type = 0;
            granulePosition = 0;
            streamSerialNumber = 0;
            pageSequenceNumber = 0;
            pageChecksum = 0;
            pageSegmentCount = 0;
            headerSize = 0;
            bodySize = 0;
        }
    }

    /**
     * Peeks the page header at the peek position of {@code input} into {@code header}.
     *
     * @param scratch a buffer of at least 255 bytes
     * @param quiet whether a missing or broken header returns false instead of throwing
     * @return whether a header was read
     */
    public static boolean readPageHeader(ExtractorInput input, OggPageHeader header,
                                         ParsableByteArray scratch, boolean quiet)
            throws IOException, InterruptedException {
        scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        header.reset();
        boolean hasEnoughBytes = input.getLength() == -1
                || input.getLength() - input.getPeekPosition() >= EMPTY_PAGE_HEADER_SIZE;
        if (!hasEnoughBytes || !input.peekFully(scratch.getData(), 0, EMPTY_PAGE_HEADER_SIZE, true)) {
            if (quiet) {
                return false;
            }
            throw new EOFException();
        }
        if (scratch.readUnsignedInt() != CAPTURE_PATTERN) {
            if (quiet) {
                return false;
            }
            throw new ParserException("expected OggS capture pattern at begin of page");
        }

        header.revision = scratch.readUnsignedByte();
        if (header.revision != 0x00) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unsupported bit stream revision");
        }
        header.type = scratch.readUnsignedByte();

        header.granulePosition = scratch.readLittleEndianLong();
        header.streamSerialNumber = scratch.readLittleEndianUnsignedInt();
        header.pageSequenceNumber = scratch.readLittleEndianUnsignedInt();
        header.pageChecksum = scratch.readLittleEndianUnsignedInt();
        header.pageSegmentCount = scratch.readUnsignedByte();
        header.headerSize = EMPTY_PAGE_HEADER_SIZE + header.pageSegmentCount;

        // The segment table follows: one lacing value per segment.
        scratch.reset(header.pageSegmentCount);
        input.peekFully(scratch.getData(), 0, header.pageSegmentCount);
        for (int i = 0; i < header.pageSegmentCount; i++) {
            header.laces[i] = scratch.readUnsignedByte();
            header.bodySize += header.laces[i];
        }
        return true;
    }
}
