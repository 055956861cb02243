/*
 * Gives subclasses a pair of public long bounds, both initially zero.
 */
package unnamed;

public abstract class AbstractRange {
    public long lowerBound = 0;
    public long upperBound = 0;
}
