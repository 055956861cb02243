package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Appends a GTIN with the "(01)" prefix, a leading '9' digit and the
 * computed check digit.
 */
public abstract class AbstractGtinEncoder extends AbstractFieldDecoder {

    public AbstractGtinEncoder(BitArray res) {
        super(res);
    }

    public final void appendGtinHeader(StringBuilder buff, int origin) {
        buff.append("(01)");

        // Append the GTIN leading digit
        int digit_start = buff.length();
        buff.append('9');

        appendPackedDigits(buff, origin, digit_start);
    }

    public final void appendPackedDigits(StringBuilder buff, int origin, int digit_start) {
        // Four 10-bit fields, each written as three decimal digits
        for (int i = 0; i < 4; i++) {
            int val = getFieldParser().extractNumericValue(origin + (i * 10), 10);
            // Pad to three digits
            if (val / 100 == 0) buff.append('0');
            if (val / 10 == 0) buff.append('0');
            buff.append(val);
        }

        // Calculate the final check digit
        appendCheckDigit(buff, digit_start);
    }

    public static void appendCheckDigit(StringBuilder buff, int digit_start) {
        int odd_agg = 0;
        for (int i = 0; i < 13; i++) {
            int ch = (buff.charAt(i + digit_start) - '0');
            if ((i & 1) == 0) {
                ch *= 3;
            }
            odd_agg += ch;
        }

        int mod_ten = odd_agg % 10;
        int check_ch = (mod_ten == 0 ? 0 : (10 - mod_ten));

        buff.append(check_ch);
    }
}
