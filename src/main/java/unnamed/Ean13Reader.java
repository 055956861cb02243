/*
 * Reads the twelve digits after an EAN-13 start guard and prepends a thirteenth, derived from
 * which left-half digits matched a pattern index of 10 or more. decodeMiddle reads six left
 * digits, has determineFirstDigit insert the leading digit, finds the middle guard, reads six
 * right digits and returns the offset just past the last one.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Ean13Reader extends UPCEANReader {


    /**
     * Position d holds the six-bit left-half mask for leading digit d; mask 0, where every left
     * digit matched below index 10, gives '0'.
     */
    public static final int[] FIRST_DIGIT_ENCODINGS = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};

    public final int[] counters = new int[4];

    @Override
    public int decodeMiddle(BitArray row,
                 int[] startGuardRange,
                 StringBuilder resultString) throws NotFoundException {

        // The field is reused on every call, so it is zeroed first; decodeDigit refills it, and
        // the sum of its four values is the width one digit took.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startGuardRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Digit x sets bit 5-x, so the first digit is the top bit of the mask.
                lgPatternFound |= 1 << (5 - x);
            }
        }

        determineFirstDigit(resultString, lgPatternFound);

        int[] middleRange = UPCEANReader.findGuardPattern(row, rowOffset, true, UPCEANReader.MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_PATTERNS);
            resultString.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }

        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
            throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        // A mask that matches no entry ends the decode with NotFoundException.
        throw NotFoundException.getNotFoundInstance();
    }
}
