package unnamed;

/**
 * Narrowing of box sizes and offsets to int.
 */
public final class IntUtil {

    private IntUtil() {}

    /**
     * Returns {@code value} as an int.
     *
     * @throws RuntimeException when the value does not fit in an int
     */
    public static int longToInt(long value) {
        if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
            throw new RuntimeException("Value does not fit in an int: " + value);
        }
        return (int) value;
    }
}
