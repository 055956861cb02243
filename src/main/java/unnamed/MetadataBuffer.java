package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * An input buffer for metadata, under the short names the metadata renderer uses.
 */
public final class MetadataBuffer extends DecoderInputBuffer {

    /** Added to the times of events in the buffer, as set by the format of the stream. */
    public long f;

    public MetadataBuffer() {
        super(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    }

    /** Same as {@link #clear()}. */
    public void f() {
        clear();
    }

    /** Same as {@link #isEndOfStream()}. */
    public boolean j() {
        return isEndOfStream();
    }

    /** Same as {@link #isDecodeOnly()}. */
    public boolean i() {
        return isDecodeOnly();
    }

    /** Same as {@link #flip()}. */
    public void o() {
        flip();
    }
}
