package unnamed;

/**
 * Seeking in streams whose byte positions and times are tied by the stream itself.
 */
public final class SeekMapping {

    private SeekMapping() {
    }

    /**
     * A seek map that also maps byte positions back to times and knows the stream duration.
     */
    public interface Seeker extends DrmInitData2 {

        /** Returns the time in microseconds of the data at byte {@code position}. */
        long getTimeUs(long position);

        /** Returns the duration of the stream in microseconds. */
        long getDurationUs();
    }
}
