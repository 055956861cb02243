/*
 * Supplies a timestamp as a long each time getTimestamp is called.
 */
package unnamed;

public interface TimeProvider {
  long getTimestamp();
}
