package unnamed;

/**
 * Combinatorics utility function.
 */
public final class CombinatoricsUtil {

  /**
   * Compute a binomial coefficient.
   * <p>
   * The binomial coefficient, often denoted as C(n, k) = n!/(k!(n-k)!) gives the number of
   * k-element subsets that can be selected from an n-element set.
   * </p>
   *
   * @param n Size of the set.
   * @param k Size of the subsets to be counted.
   * @return the binomial coefficient.
   */
  public static int combinations(final int n, final int k) {
    // The larger denominator factor cancels by multiplying only n down to maxDenominator + 1, and
    // the smaller one is divided out step by step. For C(5,2): 5/1 = 5, then 5*4/2 = 10.
    int minDenominator = n - k;
    int maxDenominator = k;
    if (minDenominator > maxDenominator) {
      int swap = minDenominator;
      minDenominator = maxDenominator;
      maxDenominator = swap;
    }

    int result = 1;
    // The ordering of the divide operations is important. The resultant of the last iteration
    // is always a binomial coefficient and as such should always be an integer.
    // Divides have been ordered so that all intermediate values are also integers.
    int divide = 1;

    // After j factors, the product of j consecutive integers is divisible by j!, so each division
    // is exact. The result is correct only while the intermediate products fit in an int.
    for (int i = n; i > maxDenominator; i--) {
      result *= i;
      if (divide <= minDenominator) {
        result /= divide;
        divide++;
      }
    }

    while (divide <= minDenominator) {
      result /= divide;
      divide++;
    }

    return result;
  }

  /**
   * Computes the rank of the given element widths among the width combinations with the
   * same number of elements and the same total width.
   *
   * @param multiset       Widths of the elements.
   * @param limit          Largest width an element may have.
   * @param excludeShuffle Whether to also leave out combinations without an element of width 1.
   * @return the rank of the combination.
   */
  public static int countArrangements(final int[] multiset, final int limit, final boolean excludeShuffle) {

    int count = 0;
    int nLevelElements = 0;
    for (int a : multiset) {
      nLevelElements += a;
    }

    int n = 0;
    // The last element is not iterated, because its width follows from the remaining total.
    for (int lvl = 0; lvl < multiset.length - 1; lvl++) {
      // n is zero only from the second width tried at this level onward, and only when no earlier
      // element has width 1 or less.
      int mask = 1 << lvl;
      n |= mask;
      int lvlCombinations = 0;
      int firstPartCount = 1;
      for (; firstPartCount < multiset[lvl]; ++firstPartCount) {
        int subBlockCount = nLevelElements - firstPartCount;
        int remainingElements = multiset.length - lvl;
        int rightPartLength = remainingElements - 2;

        // This counts the ways to split subBlockCount into remainingElements - 1 positive parts.
        // For example, 5 split into 2 parts gives C(4,1) = 4.
        int subBlockCombinations = combinations(subBlockCount - 1, rightPartLength);

        if (excludeShuffle && n == 0) {
          if (subBlockCount - (remainingElements - 1) >= remainingElements - 1) {
            subBlockCombinations -= combinations(subBlockCount - remainingElements, rightPartLength);
          }
        }

        // Splits in which some part exceeds limit are removed. With a single part left, the split
        // is too wide exactly when subBlockCount > limit.
        if (remainingElements - 1 > 1) {
          int tooWideCombinations = 0;
          for (int recursiveN = subBlockCount - rightPartLength; recursiveN > limit; --recursiveN) {
            tooWideCombinations += combinations(subBlockCount - recursiveN - 1, remainingElements - 3);
          }
          subBlockCombinations -= tooWideCombinations * (multiset.length - 1 - lvl);
        } else if (subBlockCount > limit) {
          subBlockCombinations--;
        }
        lvlCombinations += subBlockCombinations;

        n &= ~mask;
      }
      // firstPartCount now equals this element's width when that width is at least 1.
      nLevelElements -= firstPartCount;
      count += lvlCombinations;
    }

    return count;
  }
}
