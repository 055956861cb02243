package unnamed;

/**
 * Parallel arrays describing the entries of a stream index: entry i starts at byte rangeStarts[i],
 * spans rangeLengths[i] bytes, starts at time timesUs[i] and has offsets[i] as its offset. The
 * arrays are stored as passed, not copied.
 */
public final class SampleTable {

    public final int length;
    public final long[] offsets;
    public final long[] rangeStarts;
    public final long[] rangeLengths;
    public final long[] timesUs;

    public SampleTable(long[] rangeStarts, long[] rangeLengths, long[] offsets, long[] timesUs) {
        this.length = rangeStarts.length;
        this.rangeStarts = rangeStarts;
        this.rangeLengths = rangeLengths;
        this.offsets = offsets;
        this.timesUs = timesUs;
    }

    /**
     * Returns the index of the last entry that starts at or before {@code timeUs}, or 0 when every
     * entry starts after it.
     */
    public int findIndex(long timeUs) {
        return DataSpecUtil.binarySearchFloor(timesUs, timeUs, true, true);
    }
}
