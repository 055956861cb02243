package unnamed;

/**
 * A {@link SegmentIndex} of a representation held in a single segment.
 */
public final class SingleSegmentIndex implements SegmentIndex {

    public final ContentRange uri;

    /**
     * @param uri the byte range of the one segment
     */
    public SingleSegmentIndex(ContentRange uri) {
        this.uri = uri;
    }

    @Override
    public int getSegmentCount(long periodDurationUs) {
        return 1;
    }

    @Override
    public int getSegmentNumber(long periodDurationUs, long timeUs) {
        return 0;
    }

    @Override
    public int getFirstSegmentNumber() {
        return 0;
    }

    @Override
    public long getTimeUs(int sequenceNumber) {
        return 0;
    }

    @Override
    public long getDurationUs(int sequenceNumber, long periodDurationUs) {
        return periodDurationUs;
    }

    @Override
    public ContentRange getSegmentRange(int sequenceNumber) {
        return uri;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }
}
