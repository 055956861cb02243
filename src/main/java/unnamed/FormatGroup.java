package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/**
 * Represents a multiset of {@link Format}s.
 */
public final class FormatGroup {

    /**
     * The multiset's size
     */
    public final int length;

    /**
     * The caller's array is kept as passed, not copied. Changing it afterwards changes this group
     * and leaves the cached hash stale.
     */
    public final Format[] formats;

    // Lazily initialized hashcode
    public int hashCodeCache;

    /**
     * @param formats The multiset's formats
     */
    public FormatGroup(Format... formats) {
        // The group must hold at least one format.
        Checks.checkArgument(formats.length > 0);
        this.formats = formats;
        this.length = formats.length;
    }

    /**
     * @return The format at a given index
     */
    public Format getFormat(int index) {
        return formats[index];
    }

    /**
     * Get the position of a format in the multiset.
     *
     * @param format A format
     * @return The corresponding index, or -1 if the format is not contained in the multiset.
     */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            // Compares by identity, so an equal but distinct Format gives -1. With duplicates, the
            // first index wins.
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    // Object overrides.

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FormatGroup other = (FormatGroup) o;
        return length == other.length &&
                Arrays.equals(formats, other.formats);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A hash that really is 0 is recomputed on every call.
        if (hashCodeCache == 0) {
            hashCodeCache = 527 + Arrays.hashCode(formats);
        }
        return hashCodeCache;
    }
}
