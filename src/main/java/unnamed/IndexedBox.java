package unnamed;

/**
 * The extra-information value of a section header, read by the section's index.
 */
public abstract class IndexedBox extends SectionValue {
}
