package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * An input buffer for metadata, with the subsample offset the metadata renderer sets.
 */
public final class MetadataBuffer extends DecoderInputBuffer {

    /** Added to the times of events in the buffer, as set by the format of the stream. */
    public long subsampleOffsetUs;

    public MetadataBuffer() {
        super(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    }
}
