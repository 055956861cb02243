/*
 * Serves as the base for MP4 tracks: it keeps the track's name, a list of track reference boxes
 * and a map from group entries to long arrays, and returns them through the track interface. Its
 * duration is the sum of the sample durations that the subclass supplies.
 */
package unnamed;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;
import com.mp4parser.iso14496.part12.TrackReferenceTypeBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for Tracks.
 */
public abstract class AbstractTrack implements Mp4Track {
    public List<TrackReferenceTypeBox> samples;
    public Map<GroupEntry, long[]> sampleOffsets;
    public String name;

    /**
     * Both collections start empty and mutable, so subclasses and callers fill them through the
     * getters, which return the same objects.
     */
    public AbstractTrack(String name) {
        this.samples = new ArrayList<TrackReferenceTypeBox>();
        this.sampleOffsets = new HashMap<GroupEntry, long[]>();
        this.name = name;
    }

    @Override
    public List<TrackReferenceTypeBox> getTrackReferences() {
        return samples;
    }

    @Override
    public Map<GroupEntry, long[]> getChunkOffsets() {
        return sampleOffsets;
    }

    @Override
    public long getDuration() {
        // The sum adds each delta in order, so durations {1024, 1024, 512} give 2560; an empty
        // array gives 0.
        long duration = 0;
        for (long delta : getSampleDurations()) {
            duration += delta;
        }
        return duration;
    }

    @Override
    public String getName() {
        return name;
    }

}
