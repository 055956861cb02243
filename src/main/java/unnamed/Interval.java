/*
 * Holds a mutable pair of long bounds, start and end, for subclasses.
 */
package unnamed;

public abstract class Interval {
  public long start;
  public long end;
}
