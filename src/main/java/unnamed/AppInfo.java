/*
 * Immutable record of an entry's key, label, size, position, scale, count and optional thumbnail
 * and icon URLs. Equality and hashing use the key alone, so two instances with the same key match
 * whatever their other fields hold. The nested comparator orders entries from highest count to
 * lowest.
 */
package unnamed;

import java.util.Comparator;

public class AppInfo {
    public final String key;
    public final String label;
    public final int width;
    public final int height;
    public final float scale;
    public final int left;
    public final int top;
    public final int count;

    public final String thumbUrl;
    public final String iconUrl;

    public AppInfo(String key, String label, int width, int height, float scale, int left, int top, int count,
                   String thumbUrl) {
        // Leaves iconUrl null.
        this(key, label, width, height, scale, left, top, count, thumbUrl, null);
    }

    public AppInfo(String key, String label, int width, int height, float scale, int left, int top, int count,
                   String thumbUrl, String iconUrl) {
        // key must be non-null because equals and hashCode dereference it without a check.
        this.key = Assertions.checkNotNull(key);
        this.label = label;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.left = left;
        this.top = top;
        this.count = count;
        this.thumbUrl = thumbUrl;
        this.iconUrl = iconUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AppInfo info = (AppInfo) obj;
        return info.key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public static final class DescendingCountComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo o1, AppInfo o2) {
            // Positive when o2 has the larger count: o1.count 3 and o2.count 5 give 2, so the
            // entry with 5 sorts first.
            return o2.count - o1.count;
        }
    }

}
