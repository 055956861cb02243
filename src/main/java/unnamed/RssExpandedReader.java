package unnamed;

/**
 * Reads RSS Expanded rows; rows found earlier are kept until reset.
 */
public final class RssExpandedReader extends ServedRowReader {

    public RssExpandedReader() {
        super(new com.google.zxing.oned.rss.expanded.RSSExpandedReader());
    }
}
