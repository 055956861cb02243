/*
 * Answers segment lookups from a precomputed SampleTable, treating each table row as one segment.
 * A segment index selects the same position in the parallel offset, time, range-start and
 * range-length arrays. Indices run from 0 to table.length minus 1, and the period duration
 * argument never changes any result.
 */
package unnamed;

public final class SampleIndex implements SegmentIndexProvider {
    public final SampleTable table;
    public final String trackId;

    public SampleIndex(SampleTable sampleTable, String trackId) {
        table = sampleTable;
        this.trackId = trackId;
    }

    /**
     * timeUs is ignored; the offset depends only on the index.
     */
    @Override public long getOffset(int segmentIndex, long timeUs) {
        return table.offsets[segmentIndex];
    }

    @Override public ContentRange getSegment(int segmentIndex) {
        return new ContentRange(trackId, null, table.rangeStarts[segmentIndex], table.rangeLengths[segmentIndex]);
    }

    @Override public int getSegmentIndex(long timeUs, long periodDurationUs) {
        return table.findIndex(timeUs);
    }

    @Override public int getFirstSegmentIndex() {
        return 0;
    }

    @Override public int getSegmentCount(long periodDurationUs) {
        // The count equals table.length.
        return table.length;
    }

    @Override public long getSegmentTimeUs(int sequenceNumber) {
        return table.timesUs[sequenceNumber];
    }

    @Override public boolean isExplicit() {
        return true;
    }
}
