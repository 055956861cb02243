/*
 * Read-only view of one media track that is closed when done with. It exposes the movie and media
 * headers, the handler and name, the sample entries, per-sample durations, total duration, sync
 * samples, sample-to-group entries, data references, edit list and track references.
 */
package unnamed;

import com.coremedia.iso.boxes.DataReferenceBox;
import com.coremedia.iso.boxes.EditListBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;
import com.googlecode.mp4parser.boxes.mp4.samplegrouping.SampleToGroupBox;
import com.mp4parser.iso14496.part12.TrackReferenceTypeBox;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

public interface Mp4Track extends Closeable {
    MovieHeader getMetaData();

    String getHandler();

    String getName();

    MediaHeaderBox getMediaHeader();

    List<ByteWritable> getSampleEntries();

    long[] getSampleDurations();

    long getDuration();

    long[] getSyncSamples();

    List<SampleToGroupBox.Entry> getSampleGroups();

    Map<GroupEntry, long[]> getChunkOffsets();

    DataReferenceBox getDataReferences();

    List<EditListBox.Entry> getEditList();

    List<TrackReferenceTypeBox> getTrackReferences();
}
