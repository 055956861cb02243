package unnamed;

import com.google.android.exoplayer.ParserException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads an Ogg stream packet by packet. Page headers are read and dropped, and the segments of a
 * packet are joined at the limit of the caller's array, across pages where the packet goes on.
 * {@link #reset()} drops the page being read, as after a seek.
 */
public final class TimestampTracker {

    /** "OggS", the capture pattern each page starts with. */
    private static final int CAPTURE_PATTERN = 0x4f676753;
    /** Header type flag of a page whose first segments go on with the packet of the page before. */
    private static final int TYPE_CONTINUED_PACKET = 0x01;
    /** A segment of this size means the packet goes on in the next segment. */
    private static final int MAX_SEGMENT_SIZE = 255;

    /** Holds a page header, and then its segment table. */
    private final ParsableByteArray2 scratch =
            new ParsableByteArray2(new byte[OggPageReader.MAX_SEGMENT_COUNT], 0);
    private final int[] laces = new int[OggPageReader.MAX_SEGMENT_COUNT];

    private int pageType;
    private int segmentCount;
    /** Index of the next segment of the current page, or -1 when the next page must be read. */
    private int segmentIndex = -1;

    /**
     * Drops the page being read, so the next read starts with a page header.
     */
    public void reset() {
        pageType = 0;
        segmentCount = 0;
        segmentIndex = -1;
        scratch.reset();
    }

    /**
     * Reads the next packet and appends it at the limit of {@code packet}. After a reset, the rest
     * of a packet begun on an earlier page is skipped.
     *
     * @return false if the input ended before the packet began
     * @throws EOFException if the input ends inside a packet
     * @throws ParserException if a page header is broken or the packet doesn't fit in the array
     */
    public boolean readPacket(ByteReader input, ParsableByteArray2 packet)
            throws IOException, InterruptedException {
        boolean packetStarted = false;
        boolean packetComplete = false;
        while (!packetComplete) {
            if (segmentIndex < 0) {
                if (!readPageHeader(input)) {
                    if (packetStarted) {
                        throw new EOFException();
                    }
                    return false;
                }
                segmentIndex = 0;
                if ((pageType & TYPE_CONTINUED_PACKET) != 0 && !packetStarted) {
                    int bytesToSkip = 0;
                    while (segmentIndex < segmentCount) {
                        int lace = laces[segmentIndex++];
                        bytesToSkip += lace;
                        if (lace < MAX_SEGMENT_SIZE) {
                            break;
                        }
                    }
                    input.skipFully(bytesToSkip);
                }
                if (segmentIndex == segmentCount) {
                    segmentIndex = -1;
                    continue;
                }
            }

            int size = 0;
            int lace;
            do {
                lace = laces[segmentIndex++];
                size += lace;
            } while (lace == MAX_SEGMENT_SIZE && segmentIndex < segmentCount);
            packetComplete = lace < MAX_SEGMENT_SIZE;
            packetStarted = true;

            if (size > 0) {
                int limit = packet.limit();
                if (limit + size > packet.data.length) {
                    throw new ParserException("Ogg packet larger than " + packet.data.length + " bytes");
                }
                input.readFully(packet.data, limit, size);
                packet.setLimit(limit + size);
            }
            if (segmentIndex == segmentCount) {
                segmentIndex = -1;
            }
        }
        return true;
    }

    /**
     * Reads the next page header and its segment table.
     *
     * @return false if the input ended before the header began
     */
    private boolean readPageHeader(ByteReader input) throws IOException, InterruptedException {
        byte[] header = scratch.data;
        int bytesRead = 0;
        while (bytesRead < OggPageReader.EMPTY_PAGE_HEADER_SIZE) {
            int result = input.read(header, bytesRead, OggPageReader.EMPTY_PAGE_HEADER_SIZE - bytesRead);
            if (result == -1) {
                if (bytesRead == 0) {
                    return false;
                }
                throw new EOFException();
            }
            bytesRead += result;
        }
        scratch.reset(header, OggPageReader.EMPTY_PAGE_HEADER_SIZE);
        if (scratch.readUnsignedInt() != CAPTURE_PATTERN) {
            throw new ParserException("expected OggS capture pattern at begin of page");
        }
        if (scratch.readUnsignedByte() != 0x00) {
            throw new ParserException("unsupported bit stream revision");
        }
        pageType = scratch.readUnsignedByte();
        // Granule position, stream serial number, page sequence number and checksum.
        scratch.skipBytes(20);
        segmentCount = scratch.readUnsignedByte();

        input.readFully(header, 0, segmentCount);
        for (int i = 0; i < segmentCount; i++) {
            laces[i] = header[i] & 0xFF;
        }
        return true;
    }
}
