package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes 60-bit rows of a GTIN and a 15-bit weight. Subclasses write the weight's application
 * identifier and turn the stored value into the weight.
 */
public abstract class BaseFormatter2 extends BaseNumberFormatter {

    public static final int HEADER_SIZE = 5;
    public static final int WEIGHT_SIZE = 15;

    public BaseFormatter2(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException {
        if (getInformation().getSize() != HEADER_SIZE + 40 + WEIGHT_SIZE) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder buf = new StringBuilder();
        appendGtinHeader(buf, HEADER_SIZE);
        appendPaddedValue(buf, HEADER_SIZE + 40, WEIGHT_SIZE);
        return buf.toString();
    }

    @Override
    public int mapValue(int value) {
        return transform(value);
    }

    @Override
    public void appendValue(StringBuilder buffer, int value) {
        appendTag(buffer, value);
    }

    /** Appends the application identifier of the weight, which may depend on the stored value. */
    public abstract void appendTag(StringBuilder sb, int value);

    /** The weight written for the stored value. */
    public abstract int transform(int value);
}
