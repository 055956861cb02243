/*
 * A subtitle with a single event at time 0. Any non-negative time gets the whole fixed cue list,
 * and negative times get no cues.
 */
package unnamed;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle2 implements Subtitle {

    public final List<Cue> cues;

    public CueSubtitle2(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Checks.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0. From time 0 on there is none, signalled by -1.
        return timeUs < 0 ? 0 : -1;
    }
}
