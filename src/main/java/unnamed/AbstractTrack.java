package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for Tracks.
 */
public abstract class AbstractTrack implements Mp4Track {
    public List<TrackReference> samples;
    public Map<Payload, long[]> sampleOffsets;
    public String name;

    /**
     * Both collections start empty and are filled later.
     */
    public AbstractTrack(String name) {
        this.samples = new ArrayList<TrackReference>();
        this.sampleOffsets = new HashMap<Payload, long[]>();
        this.name = name;
    }

    @Override
    public List<TrackReference> getTrackReferences() {
        return samples;
    }

    @Override
    public Map<Payload, long[]> getChunkOffsets() {
        return sampleOffsets;
    }

    @Override
    public long getDuration() {
        // The duration is the sum of all sample durations, in the same units. For example, deltas
        // {1024, 1024, 512} give 2560. With no samples the result is 0.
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
