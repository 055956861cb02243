package unnamed;

/**
 * Grid gaps (the grid spacing decoration under this name): {@code spacing} pixels between the cells of
 * {@code spanCount} columns, and on the outer edges when {@code includeEdge}.
 */
public class SpaceItemDecoration2 extends GridSpacingItemDecoration {

    public SpaceItemDecoration2(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
