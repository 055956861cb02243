package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;

import java.util.Collections;
import java.util.List;

/**
 * Parses DVB subtitle segments into cues. The parsing is done by the served DVB decoder, which
 * works on a thread of its own: each call hands it one buffer and waits for the result.
 */
public final class DvbParser {

    private final DvbDecoder decoder;

    /**
     * @param compositionPageId the page that holds the subtitles
     * @param ancillaryPageId the page that holds data shared by several subtitle services
     */
    public DvbParser(int compositionPageId, int ancillaryPageId) {
        // The decoder reads both ids, as unsigned 16-bit values, from its initialization data.
        byte[] pageIds = {
                (byte) (compositionPageId >> 8), (byte) compositionPageId,
                (byte) (ancillaryPageId >> 8), (byte) ancillaryPageId};
        decoder = new DvbDecoder(Collections.singletonList(pageIds));
    }

    /** Forgets the pages, regions and objects read so far. */
    public void reset() {
        decoder.flush();
    }

    /**
     * Parses the first {@code limit} bytes of {@code data} and returns the cues shown after them.
     */
    public List<Cue> decode(byte[] data, int limit) {
        try {
            SubtitleInputBuffer inputBuffer = decoder.dequeueInputBuffer();
            inputBuffer.ensureSpaceForWrite(limit);
            inputBuffer.data.put(data, 0, limit);
            inputBuffer.flip();
            inputBuffer.timeUs = 0;
            inputBuffer.subsampleOffsetUs = 0;
            decoder.queueInputBuffer(inputBuffer);

            SubtitleOutputBuffer outputBuffer = decoder.dequeueOutputBuffer();
            while (outputBuffer == null) {
                Thread.sleep(1);
                outputBuffer = decoder.dequeueOutputBuffer();
            }
            List<Cue> cues = outputBuffer.getCues(0);
            outputBuffer.release();
            return cues;
        } catch (SubtitleDecoderException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        }
    }
}
