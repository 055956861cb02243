package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads the packets of one logical Ogg stream: first the codec's header packets, handed to
 * {@link #readHeaders}, then the audio packets, written to the track as one sample each. A
 * packet's length in granules (samples) comes from {@link #getFrameSize}.
 */
public abstract class BaseExtractor {

    /**
     * What the header packets tell: the track format and, when the stream has a seek table, a
     * reader that seeks with it.
     */
    public static class ExtractorOutput {
        public Format format;
        public SampleReader seekMap;
    }

    private static final int STATE_READ_HEADERS = 0;
    private static final int STATE_SKIP_HEADERS = 1;
    private static final int STATE_READ_PAYLOAD = 2;
    private static final int STATE_END_OF_INPUT = 3;

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_SEEK = 1;
    private static final int RESULT_END_OF_INPUT = -1;

    private final OggPacket oggPacket = new OggPacket();

    private TrackOutput2 trackOutput;
    private StreamOutput streamOutput;
    private SampleReader sampleReader;
    private ExtractorOutput setupData;
    private long targetGranule;
    private long payloadStartPosition;
    private long currentGranule;
    private long lengthOfReadPacket;
    private int state;
    private int sampleRate;
    private boolean seekMapSet;
    private boolean formatSet;

    public void init(StreamOutput output, TrackOutput2 trackOutput) {
        this.streamOutput = output;
        this.trackOutput = trackOutput;
        onReset(true);
    }

    /**
     * Resets the reading state. With {@code headerData} the header packets are read again;
     * without, they are skipped.
     */
    public void onReset(boolean headerData) {
        if (headerData) {
            setupData = new ExtractorOutput();
            payloadStartPosition = 0;
            state = STATE_READ_HEADERS;
        } else {
            state = STATE_SKIP_HEADERS;
        }
        targetGranule = -1;
        currentGranule = 0;
    }

    public final void seek(long position, long timeUs) {
        oggPacket.reset();
        if (position == 0) {
            onReset(!seekMapSet);
        } else if (state != STATE_READ_HEADERS) {
            targetGranule = sampleReader.startSeek(timeUs);
            state = STATE_READ_PAYLOAD;
        }
    }

    /** Returns 0 to be called again, 1 after setting {@code seekPosition}, or -1 at the end. */
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        switch (state) {
            case STATE_READ_HEADERS:
                return readHeaders(input);
            case STATE_SKIP_HEADERS:
                input.skipFully((int) payloadStartPosition);
                state = STATE_READ_PAYLOAD;
                return RESULT_CONTINUE;
            case STATE_READ_PAYLOAD:
                return readPayload(input, seekPosition);
            default:
                return RESULT_END_OF_INPUT;
        }
    }

    /** Returns the time in microseconds of granule {@code position}. */
    public long convertPositionToTime(long position) {
        return (position * 1000000L) / sampleRate;
    }

    /** Returns the granule at {@code timeUs}. */
    public long convertTimeToPosition(long timeUs) {
        return (sampleRate * timeUs) / 1000000L;
    }

    /** Returns the number of granules in {@code packet}, or -1 when it holds no audio. */
    public abstract long getFrameSize(ParsableByteArray packet);

    /**
     * Reads a header packet found at {@code position} into {@code setupData}. Returns false once
     * {@code packet} is the first audio packet, which is then read again as audio.
     */
    public abstract boolean readHeaders(ParsableByteArray packet, long position,
                                        ExtractorOutput setupData)
            throws IOException, InterruptedException;

    private int readHeaders(ExtractorInput input) throws IOException {
        boolean readingHeaders = true;
        while (readingHeaders) {
            if (!oggPacket.populate(input)) {
                state = STATE_END_OF_INPUT;
                return RESULT_END_OF_INPUT;
            }
            lengthOfReadPacket = input.getPosition() - payloadStartPosition;
            try {
                readingHeaders = readHeaders(oggPacket.packetArray, payloadStartPosition, setupData);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            if (readingHeaders) {
                payloadStartPosition = input.getPosition();
            }
        }

        sampleRate = setupData.format.sampleRate;
        if (!formatSet) {
            trackOutput.setFormat(setupData.format);
            formatSet = true;
        }
        sampleReader = setupData.seekMap != null ? setupData.seekMap : new UnseekableReader();
        setupData = null;
        state = STATE_READ_PAYLOAD;
        return RESULT_CONTINUE;
    }

    private int readPayload(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        long position;
        try {
            position = sampleReader.readSeekOffset(input);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (position >= 0) {
            seekPosition.position = position;
            return RESULT_SEEK;
        } else if (position < -1) {
            currentGranule = -(position + 2);
        }

        if (!seekMapSet) {
            streamOutput.setSeekMap(sampleReader.getSeekMap());
            seekMapSet = true;
        }

        // The first audio packet was already read while looking for the end of the headers.
        if (lengthOfReadPacket > 0 || oggPacket.populate(input)) {
            lengthOfReadPacket = 0;
            ParsableByteArray payload = oggPacket.packetArray;
            long granulesInPacket = getFrameSize(payload);
            if (granulesInPacket >= 0 && currentGranule + granulesInPacket >= targetGranule) {
                long timeUs = convertPositionToTime(currentGranule);
                trackOutput.append(payload, payload.limit());
                // flag 1: key frame
                trackOutput.writeSampleMetadata(timeUs, 1, payload.limit(), 0, null);
                targetGranule = -1;
            }
            currentGranule += granulesInPacket;
        } else {
            state = STATE_END_OF_INPUT;
            return RESULT_END_OF_INPUT;
        }
        return RESULT_CONTINUE;
    }

    /** Reader of a stream without a seek table: it cannot seek. */
    private static final class UnseekableReader implements SampleReader {

        @Override
        public SeekableTimeline getSeekMap() {
            return new SeekableTimeline.UnseekableTimeline(-9223372036854775807L);
        }

        @Override
        public long startSeek(long timeUs) {
            return 0;
        }

        @Override
        public long readSeekOffset(ExtractorInput input) {
            return -1;
        }
    }

    /**
     * Joins the segments of Ogg pages into packets. A packet ends with the first segment shorter
     * than 255 bytes and may run on into the next page.
     */
    private static final class OggPacket {

        final PageHeader pageHeader = new PageHeader();
        final ParsableByteArray packetArray = new ParsableByteArray(new byte[PageHeader.MAX_PAGE_SIZE], 0);

        int currentSegmentIndex = -1;
        int segmentCount;
        boolean populated;

        void reset() {
            pageHeader.reset();
            packetArray.reset(0);
            currentSegmentIndex = -1;
            populated = false;
        }

        /** Reads the next packet into {@link #packetArray}. Returns false at the end of input. */
        boolean populate(ExtractorInput input) throws IOException {
            if (populated) {
                populated = false;
                packetArray.reset(0);
            }
            while (!populated) {
                if (currentSegmentIndex < 0) {
                    // At the start of a page.
                    if (!pageHeader.populate(input, true)) {
                        return false;
                    }
                    int segmentIndex = 0;
                    int bytesToSkip = pageHeader.headerSize;
                    if ((pageHeader.type & 0x01) == 0x01 && packetArray.limit() == 0) {
                        // After a seek, the page may start with the rest of a packet whose
                        // beginning was not read; it is dropped.
                        bytesToSkip += calculatePacketSize(segmentIndex);
                        segmentIndex += segmentCount;
                    }
                    input.skipFully(bytesToSkip);
                    currentSegmentIndex = segmentIndex;
                }

                int size = calculatePacketSize(currentSegmentIndex);
                int segmentIndex = currentSegmentIndex + segmentCount;
                if (size > 0) {
                    if (packetArray.capacity() < packetArray.limit() + size) {
                        packetArray.reset(Arrays.copyOf(packetArray.getData(),
                                packetArray.limit() + size), packetArray.limit());
                    }
                    input.readFully(packetArray.getData(), packetArray.limit(), size);
                    packetArray.setLimit(packetArray.limit() + size);
                    populated = pageHeader.laces[segmentIndex - 1] != 255;
                }
                currentSegmentIndex =
                        segmentIndex == pageHeader.pageSegmentCount ? -1 : segmentIndex;
            }
            return true;
        }

        /** Sums the segments of the packet that starts at {@code startSegmentIndex}. */
        private int calculatePacketSize(int startSegmentIndex) {
            segmentCount = 0;
            int size = 0;
            while (startSegmentIndex + segmentCount < pageHeader.pageSegmentCount) {
                int segmentLength = pageHeader.laces[startSegmentIndex + segmentCount++];
                size += segmentLength;
                if (segmentLength != 255) {
                    break;
                }
            }
            return size;
        }
    }
}
