/*
 * Holds per-sample seek data, with timestamps, sizes and flags kept in matching array positions,
 * and finds the nearest key frame before or after a given time. The constructor checks that all
 * four per-sample arrays have the same length. Both searches need timestamps sorted in ascending
 * order, since they rely on binary search.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class SeekTable {

    public final long durationUs;
    public final long[] timesUs;
    public final int[] sizes;
    public final int maximumSampleSize;
    public final long[] timestamps;
    public final int[] flags;
    /**
     * Taken from timesUs.length, which the constructor has checked against the other arrays.
     */
    public final int length;

    public SeekTable(long[] timesUs, int[] sizes, int maximumSampleSize, long[] timestamps,
                     int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(timesUs.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.timesUs = timesUs;
        this.sizes = sizes;
        this.maximumSampleSize = maximumSampleSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.length = timesUs.length;
    }

    public int findPreviousSyncSample(long timeUs) {
        // Gives the index of the last timestamp less than or equal to timeUs, or -1 when every
        // timestamp is later. The loop then steps back to the nearest sample flagged as sync. For
        // example, with timestamps [0,10,20,30], flags [1,0,0,1] and a time of 25, the search
        // lands on index 2 and steps back to index 0.
        int index = Util.binarySearchFloor(timestamps, timeUs, true, false);
        while (index >= 0) {
            // Bit 1 marks a sync (key frame) sample
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index--;
        }
        // Returned when no sync sample exists at or before timeUs.
        return -1;
    }

    public int findNextSyncSample(long timeUs) {
        // Gives the first index whose timestamp is greater than or equal to timeUs, or the array
        // length when none is. The loop then moves forward to a sync sample. For the same arrays
        // and a time of 25, the search lands on index 3, which is a sync sample.
        int index = Util.binarySearchCeil(timestamps, timeUs, true, false);
        while (index < timestamps.length) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index++;
        }
        return -1;
    }

}
