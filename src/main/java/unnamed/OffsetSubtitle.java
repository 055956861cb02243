package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Wraps another fg3 and moves all its times by offsetUs; configure must run before any query, and
 * f() clears subtitle again.
 */
public abstract class OffsetSubtitle extends mb2 implements fg3 {

    public fg3 subtitle;
    public long offsetUs;

    @Override
    public void f() {
        super.f();
        subtitle = null;
    }

    public void configure(long timeUs, fg3 subtitle, long subsampleOffsetUs) {
        this.b = timeUs;
        this.subtitle = subtitle;
        // Long.MAX_VALUE: the buffer time itself is used as offset
        offsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs
                : subsampleOffsetUs;
    }

    @Override
    public int a(long timeUs) {
        // Caller times move into the wrapped timeline: with offsetUs 1,000,000, time 1,500,000
        // becomes 500,000.
        return subtitle.a(timeUs - offsetUs);
    }

    @Override
    public List<Cue> b(long timeUs) {
        return subtitle.b(timeUs - offsetUs);
    }

    @Override
    public long c(int index) {
        // Indexed times move the other way, back into the caller's timeline.
        return subtitle.c(index) + offsetUs;
    }

    @Override
    public int d() {
        return subtitle.d();
    }

    public abstract void release();
}
