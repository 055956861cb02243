/*
 * Presents one read-only cue list as a single event at time zero, so the list applies at any
 * non-negative time and there are no cues before it.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * {@link FrameIndex} holding a single list of cues that starts at time zero.
 */
public final class SingleFrameIndex implements FrameIndex {

    public final List<Cue2> cues;

    public SingleFrameIndex(List<Cue2> cues) {
        // The wrapper blocks changes made through cues, but later changes to the passed list still
        // show through it.
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public int getIndexForTime(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue2> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.<Cue2>emptyList();
    }

    @Override
    public long getTimeUs(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getCount() {
        return 1;
    }

}
