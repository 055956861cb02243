package unnamed;

/**
 * A value read from a section table.
 */
public class SectionValue {
    public long value;
}
