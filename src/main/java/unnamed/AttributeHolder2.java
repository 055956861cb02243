/*
 * Declares a name-keyed store for setting and reading arbitrary object attributes.
 */
package unnamed;

public interface AttributeHolder2 {
    void setAttribute(String name, Object value);

    Object getAttribute(String name);
}
