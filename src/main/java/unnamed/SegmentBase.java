package unnamed;

/**
 * Where the segments of a representation are: one whole file, or a numbered run of segments.
 */
public abstract class SegmentBase {

    /** Time value of a duration that is not known. */
    public static final long TIME_UNSET = -9223372036854775807L;

    /** The initialization data, or null when there is none. */
    public final ContentRange initialization;
    /** Units per second of segment durations. */
    public final long timescale;

    public SegmentBase(ContentRange initialization, long timescale) {
        this.initialization = initialization;
        this.timescale = timescale;
    }

    /** Returns the initialization data of {@code representation}, or null. */
    public ContentRange getInitialization(RepresentationBase representation) {
        return initialization;
    }

    /** Returns the length in bytes of the segment index, or 0 when there is none. */
    public abstract long getIndexLength();

    /**
     * All media in one file, which may hold its own segment index.
     */
    public static class SingleSegmentBase extends SegmentBase {

        public final String uri;
        public final long indexStart;
        public final long indexLength;

        public SingleSegmentBase(ContentRange initialization, long timescale, String uri,
                                 long indexStart, long indexLength) {
            super(initialization, timescale);
            this.uri = uri;
            this.indexStart = indexStart;
            this.indexLength = indexLength;
        }

        /** Returns the byte range of the segment index in the file, or null when there is none. */
        public ContentRange getIndexRange() {
            return indexLength <= 0 ? null : new ContentRange(uri, null, indexStart, indexLength);
        }

        @Override
        public long getIndexLength() {
            return indexLength;
        }
    }

    /**
     * A run of segments numbered from {@link #startNumber}, each {@link #duration} timescale units
     * long except perhaps the last, which ends with the period.
     */
    public abstract static class MultiSegmentBase extends SegmentBase {

        public final int startNumber;
        public final long duration;

        public MultiSegmentBase(ContentRange initialization, long timescale, int startNumber,
                                long duration) {
            super(initialization, timescale);
            this.startNumber = startNumber;
            this.duration = duration;
        }

        /** Returns the byte range of segment {@code sequenceNumber} of {@code representation}. */
        public abstract ContentRange getSegmentRange(RepresentationBase representation,
                                                     int sequenceNumber);

        /** Returns whether the segments are listed one by one rather than worked out from a rule. */
        public abstract boolean isExplicit();

        public int getFirstSegmentNumber() {
            return startNumber;
        }

        /** Returns the number of segments in a period, or -1 when its duration is not known. */
        public int getSegmentCount(long periodDurationUs) {
            if (periodDurationUs == TIME_UNSET) {
                return -1;
            }
            long durationUs = getSegmentLengthUs();
            return (int) ((periodDurationUs + durationUs - 1) / durationUs);
        }

        /** Returns the number of the segment that holds {@code timeUs}, within the period. */
        public int getSegmentNumber(long periodDurationUs, long timeUs) {
            int segmentNumber = startNumber + (int) (Math.max(0, timeUs) / getSegmentLengthUs());
            int segmentCount = getSegmentCount(periodDurationUs);
            if (segmentCount == -1) {
                return segmentNumber;
            }
            return Math.min(segmentNumber, startNumber + segmentCount - 1);
        }

        /** Returns the start time of a segment, from the start of the period. */
        public long getSegmentTimeUs(int sequenceNumber) {
            long mediaTime = (sequenceNumber - startNumber) * duration;
            return (mediaTime * 1000000L) / timescale;
        }

        /** Returns the duration of a segment; the last one ends with the period. */
        public long getSegmentDurationUs(int sequenceNumber, long periodDurationUs) {
            int segmentCount = getSegmentCount(periodDurationUs);
            if (segmentCount != -1 && sequenceNumber == startNumber + segmentCount - 1) {
                return periodDurationUs - getSegmentTimeUs(sequenceNumber);
            }
            return getSegmentLengthUs();
        }

        @Override
        public long getIndexLength() {
            return 0;
        }

        private long getSegmentLengthUs() {
            return (duration * 1000000L) / timescale;
        }
    }
}
