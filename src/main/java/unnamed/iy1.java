package unnamed;

/**
 * Adds a stopNestedScroll overload that takes a type.
 */
public interface iy1 extends androidx.core.view.NestedScrollingChild {
    void stopNestedScroll(int type);
}
