/*
 * Empty final class that implements MarkerInterface and adds no members or behavior of its own.
 */
package unnamed;

public final class DefaultMarker implements MarkerInterface {
}
