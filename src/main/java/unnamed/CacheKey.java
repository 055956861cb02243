/*
 * Immutable key made of two endpoints and a gradient level, with equality and hashing that
 * tolerate nulls so it can serve as a hash map key. The enabled flag is carried along but takes no
 * part in equals or hashCode, so two keys that differ only in it are equal.
 */
package unnamed;

public final class CacheKey {
	public final Endpoint left;
    public final Endpoint right;
    public final boolean enabled;
    public final GradientInfo level;

    public CacheKey(Endpoint left, Endpoint right, GradientInfo level, boolean enabled) {
        this.left = left;
        this.right = right;
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object rhs) {
        if(!(rhs instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey)rhs;
        return equalsNullSafe(this.left, cacheKey.left) &&
                equalsNullSafe(this.right, cacheKey.right) &&
                equalsNullSafe(this.level, cacheKey.level);
    }

    @Override
    public String toString() {
        return "[ " + this.left + " , " + this.right + " : " + (this.level == null ? "null" : this.level.getColorCount()) + " ]";
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static int hashNullSafe(Object object) {
        return object == null ? 0 : object.hashCode();
    }

    public GradientInfo getLevel() {
        return this.level;
    }

    public Endpoint getLeft() {
        return this.left;
    }

    public Endpoint getRight() {
        return this.right;
    }

    public boolean isRightAbsent() {
        return this.right == null;
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes, with null counted as 0; swapping left and right gives the same
        // hash, but equals still tells such keys apart because it compares left to left and right
        // to right.
        return hashNullSafe(this.left) ^ hashNullSafe(this.right) ^ hashNullSafe(this.level);
    }
}
