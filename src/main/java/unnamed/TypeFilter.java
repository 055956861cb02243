package unnamed;

/**
 * Decides which media items and item classes are accepted.
 */
public interface TypeFilter {

    boolean acceptItem(MediaItem item);

    boolean acceptClass(Class<?> clazz);
}
