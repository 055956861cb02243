package unnamed;

/**
 * Indexes the segments of a stream: their times, byte ranges and count.
 */
public interface SegmentIndexProvider {

    /** Returns the offset of segment {@code segmentIndex}. */
    long getOffset(int segmentIndex, long timeUs);

    /** Returns the byte range of segment {@code segmentIndex}. */
    ContentRange getSegment(int segmentIndex);

    /** Returns the index of the segment that holds {@code timeUs}. */
    int getSegmentIndex(long timeUs, long periodDurationUs);

    int getFirstSegmentIndex();

    int getSegmentCount(long periodDurationUs);

    /** Returns the start time in microseconds of segment {@code sequenceNumber}. */
    long getSegmentTimeUs(int sequenceNumber);

    /** Whether the segments are listed explicitly rather than computed. */
    boolean isExplicit();
}
