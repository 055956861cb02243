package unnamed;

/**
 * A cue read from a WebVTT file.
 */
public final class VttCue extends TimedCue {

    public VttCue(CharSequence text, long startTime, long endTime, float line, float position) {
        super(text, startTime, endTime, line, position);
    }

    /**
     * Collects the parts of one cue while it is parsed. {@link #reset()} clears them for the next
     * cue.
     */
    public static final class Builder {

        public long startTime;
        public long endTime;
        public CharSequence text;
        public float line;
        public float position;

        public Builder() {
            reset();
        }

        public void reset() {
            startTime = 0;
            endTime = 0;
            text = null;
            line = DIMEN_UNSET;
            position = DIMEN_UNSET;
        }

        public VttCue build() {
            return new VttCue(text, startTime, endTime, line, position);
        }
    }
}
