package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the UPC and EAN row readers: finds the start and end guards, lets the subclass read
 * the digits between them and checks the check digit.
 */
public abstract class UPCEANReader extends OneDimensionalReader {

    /** Largest average deviation of a run set from a pattern that still counts as a match. */
    private static final float MAX_AVG_VARIANCE = 0.48f;
    /** Largest deviation of one run from its pattern element, in module widths. */
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Start and end guard: bar, space, bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};

    /** Middle guard: space, bar, space, bar, space. */
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

    /** Run widths of the odd-parity (L) digits 0 to 9: space, bar, space, bar. */
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1},
            {2, 2, 2, 1},
            {2, 1, 2, 2},
            {1, 4, 1, 1},
            {1, 1, 3, 2},
            {1, 2, 3, 1},
            {1, 1, 1, 4},
            {1, 3, 1, 2},
            {1, 2, 1, 3},
            {3, 1, 1, 2}
    };

    /**
     * The L patterns, then at 10 to 19 the even-parity (G) patterns, which are the L patterns
     * read backwards.
     */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        for (int i = 0; i < 10; i++) {
            L_AND_G_PATTERNS[i] = L_PATTERNS[i];
            int[] widths = L_PATTERNS[i];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - 1 - j];
            }
            L_AND_G_PATTERNS[i + 10] = reversed;
        }
    }

    /**
     * Finds the first start guard that has a white quiet zone before it at least as wide as the
     * guard itself.
     */
    public static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        int[] counters = new int[START_END_PATTERN.length];
        int nextStart = 0;
        while (true) {
            Arrays.fill(counters, 0);
            int[] startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
                return startRange;
            }
        }
    }

    @Override
    public ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        try {
            return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
        } catch (ChecksumException | FormatException e) {
            // A row that reads but does not check out holds no code of this format.
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Decodes the row from an already found start guard: the digits, the end guard with its
     * quiet zone, and the check digit.
     */
    public ScanResult decodeRow(int rowNumber, BitArray row, int[] startGuardRange,
                                Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        StringBuilder result = new StringBuilder(20);
        int endStart = decodeMiddle(row, startGuardRange, result);
        int[] endRange = decodeEnd(row, endStart);

        int end = endRange[1];
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }

        String resultString = result.toString();
        // The shortest symbol of the family, UPC-E, has 8 digits.
        if (resultString.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (!checkChecksum(resultString)) {
            throw ChecksumException.getChecksumInstance();
        }

        float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (endRange[1] + endRange[0]) / 2.0f;
        return new ScanResult(resultString,
                null,
                new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
                getBarcodeFormat());
    }

    /**
     * Checks the last digit against the others: from the right, digits are weighted 3 and 1 in
     * turn, and the weighted sum with the check digit must be a multiple of 10.
     */
    public boolean checkChecksum(String s) throws FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        if (check < 0) {
            throw FormatException.getFormatInstance();
        }
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 3; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (sum + check) % 10 == 0;
    }

    /**
     * Finds the end guard that starts at or after endStart.
     */
    public int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
        return findGuardPattern(row, endStart, false, START_END_PATTERN);
    }

    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * Slides a window of pattern.length runs along the row from rowOffset and returns the start
     * and end of the first window that matches the pattern.
     */
    private static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern,
                                          int[] counters) throws NotFoundException {
        int width = row.getSize();
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
                continue;
            }
            if (counterPosition == patternLength - 1) {
                if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[]{patternStart, x};
                }
                // Move the window on by one bar and one space.
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                counters[counterPosition - 1] = 0;
                counters[counterPosition] = 0;
                counterPosition--;
            } else {
                counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Reads the runs of one digit at rowOffset into counters and returns the index of the best
     * matching pattern.
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Fills counters with the widths of the runs that start at start. The last run may end at
     * the row's end.
     */
    private static void recordPattern(BitArray row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * The average deviation of the runs from the pattern scaled to the same total width, or
     * infinity when one run is off by more than maxIndividualVariance modules.
     */
    private static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // Fewer pixels than modules can't be measured.
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < counters.length; x++) {
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = Math.abs(counters[x] - scaledPattern);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public abstract BarcodeFormat getBarcodeFormat();

    /**
     * Reads the digits after the start guard into resultString and returns the row offset after
     * them.
     */
    public abstract int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder resultString)
            throws NotFoundException;
}
