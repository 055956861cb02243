/*
 * Subtitle with one fixed cue list shown at every time: getCues() returns the same list for any
 * timestamp, there is one event at time 0, and there is no next event (-1).
 */
package unnamed;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public final class StaticCueTimeline implements Subtitle {

    public final List<Cue> cues;

    public StaticCueTimeline( List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return cues;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
