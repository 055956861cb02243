package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * The header of one Ogg page.
 */
public class PageHeader {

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
    public long pageChecksum;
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
        pageChecksum = 0;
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
        return read(input.getLength(), input.getPeekPosition(), input::peekFully, scratch, quiet);
    }

    /** Peeks bytes as the extractor inputs' peekFully(target, offset, length, allowEndOfInput) does. */
    interface Peeker<X extends Exception> {
        boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
                throws IOException, X;
    }

    /**
     * Peeks the page header from {@code input}, whose length (-1 when unknown) and peek position
     * are given, through {@code scratch}, a buffer of at least 255 bytes.
     *
     * @param quiet whether a missing or broken header returns false instead of throwing
     * @return whether a header was read
     */
    <X extends Exception> boolean read(long length, long peekPosition, Peeker<X> input,
                                       ParsableByteArray scratch, boolean quiet) throws IOException, X {
        scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        reset();
        boolean hasEnoughBytes = length == -1 || length - peekPosition >= EMPTY_PAGE_HEADER_SIZE;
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
        pageChecksum = scratch.readLittleEndianUnsignedInt();
        pageSegmentCount = scratch.readUnsignedByte();
        headerSize = EMPTY_PAGE_HEADER_SIZE + pageSegmentCount;

        // The segment table follows: one lacing value per segment.
        scratch.reset(pageSegmentCount);
        input.peekFully(scratch.getData(), 0, pageSegmentCount, false);
        for (int i = 0; i < pageSegmentCount; i++) {
            laces[i] = scratch.readUnsignedByte();
            bodySize += laces[i];
        }
        return true;
    }
}
