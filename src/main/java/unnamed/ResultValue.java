package unnamed;

/**
 * The value that a {@link ResultProvider} gives.
 */
public class ResultValue {
}
