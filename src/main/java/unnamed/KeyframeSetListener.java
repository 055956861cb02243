package unnamed;

/**
 * Listener that a {@link KeyframeSet} holds.
 */
public interface KeyframeSetListener {
}
