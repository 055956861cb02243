package unnamed;

/**
 * Reads Code 93 rows.
 */
public final class Code93Reader extends ServedRowReader {

    public Code93Reader() {
        super(new com.google.zxing.oned.Code93Reader());
    }
}
