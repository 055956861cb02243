package unnamed;

/**
 * Outcome handed back by a Transformer for one call.
 */
public class Result {
}
