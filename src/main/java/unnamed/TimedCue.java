package unnamed;

/**
 * A cue shown from {@link #startTime} until just before {@link #endTime}, optionally placed at a
 * given line and position.
 */
public class TimedCue extends Cue2 {

    /** Value of {@link #line} and {@link #position} when the cue takes the default place. */
    public static final float DIMEN_UNSET = Float.MIN_VALUE;

    public final long startTime;
    public final long endTime;
    public final float line;
    public final float position;

    /** A cue at the default place, with no time range of its own. */
    public TimedCue(CharSequence text) {
        this(text, 0, 0, DIMEN_UNSET, DIMEN_UNSET);
    }

    public TimedCue(CharSequence text, long startTime, long endTime, float line, float position) {
        super(text);
        this.startTime = startTime;
        this.endTime = endTime;
        this.line = line;
        this.position = position;
    }

    /**
     * Returns whether the cue takes the default place, so its text can be joined with that of other
     * such cues.
     */
    public boolean isNormalCue() {
        return line == DIMEN_UNSET && position == DIMEN_UNSET;
    }

    /** Same as {@link #isNormalCue()}. */
    public boolean isMergeable() {
        return isNormalCue();
    }
}
