/*
 * Immutable pair of non-negative long values with shared constants for zero and Long.MAX_VALUE
 * combinations; DEFAULT is the same instance as ZERO, and two instances are equal exactly when
 * both fields match.
 */
package unnamed;

public final class ByteRange {
    public static final ByteRange ZERO = new ByteRange(0, 0);
    public static final ByteRange MAX_BOTH = new ByteRange(Long.MAX_VALUE, Long.MAX_VALUE);
    public static final ByteRange MAX_FIRST = new ByteRange(Long.MAX_VALUE, 0);
    public static final ByteRange MAX_SECOND = new ByteRange(0, Long.MAX_VALUE);
    public static final ByteRange DEFAULT = ZERO;
    public final long first;
    public final long second;

    public ByteRange(long first, long second) {
        // Both values must be non-negative, which is checked through Assertions.checkArgument
        // before the fields are set.
        Assertions.checkArgument(first >= 0);
        Assertions.checkArgument(second >= 0);
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ByteRange.class != other.getClass()) {
            return false;
        }

        ByteRange that = (ByteRange) other;
        return this.first == that.first && this.second == that.second;
    }

    @Override
    public int hashCode() {
        // Each long is cast to int, keeping its low 32 bits; for example (1, 2) hashes to 31 * 1 +
        // 2 = 33.
        return 31 * (int) first + (int) second;
    }

}
