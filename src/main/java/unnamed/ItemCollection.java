package unnamed;

/**
 * Marks a source that holds a collection of items; it declares nothing of its own.
 */
public interface ItemCollection {
}
