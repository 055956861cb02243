package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.List;

/**
 * Wraps another Subtitle and moves all its times by offsetUs; configure must run before any query,
 * and clear() clears subtitle again.
 */
public abstract class OffsetSubtitle extends SubtitleOutputBuffer {

    public Subtitle subtitle;
    public long offsetUs;

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }

    public void configure(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        // Long.MAX_VALUE: the buffer time itself is used as offset
        offsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs
                : subsampleOffsetUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Caller times move into the wrapped timeline: with offsetUs 1,000,000, time 1,500,000
        // becomes 500,000.
        return subtitle.getNextEventTimeIndex(timeUs - offsetUs);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return subtitle.getCues(timeUs - offsetUs);
    }

    @Override
    public long getEventTime(int index) {
        // Indexed times move the other way, back into the caller's timeline.
        return subtitle.getEventTime(index) + offsetUs;
    }

    @Override
    public int getEventTimeCount() {
        return subtitle.getEventTimeCount();
    }

    public abstract void release();
}
