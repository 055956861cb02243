package unnamed;

/**
 * Base of the formatters.
 */
public interface BaseFormatter {
}
