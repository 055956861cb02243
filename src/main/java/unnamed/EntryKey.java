/*
 * Bundles a track group, a TrackSelectionArray and two per-index arrays, and tests two keys for
 * equality index by index. matches requires equal argument lengths and then calls matchesAt for
 * every index. type and tag take no part in the comparison.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

/** Holds a selection result and compares it with another one index by index. */
public final class EntryKey {
    public final TrackGroup type;
    public final IntValueBox[] values;
    public final boolean[] nullFlags;
    public final TrackSelectionArray arguments;
    public final Object tag;

    public EntryKey(TrackGroup type,
            boolean[] nullFlags,
            TrackSelectionArray arguments,
            Object tag,
            IntValueBox[] values) {
        this.type = type;
        this.nullFlags = nullFlags;
        this.arguments = arguments;
        this.tag = tag;
        this.values = values;
    }

    public boolean matches(EntryKey check) {
        if (check == null || check.arguments.length != arguments.length) {
            return false;
        }

        for (int i = 0; i < arguments.length; i++) {
            if (!matchesAt(check,i)) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesAt(EntryKey chck, int argumentIndex) {
        if (chck == null) {
            return false;
        }

        // An index matches when the null flags agree and both the selection and the value box are
        // equal. Util.areEqual treats two nulls as equal. nullFlags and values must be at least as
        // long as arguments.
        return nullFlags[argumentIndex] == chck.nullFlags[argumentIndex] &&
               Util.areEqual(arguments.get(argumentIndex), chck.arguments.get(argumentIndex)) &&
               Util.areEqual(values[argumentIndex], chck.values[argumentIndex]);
    }
}
