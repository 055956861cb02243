package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Receives the metadata a renderer has read.
 */
public interface MetadataReceiver {

    /** Called with each piece of metadata when its time comes. */
    void onMetadata(Metadata metadata);
}
