package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

/**
 * Decodes metadata from the content of an input buffer.
 */
public interface MetadataBufferDecoder {

    /** Returns the metadata in {@code inputBuffer}, or null when it holds none. */
    Metadata decode(MetadataBuffer inputBuffer) throws MetadataDecoderException;
}
