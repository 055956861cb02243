package unnamed;

public final class MathUtils {

  /** Returns the next power of two. */
  public static int nextPowerOfTwo(int value) {
    // For example, 5 gives 8, 8 stays 8, and 1 gives 1.
    return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
  }
}
