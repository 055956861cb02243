package unnamed;

import com.google.android.exoplayer2.audio.MpegAudioUtil;

import com.google.android.exoplayer.MediaFormat;

/**
 * Parses a continuous MPEG audio byte stream and extracts individual frames.
 */
public final class AdtsReader extends PesPayloadReader {

    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;

    /**
     * Holds the 4 header bytes: the two sync bytes followed by the two remaining header bytes.
     */
    public final ParsableByteArray2 headerScratch;
    public final MpegAudioUtil.Header headerReader;

    public int state;
    public boolean prevSyncByte;

    public boolean hasFormat;
    public int frameBytesRead;
    public int frameSize;
    public long timeUs;
    public long frameDurationUs;

    public AdtsReader(SampleSink trackOutput) {
        super(trackOutput);
        state = STATE_FINDING_SAMPLE;
        headerScratch = new ParsableByteArray2(4);
        // findSync copies only the second sync byte. The first is always 0xFF, so it is fixed here
        // once.
        headerScratch.data[0] = (byte) 0xFF;
        headerReader = new MpegAudioUtil.Header();
    }

    @Override
    public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
        timeUs = pesTimeUs;
    }

    @Override
    public void seek() {
        // Do nothing.
    }

    @Override
    public void consume(ParsableByteArray2 data) {
        // Runs until the chunk is drained. A frame or header may span chunks, and the state
        // carries over to the next call.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE: {
                    findSync(data);
                    break;
                }
                case STATE_READING_HEADER: {
                    readHeader(data);
                    break;
                }
                case STATE_READING_SAMPLE: {
                    readFrame(data);
                    break;
                }
            }
        }
    }

    @Override
    public void release() {
        // Only parsing position is reset; hasFormat and timeUs are kept.
        state = STATE_FINDING_SAMPLE;
        frameBytesRead = 0;
        prevSyncByte = false;
    }

    /**
     * Attempts to locate the sync word at the start of the next frame.
     * <p/>
     * If it is located, the buffer's read position will point to the byte after the sync word and
     * the two sync bytes are kept as the start of the header.
     * <p/>
     * Otherwise the buffer's read position will be advanced to its limit. The method should be
     * called again with the next buffer to be parsed.
     *
     * @param pesBuffer The next chunk of PES payload data.
     */
    public final void findSync(ParsableByteArray2 pesBuffer) {
        byte[] adtsData = pesBuffer.data;
        int startOffset = pesBuffer.getPosition();
        final int endOffset = pesBuffer.limit();
        for (int i = startOffset; i < endOffset; i++) {
            boolean currentSyncByte = (adtsData[i] & 0xFF) == 0xFF;
            // prevSyncByte survives between calls, so a sync word split across two chunks is still
            // found.
            boolean nextSyncByte = prevSyncByte && (adtsData[i] & 0xE0) == 0xE0;
            prevSyncByte = currentSyncByte;
            if (nextSyncByte) {
                pesBuffer.setPosition(i + 1);
                // Cleared so the next search cannot pair a byte of this header with the following
                // byte.
                prevSyncByte = false;
                headerScratch.data[1] = adtsData[i];
                frameBytesRead = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }
        pesBuffer.setPosition(endOffset);
    }

    /**
     * Attempts to read the remaining two bytes of the frame header.
     * <p/>
     * If a frame header is read in full then the audio format is parsed, output once, and the
     * header is passed on as the start of the sample.
     *
     * @param pesBuffer The next chunk of PES payload data.
     */
    public final void readHeader(ParsableByteArray2 pesBuffer) {
        // frameBytesRead is 2 on entry, counting the sync bytes already in headerScratch.
        int bytesToRead = Math.min(pesBuffer.bytesLeft(), 4 - frameBytesRead);
        pesBuffer.readBytes(headerScratch.data, frameBytesRead, bytesToRead);
        frameBytesRead += bytesToRead;
        if (frameBytesRead < 4) {
            // The header isn't complete yet.
            return;
        }

        // The header has been completely read.
        headerScratch.setPosition(0);
        if (!headerReader.setForHeaderData(headerScratch.readInt())) {
            frameBytesRead = 0;
            state = STATE_FINDING_SAMPLE;
            return;
        }

        frameSize = headerReader.frameSize;
        if (!hasFormat) {
            // Integer division truncates. For example, 1152 samples at 44100 Hz gives 26122 us.
            frameDurationUs = (1000000L * headerReader.samplesPerFrame) / headerReader.sampleRate;
            MediaFormat format = MediaFormat.i(
                    null, headerReader.mimeType, -1, 4096,
                    -1L, headerReader.channels, headerReader.sampleRate, null, null);
            // The format is taken from the first valid header only.
            trackOutput.setFormat(format);
            hasFormat = true;
        }

        headerScratch.setPosition(0);
        // The header becomes the first 4 bytes of the sample. frameSize therefore counts them, and
        // frameBytesRead continues from 4.
        trackOutput.appendData(headerScratch, 4);
        state = STATE_READING_SAMPLE;
    }

    /**
     * Attempts to consume the payload of the frame.
     * <p/>
     * The buffer's read position will be advanced to the end of the frame.
     *
     * @param pesBuffer The next chunk of PES payload data.
     */
    public final void readFrame(ParsableByteArray2 pesBuffer) {
        int bytesToRead = Math.min(pesBuffer.bytesLeft(), frameSize - frameBytesRead);
        trackOutput.appendData(pesBuffer, bytesToRead);
        frameBytesRead += bytesToRead;
        if (frameBytesRead < frameSize) {
            // We haven't read the whole frame yet.
            return;
        }
        trackOutput.commitSample(timeUs, 1, frameSize, 0, null);
        // Later frames in the same packet get extrapolated times until packetStarted sets a new
        // one.
        timeUs += frameDurationUs;
        frameBytesRead = 0;
        state = STATE_FINDING_SAMPLE;
    }

}
