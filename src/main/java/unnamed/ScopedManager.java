package unnamed;

/**
 * Base of the managers kept one per scope.
 */
public class ScopedManager {
}
