/*
 * A value object holding a copy of a CacheKey list, a count and a flag. equals and hashCode use
 * only the items and the flag and ignore count, so two snapshots that differ only in count are
 * equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GroupSnapshot {

    public final List<CacheKey> items;
    public final int count;
    public final boolean flagged;

    public GroupSnapshot(List<CacheKey> items, int count, boolean flagged) {
        // The list is copied, so later changes to the caller's list do not change this snapshot.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.flagged = flagged;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GroupSnapshot)) {
            return false;
        }
        GroupSnapshot that = (GroupSnapshot) other;
        return this.items.equals(that.getItems())
                && this.flagged == that.flagged;
    }

    public List<CacheKey> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean matchesItems(List<CacheKey> items) {
        return this.items.equals(items);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, which keeps equal snapshots with
        // equal hashes.
        return this.items.hashCode() ^ Boolean.valueOf(flagged).hashCode();
    }

    @Override
    public String toString() {
        // Only the items are printed; count and flagged are left out.
        return '{' + " " + items + " }";
    }
}
