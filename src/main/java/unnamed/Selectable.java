/*
 * Declares one query for whether an object is selected.
 */
package unnamed;

public interface Selectable {
    boolean isSelected();
}
