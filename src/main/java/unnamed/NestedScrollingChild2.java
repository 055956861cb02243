/*
 * Adds to the androidx nested-scrolling child a stopNestedScroll overload that takes a type.
 */
package unnamed;

public interface NestedScrollingChild2 extends androidx.core.view.NestedScrollingChild {
    void stopNestedScroll(int type);
}
