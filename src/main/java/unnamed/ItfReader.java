package unnamed;

/**
 * Reads Interleaved 2 of 5 rows.
 */
public final class ItfReader extends ServedRowReader {

    public ItfReader() {
        super(new com.google.zxing.oned.ITFReader());
    }
}
