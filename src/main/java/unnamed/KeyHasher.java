package unnamed;

/**
 * Hashes cache keys.
 */
public class KeyHasher {
}
