package unnamed;

/**
 * Reads RSS-14 rows; pairs found on earlier rows are kept until reset.
 */
public final class Rss14Reader extends ServedRowReader {

    public Rss14Reader() {
        super(new com.google.zxing.oned.rss.RSS14Reader());
    }
}
