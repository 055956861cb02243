package unnamed;

/**
 * Collects the fields that a {@link Parser} reads.
 */
public class ParseBucket {
}
