package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes rows whose encodation method is "1": a GTIN whose first digit is stored in four bits,
 * followed by general-purpose fields.
 */
public final class Prefix1Decoder extends AbstractGtinEncoder {

    /** Linkage flag, method bit and the two variable-length bits. */
    public static final int HEADER_SIZE = 4;

    public Prefix1Decoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        StringBuilder buff = new StringBuilder();
        buff.append("(01)");
        int digitStart = buff.length();
        buff.append(getFieldParser().extractNumericValue(HEADER_SIZE, 4));
        appendPackedDigits(buff, HEADER_SIZE + 4, digitStart);
        return getFieldParser().decodeFields(buff, HEADER_SIZE + 4 + 40);
    }
}
