/*
 * Indexes timed entries: by time, time by index, count, and cues at a time.
 */
package unnamed;

import java.util.List;

public interface FrameIndex {

    int getIndexForTime(long timeUs);

    List<Cue2> getCues(long timeUs);

    long getTimeUs(int index);

    int getCount();
}
