package unnamed;

/**
 * Adds a stopNestedScroll overload that takes a type.
 */
public interface iy1 extends jy1 {
    void stopNestedScroll(int type);
}
