package unnamed;

/**
 * Reads Code 39 rows.
 */
public final class Code39Reader extends ServedRowReader {

    public Code39Reader() {
        this(false);
    }

    /**
     * @param usingCheckDigit whether the last character is a check digit to verify and drop
     */
    public Code39Reader(boolean usingCheckDigit) {
        super(new com.google.zxing.oned.Code39Reader(usingCheckDigit));
    }
}
