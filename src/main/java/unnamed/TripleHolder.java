/*
 * Immutable holder of three Resource2 values taken from the first three array elements.
 */
package unnamed;

public final class TripleHolder {
    public final Resource2 first;
    public final Resource2 second;
    public final Resource2 third;

    /**
     * The array needs at least three entries or ArrayIndexOutOfBoundsException is thrown; any
     * further entries are ignored.
     */
    public TripleHolder(final Resource2 resources[]) {
        this.first = resources[0];
        this.second = resources[1];
        this.third = resources[2];
    }

    public Resource2 getFirst() {
        return this.first;
    }

    public Resource2 getSecond() {
        return this.second;
    }

    public Resource2 getThird() {
        return this.third;
    }
}
