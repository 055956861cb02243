/*
 * Pairs an array of cues with a parallel array of event times. Each lookup searches the times and
 * uses the result to index both arrays, and a null cue slot gives an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SubtitleCueSet implements FrameIndex {
    public final Cue2[] cues;
    public final long[] eventTimesUs;

    public SubtitleCueSet(Cue2[] cues, long[] eventTimesUs) {
        this.cues = cues;
        this.eventTimesUs = eventTimesUs;
    }

    @Override
    public int getIndexForTime(long timeUs) {
        int index = DataSpecUtil.binarySearchCeil(eventTimesUs, timeUs, false, false);
        // A search result past the last event index is reported as -1.
        return index < eventTimesUs.length ? index : -1;
    }

    @Override
    public List<Cue2> getCues(long timeUs) {
        int cueIdx = DataSpecUtil.binarySearchFloor(eventTimesUs, timeUs, true, false);
        // The cues array is indexed by positions in eventTimesUs, so it must be at least as long.
        if (cueIdx != -1 && cues[cueIdx] != null) {
            return Collections.singletonList(cues[cueIdx]);
        }
        return Collections.emptyList();
    }

    @Override
    public long getTimeUs(int indexTimeUs) {
        Assertions.checkArgument(indexTimeUs >= 0);
        Assertions.checkArgument(indexTimeUs < eventTimesUs.length);
        return eventTimesUs[indexTimeUs];
    }

    @Override
    public int getCount() {
        return eventTimesUs.length;
    }

}
