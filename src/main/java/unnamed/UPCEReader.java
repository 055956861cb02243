package unnamed;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitArray;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class UPCEReader extends UPCEANReader {

    /**
     * <p>Expands a UPC-E value back into its full, equivalent UPC-A code value.</p>
     * <p>
     * 将 UPC-E 值 展开成扩充形式的 等价的 UPC-A 码值
     *
     * @param upce UPC-E code as string of digits
     * @return equivalent UPC-A code as string of digits
     */
    public static String convertToUPCA(String upce) {
        char[] upceChars = new char[6];
        // upce must be 8 characters: number system, six middle digits, check digit. Characters 1
        // to 6 are copied.
        upce.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = upceChars[5];
        // The last middle digit decides where zeros go. Example: "01234505" expands to
        // "012000003455".
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            // Last digit 5 to 9: five digits, four zeros, then that digit.
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        result.append(upce.charAt(7));
        return result.toString();
    }

    public static final int[] GUARD_PATTERN = {1, 1, 1, 1, 1, 1};

    // For an UPC-E barcode, the number system and the check digit are represented
    // by the parities used to encode the middle six digits: one row per number
    // system, one column per check digit.
    public static final int[][] NUMBER_PARITY_TABLE = {{0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29,
            0x25}, {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}};

    public final int[] counters = new int[4];

    /**
     * Decodes the six middle digits and returns the row offset after them.
     */
    @Override
    public int decodeMiddle(BitArray row,
                            int[] startGuardRange,
                            StringBuilder resultString) throws NotFoundException {
        // The shared counters are zeroed on every call because decodeDigit fills them.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startGuardRange[1];

        int lgPatternFound = 0;

        // The loop can stop before six digits if the row ends first.
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) rowOffset += counter;
            // Values 10 to 19 mean a G pattern. The digit is bestMatch % 10, and bit 5 - x marks
            // it, so the first digit is the high bit. Example: G on the first three digits gives
            // 0x38, which is number system 0, check digit 0.
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }

        determineNumSysAndCheckDigit(resultString, lgPatternFound);

        return rowOffset;
    }

    /**
     * 根据奇偶模式查找数制和校验位：数制插入到结果开头，校验位追加到结果末尾。
     *
     * @param resultString 最终的结果
     * @param lgPatternFound 中间六位的奇偶模式
     * @throws NotFoundException 没有匹配的模式时抛出
     */
    public static void determineNumSysAndCheckDigit(StringBuilder resultString,
                                                    int lgPatternFound) throws NotFoundException {

        for (int numSys = 0; numSys <= 1; numSys++) {
            for (int d = 0; d < 10; d++) {
                if (lgPatternFound == NUMBER_PARITY_TABLE[numSys][d]) {
                    // Number system goes first and check digit last, giving the 8-character form
                    // convertToUPCA expects.
                    resultString.insert(0, (char) ('0' + numSys));
                    resultString.append((char) ('0' + d));
                    return;
                }
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }

    @Override
    public int[] decodeEnd(BitArray row, int endStart) throws NotFoundException {
        return UPCEANReader.findGuardPattern(row, endStart, true, GUARD_PATTERN);
    }

    @Override
    public boolean checkChecksum(String s) throws FormatException {
        // The checksum is checked on the expanded UPC-A form.
        return super.checkChecksum(convertToUPCA(s));
    }
}
