package unnamed;

/**
 * Handle to a resource that a {@link PathResolver} maps a file name to.
 */
public class ResourceHandle {
}
