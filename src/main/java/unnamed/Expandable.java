/*
 * Reports whether the implementing item is currently expanded.
 */
package unnamed;

public interface Expandable {
    boolean isExpanded();
}
