package unnamed;

/**
 * The outcome of parsing one chunk: the cues, or null when parsing failed, with the timing of the
 * chunk they came from.
 */
public final class ParseResult {

    public final FrameIndex content;
    /** True when the cue times are relative to the chunk rather than to the stream. */
    public final boolean isUnbounded;
    public final long chunkEndTimeUs;
    public final long timeOffsetUs;

    public ParseResult(FrameIndex content, boolean isUnbounded, long chunkEndTimeUs,
            long timeOffsetUs) {
        this.content = content;
        this.isUnbounded = isUnbounded;
        this.chunkEndTimeUs = chunkEndTimeUs;
        this.timeOffsetUs = timeOffsetUs;
    }
}
