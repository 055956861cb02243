package unnamed;

/**
 * Parameters whose value a {@link ValueListener} is told has changed.
 */
public class ValueParameters {
}
