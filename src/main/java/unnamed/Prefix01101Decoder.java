package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes rows whose encodation method is "01101": a GTIN, then an amount payable with an ISO
 * currency code, AI (393x).
 */
public final class Prefix01101Decoder extends AbstractGtinEncoder {

    public static final int HEADER_SIZE = 8;
    public static final int GTIN_SIZE = 40;
    public static final int LAST_DIGIT_SIZE = 2;
    public static final int CURRENCY_SIZE = 10;

    public Prefix01101Decoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        if (getInformation().getSize() < HEADER_SIZE + GTIN_SIZE) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder buf = new StringBuilder();
        appendGtinHeader(buf, HEADER_SIZE);

        int lastAIdigit = getFieldParser().extractNumericValue(HEADER_SIZE + GTIN_SIZE, LAST_DIGIT_SIZE);
        buf.append("(393").append(lastAIdigit).append(')');

        // The currency code is three digits, padded with leading zeros.
        int currency = getFieldParser().extractNumericValue(HEADER_SIZE + GTIN_SIZE + LAST_DIGIT_SIZE, CURRENCY_SIZE);
        if (currency / 100 == 0) {
            buf.append('0');
        }
        if (currency / 10 == 0) {
            buf.append('0');
        }
        buf.append(currency);

        buf.append(getFieldParser()
                .decodeGeneralPurposeField(HEADER_SIZE + GTIN_SIZE + LAST_DIGIT_SIZE + CURRENCY_SIZE, null)
                .getNewString());
        return buf.toString();
    }
}
