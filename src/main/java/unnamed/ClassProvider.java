/*
 * Supplies one Class object through a single getter.
 */
package unnamed;

public interface ClassProvider {

    Class<?> getTargetClass();

}
