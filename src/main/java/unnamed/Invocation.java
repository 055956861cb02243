/*
 * Contract for an object that exposes one value, plus an empty nested Marker interface.
 */
package unnamed;

public interface Invocation {

    Object getValue();

    interface Marker {
    }

}
