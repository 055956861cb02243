package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Decodes rows whose encodation method is "0101": a GTIN and a weight in pounds, AI (3202) for
 * values below 10000 and (3203) with one more decimal for the rest.
 */
public final class Prefix0101Decoder extends BaseFormatter2 {

    public Prefix0101Decoder(BitArray information) {
        super(information);
    }

    @Override
    public void appendTag(StringBuilder sb, int value) {
        if (value < 10000) {
            sb.append("(3202)");
        } else {
            sb.append("(3203)");
        }
    }

    @Override
    public int transform(int value) {
        if (value < 10000) {
            return value;
        }
        return value - 10000;
    }
}
