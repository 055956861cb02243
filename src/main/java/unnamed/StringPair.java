/*
 * Read-only view of an object exposing two strings, first and second.
 */
package unnamed;

public interface StringPair {
    String getFirst();

    String getSecond();
}
