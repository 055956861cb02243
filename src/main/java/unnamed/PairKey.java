package unnamed;

/**
 * The key half of an {@link ObjectKeyPair}.
 */
public class PairKey {
    public final Object value;

    public PairKey(Object value) {
        this.value = value;
    }
}
