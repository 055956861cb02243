/*
 * Holds an array of FormatGroup entries with lookup by position or by identity, equality by
 * element-wise equals, and a hash computed once and then cached.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroup {

    /**
     * A group with zero formats, built by the no-argument varargs call.
     */
    public static final TrackGroup EMPTY = new TrackGroup();

    public final int length;

    public final FormatGroup[] formats;
    public int hashCodeCache;

    public TrackGroup(FormatGroup... formats) {
        // The array is stored as passed, so changing its elements afterwards changes this group
        // and can leave the cached hash stale.
        this.formats = formats;
        this.length = formats.length;
    }

    public FormatGroup getFormat(int index) {
        return formats[index];
    }

    public int indexOf(FormatGroup format) {
        // Matches by reference, not equals, so an equal but distinct FormatGroup gives -1.
        for (int i = 0; i < length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TrackGroup other = (TrackGroup) obj;
        return length == other.length && Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a group whose hash really is 0 recomputes it
        // on every call.
        if (hashCodeCache == 0) {
            hashCodeCache = Arrays.hashCode(formats);
        }
        return hashCodeCache;
    }
}
