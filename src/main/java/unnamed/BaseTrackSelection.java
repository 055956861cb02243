package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 基本轨道信息
 */
public abstract class BaseTrackSelection implements TrackSelection {
    /**
     * A comparator that orders formats in decreasing order of {@code Format.bitrate}.
     */
    public static final class FormatComparator implements Comparator<Format> {
        @Override
        public int compare(Format a, Format b) {
            return b.bitrate - a.bitrate;
        }
    }

    public final FormatGroup trackGroup;
    public final int length;
    public final long[] blacklistUntilTimes;
    public final Format[] formats;
    public final int[] formatIndexes;
    public int cachedHashCode;

    /**
     * @param group  The {@link FormatGroup}. Must not be null.
     * @param tracks The indices of the selected tracks within the {@link FormatGroup}. Must not be
     *               null or empty.
     */
    public BaseTrackSelection(FormatGroup group, int... tracks) {
        // A null tracks array throws here before group is checked; an empty one fails the argument
        // check.
        Preconditions.checkArgument(tracks.length > 0);
        trackGroup = Preconditions.checkNotNull(group);
        length = tracks.length;
        // Set the formats, sorted by FormatComparator.
        formats = new Format[length];
        for (int i = 0; i < tracks.length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        // After sorting, index i refers to the sorted order, not to the order of tracks.
        Arrays.sort(formats, new FormatComparator());
        // Set the format indices in the same order.
        formatIndexes = new int[length];
        for (int i = 0; i < length; i++) {
            // formatIndexes[i] maps sorted position i back to that format's index in the group.
            formatIndexes[i] = group.indexOf(formats[i]);
        }
        // All entries start at 0, so no track is blacklisted for any nowMs of 0 or more.
        blacklistUntilTimes = new long[length];
    }

    // TrackSelection implementation.

    @Override
    public void enable() {
        // Do nothing.
    }

    @Override
    public void disable() {
        // Do nothing.
    }

    @Override
    public final FormatGroup getTrackGroup() {
        return trackGroup;
    }

    @Override
    public final int length() {
        return formatIndexes.length;
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int indexInTrackGroup(int index) {
        return formatIndexes[index];
    }

    @Override
    public final Format getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        // Do nothing.
    }

    // Object overrides.

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that comes out as 0 is recomputed to the same value, as
        // its inputs never change after construction.
        if (cachedHashCode == 0) {
            // The identity hash matches equals, which compares trackGroup by reference.
            int result = System.identityHashCode(trackGroup);
            result = 31 * result + Arrays.hashCode(formatIndexes);
            cachedHashCode = result;
        }
        return cachedHashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        return trackGroup == other.trackGroup && Arrays.equals(formatIndexes, other.formatIndexes);
    }

    public final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimes[index] > nowMs;
    }
}
