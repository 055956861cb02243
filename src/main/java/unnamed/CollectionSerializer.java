package unnamed;

/**
 * The connection an iq stanza arrives on.
 */
public interface CollectionSerializer {
}
