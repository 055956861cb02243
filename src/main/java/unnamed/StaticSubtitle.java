/*
 * Presents a fixed list of cues as a subtitle with a single event at time 0. Before time 0 there
 * are no cues. From time 0 on, all the cues are shown.
 */
package unnamed;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {

    private final List<Cue> cues;

    /**
     * @param cues The cues. May be an empty list, but must not be null.
     */
    public StaticSubtitle(List<Cue> cues) {
        // The list is wrapped read-only, so callers of getCues cannot change it.
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int i) {
        Assertions.checkArgument(i == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // For a negative time the next event is index 0, the single event. At time 0 or later none
        // is left, so the result is -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
    }

}
