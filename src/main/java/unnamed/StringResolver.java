package unnamed;

/**
 * Gives the text to show for a key; originalString is the text that the caller already has.
 */
public interface StringResolver {
    String resolve(String key, String originalString);
}
