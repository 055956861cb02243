package unnamed;

/**
 * Base of {@link BaseScreen}.
 */
public class BaseScreenParent {
}
