package unnamed;

/**
 * A class for uniquely identifying an Object for as long as that object is held in-memory.
 */
public final class ObjectKeyPair {
    public final PairKey key;
    public final Object object;
    /**
     * Volatile so a change made on one thread is seen by others.
     */
    public volatile boolean isValid;

    public ObjectKeyPair(Object o, PairKey k) {
        this.object = o;
        this.key = k;
        isValid = true;
    }

    @Override
    public boolean equals(Object second) {
        if (!(second instanceof ObjectKeyPair)) {
            return false;
        } else {
            // The object is compared by identity, so equal but distinct objects form different
            // pairs.
            return object == ((ObjectKeyPair) second).object && key.equals(((ObjectKeyPair) second).key);
        }
    }

    @Override
    public int hashCode() {
        // Requires a non-null object. Identity-equal objects always share a hashCode.
        return object.hashCode() + key.value.hashCode();
    }
}
