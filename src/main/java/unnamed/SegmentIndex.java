package unnamed;

/**
 * Maps times to the segments of a representation and segments to their byte ranges.
 */
public interface SegmentIndex {

    /** Returns the number of segments, or -1 when it is not known. */
    int getSegmentCount(long periodDurationUs);

    /** Returns the number of the segment that holds {@code timeUs}. */
    int getSegmentNumber(long periodDurationUs, long timeUs);

    int getFirstSegmentNumber();

    /** Returns the start time of a segment. */
    long getTimeUs(int sequenceNumber);

    long getDurationUs(int sequenceNumber, long periodDurationUs);

    ContentRange getSegmentRange(int sequenceNumber);

    /** Returns whether the segments are listed one by one rather than worked out from a rule. */
    boolean isExplicit();
}
