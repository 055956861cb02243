package unnamed;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/**
 * Read access to one track of an MP4 file. It is Closeable, so callers must close it when
 * finished.
 */
public interface Mp4Track extends Closeable {
    MovieHeader getMetaData();

    String getHandler();

    String getName();

    MediaHeader getMediaHeader();

    List<ByteWritable> getSampleEntries();

    long[] getSampleDurations();

    long getDuration();

    long[] getSyncSamples();

    List<SampleGroupBox.Entry> getSampleGroups();

    /**
     * Chunk offsets grouped per Payload.
     */
    Map<Payload, long[]> getChunkOffsets();

    DataReferenceBox getDataReferences();

    List<EditListBox.Entry> getEditList();

    List<TrackReference> getTrackReferences();
}
