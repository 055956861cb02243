package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Reads the headers of Ogg pages.
 */
public final class OggPageReader {

    /** Bytes of a page header before its segment table. */
    public static final int EMPTY_PAGE_HEADER_SIZE = PageHeader.EMPTY_PAGE_HEADER_SIZE;
    /** Most segments a page can have. */
    public static final int MAX_SEGMENT_COUNT = PageHeader.MAX_SEGMENT_COUNT;

    private OggPageReader() {}

    /**
     * The fields of one Ogg page header.
     */
    public static final class OggPageHeader extends PageHeader {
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
        return header.read(input.getLength(), input.getPeekPosition(), input::peekFully, scratch, quiet);
    }
}
