package unnamed;

import android.net.Uri;

/** A subrange within some piece of content. */
public final class ContentRange {

    /**
     * Together with secondaryId, resolved by key() to identify the content. Ranges of different
     * content never merge or compare equal.
     */
    public final String primaryId;
    public final String secondaryId;
    public final long start;
    public final long length;

    /**
     * Cached hash, where 0 means not yet computed. A true hash of 0 is therefore recomputed on
     * each call.
     */
    public int hashCode;

    /**
     * A subrange from {@code start} whose length is {@code length}.
     * <p>
     * If {@code length} is -1 then the subrange is defined to be from
     * {@code start} to the end of the content.
     *
     * @param primaryId The primary identifier, or null.
     * @param secondaryId The secondary identifier, or null. At least one of the two identifiers
     *     must be non-null.
     * @param start The start position of the subrange.
     * @param length The length of the subrange, or -1.
     */
    public ContentRange(String primaryId, String secondaryId, long start, long length) {
        Assertions.check(primaryId != null || secondaryId != null);
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.start = start;
        this.length = length;
    }

    /**
     * Returns the result of merging this range with {@code other}.
     *
     * @param other Another content range
     * @return The result of merging this range with {@code other}, or null if the ranges are not
     *     adjacent.
     */
    public ContentRange merge(ContentRange other) {
        // Only ranges of the same content can merge.
        if (other == null || !this.key().equals(other.key())) {
            return null;
        }
        // This range ends where other starts, e.g. start 0 length 100 with other at 100 length 50
        // gives 0 and 150. An open-ended other (-1) keeps the result open-ended.
        if (this.length != -1L && start + length == other.start) {
            long mergedLength =
                    other.length == -1L ? -1L : this.length + other.length;
            return new ContentRange(primaryId, secondaryId, start, mergedLength);
        } else if (other.length != -1L && other.start + other.length == start) {
            long mergedLength =
                    this.length == -1L ? -1L : other.length + this.length;
            return new ContentRange(this.primaryId, this.secondaryId, other.start, mergedLength);
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContentRange.class != obj.getClass()) {
            return false;
        }
        ContentRange other = (ContentRange) obj;
        // Compares by resolved key, so ranges whose different id pairs resolve to the same key are
        // equal.
        return this.start == other.start
                && this.length == other.length
                && key().equals(other.key());
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            int result = 17;
            // The casts keep only the low 32 bits of start and length. Equal ranges still hash
            // equally.
            result = 31 * result + (int) start;
            result = 31 * result + (int) length;
            result = 31 * result + key().hashCode();
            hashCode = result;
        }
        return hashCode;
    }

    public Uri toUri() {
        return UrlResolver.resolveUri(primaryId, secondaryId);
    }

    public String key() {
        return UrlResolver.resolveUrl(primaryId, secondaryId);
    }

}
