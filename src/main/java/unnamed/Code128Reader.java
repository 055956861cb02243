package unnamed;

/**
 * Reads Code 128 rows.
 */
public final class Code128Reader extends ServedRowReader {

    public Code128Reader() {
        super(new com.google.zxing.oned.Code128Reader());
    }
}
