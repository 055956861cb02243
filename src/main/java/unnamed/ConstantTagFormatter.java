package unnamed;

import com.google.zxing.common.BitArray;

/**
 * A formatter which always appends the fixed tag "(3103)".
 */
public final class ConstantTagFormatter extends BaseFormatter2 {


    /**
     * Creates a new formatter.
     */
    public ConstantTagFormatter(BitArray currTag) {
        super(currTag);
    }

    @Override
    public void appendTag(StringBuilder sb, int length) {
        // The length argument is ignored; the tag never changes.
        sb.append("(3103)");
    }

    @Override
    public int transform(int firstInt) {

        // Identity: returns the input unchanged.
        return firstInt;
    }


}
