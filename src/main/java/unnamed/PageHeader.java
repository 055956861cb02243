package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * The header of one Ogg page.
 */
public final class PageHeader {

    /** Bytes of a page header before its segment table. */
    public static final int EMPTY_PAGE_HEADER_SIZE = 27;
    /** Most segments a page can have. */
    public static final int MAX_SEGMENT_COUNT = 255;
    /** Largest page: a full header and 255 segments of 255 bytes. */
    public static final int MAX_PAGE_SIZE = EMPTY_PAGE_HEADER_SIZE + MAX_SEGMENT_COUNT
            + MAX_SEGMENT_COUNT * 255;

    /** "OggS", the capture pattern each page starts with. */
    private static final int CAPTURE_PATTERN = 0x4f676753;

    public int revision;
    public int type;
    public long granulePosition;
    public long streamSerialNumber;
    public long pageSequenceNumber;
    public int pageSegmentCount;
    /** Size of the header, segment table included. */
    public int headerSize;
    /** Size of the page body: the sum of the segment table. */
    public int bodySize;
    /** The segment table. */
    public final int[] laces = new int[MAX_SEGMENT_COUNT];

    private final ParsableByteArray scratch = new ParsableByteArray(MAX_SEGMENT_COUNT);

    public void reset() {
        revision = 0;
        type = 0;
        granulePosition = 0;
        streamSerialNumber = 0;
        pageSequenceNumber = 0;
        pageSegmentCount = 0;
        headerSize = 0;
        bodySize = 0;
    }

    /**
     * Peeks the page header at the peek position of {@code input}.
     *
     * @param quiet whether a missing or broken header returns false instead of throwing
     * @return whether a header was read
     */
    public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
        scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        reset();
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
        revision = scratch.readUnsignedByte();
        if (revision != 0x00) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unsupported bit stream revision");
        }
        type = scratch.readUnsignedByte();
        granulePosition = scratch.readLittleEndianLong();
        streamSerialNumber = scratch.readLittleEndianUnsignedInt();
        pageSequenceNumber = scratch.readLittleEndianUnsignedInt();
        // The page checksum is not checked.
        scratch.skipBytes(4);
        pageSegmentCount = scratch.readUnsignedByte();
        headerSize = EMPTY_PAGE_HEADER_SIZE + pageSegmentCount;

        scratch.reset(pageSegmentCount);
        input.peekFully(scratch.getData(), 0, pageSegmentCount);
        for (int i = 0; i < pageSegmentCount; i++) {
            laces[i] = scratch.readUnsignedByte();
            bodySize += laces[i];
        }
        return true;
    }
}
