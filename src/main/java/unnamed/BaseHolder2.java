package unnamed;

/**
 * Base of the holder objects.
 */
public class BaseHolder2 {
}
